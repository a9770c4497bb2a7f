/*
 * Screen for publishing a car listing or editing an existing one. The user first picks import type
 * and source type, then model, colours and options, then paperwork or an arrival date depending on
 * source type, and up to four photos. Each picker runs as a separate activity whose result returns
 * through onActivityResult, keyed by request code, and writes into private fields that publish
 * later validates and sends. Each photo goes from camera or gallery to a crop into a fixed temp
 * file for its slot, then to an upload whose returned server path is kept in mImageAddress.
 * Publishing is gated on a certification status that is read from SPHelper at start and refreshed
 * over the network when it is not 2.
 */
package com.auto.topcars.ui.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseFragment;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.data.Constants;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.jsonParser.RzParser;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.mine.activity.MineSellCarActivity;
import com.auto.topcars.ui.mine.activity.RzCompanyActivity;
import com.auto.topcars.ui.mine.activity.RzPeopleActivity;
import com.auto.topcars.ui.publish.activity.PublishConfigureActivity;
import com.auto.topcars.ui.publish.activity.SelectColorActivity;
import com.auto.topcars.ui.publish.activity.SelectGuigeActivity;
import com.auto.topcars.ui.publish.activity.SelectShouXuActivity;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.utils.HttpMultipartPost;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.MyJSONObject;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.TakePhotoDialog;
import com.auto.topcars.widget.TimeDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Overrides getRootLayoutId and the network callbacks of BaseFragment; its views are reached
 * through fields that the companion binder fills, so they exist only between bind and unbind.
 */
public class PublishSellFragment extends BaseFragment {

	/**
	 * Activity request codes for the picker screens; they share onActivityResult's switch with the
	 * photo codes below, so all values must stay distinct.
	 */
	public static final int REQUEST_CODE_GUIGE = 100;
	public static final int REQUEST_CODE_CONFIGURE = 200;
	public static final int REQUEST_CODE_COLOR = 300;
	public static final int REQUEST_CODE_BRAND=400;
	public static final int REQUEST_CODE_SHOUXU=500;
	/**
	 * Network request codes passed to doPostRequest and doGetRequest and matched in
	 * onRequestSucceed and onRequestError, a channel separate from activity results.
	 */
	private static final int PUBLISH_SELL_REQUEST = 3000;
	private static final int UPDATA_SELL_REQUEST = 4000;
	public static final int RzRequest=5000;

	protected FragmentActivity mActivity;
	public static PublishSellFragment newInstance() {
		return new PublishSellFragment();
	}

	@Bind(R.id.loading)
	View loading;

	@Bind(R.id.img_1)
	ImageView img_1;
	@Bind(R.id.img_delete1)
	View img_delete1;

	@Bind(R.id.img_2)
	ImageView img_2;
	@Bind(R.id.img_delete2)
	View img_delete2;
	@Bind(R.id.photo2)
	View photo2;

	@Bind(R.id.img_3)
	ImageView img_3;
	@Bind(R.id.img_delete3)
	View img_delete3;
	@Bind(R.id.photo3)
	View photo3;

	@Bind(R.id.img_4)
	ImageView img_4;
	@Bind(R.id.img_delete4)
	View img_delete4;
	@Bind(R.id.photo4)
	View photo4;

	@Bind(R.id.layout_photo_intro)
	View layout_photo_intro;

	@Bind(R.id.txt_guige)
	TextView txt_guige;
	@Bind(R.id.txt_car)
	TextView txt_car;
	@Bind(R.id.edit_price)
	EditText edit_price;
	@Bind(R.id.txt_color)
	TextView txt_color;

	@Bind(R.id.layout_photos)
	View layout_photos;
	@Bind(R.id.txt_configure)
	TextView txt_configure;

	@Bind(R.id.layout_shouxu)
	View layout_shouxu;
	/**
	 * Passes the current paperwork id (0 until one is chosen) to the picker; the choice returns
	 * under REQUEST_CODE_SHOUXU.
	 */
	@OnClick(R.id.layout_shouxu)
	void selectShouXu(){
		Intent intent=new Intent();
		intent.setClass(getActivity(), SelectShouXuActivity.class);
		intent.putExtra("shouxuid",shouXuId);

		startActivityForResult(intent, REQUEST_CODE_SHOUXU);
	}
	@Bind(R.id.txt_shouxu)
	TextView txt_shouxu;

	@Bind(R.id.layout_arrive)
	View layout_arrive;
	/**
	 * Opens a date dialog; on OK the date is stored in time and shown in blue, while cancel leaves
	 * both unchanged.
	 */
	@OnClick(R.id.layout_arrive)
	void selectArrive(){
		TimeDialog dialog=new TimeDialog(getActivity(),R.style.confirmDialogStyle);
		dialog.setOnDateClickListener(new TimeDialog.OnDateClickListener() {

			@Override
			public void onOkClick(Calendar cal) {
				// Calendar.MONTH is zero-based, hence the +1, and no part is zero-padded, so month
				// index 2 with day 5 yields a middle and end of -3-5.
				time=cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH);
				txt_arrive.setText(time);
				txt_arrive.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
			}

			@Override
			public void onCancelClick() {

			}
		});
		dialog.show();
	}
	@Bind(R.id.txt_arrive)
	TextView txt_arrive;

	@Bind(R.id.edit_car_identity)
	EditText edit_car_identity;
	@Bind(R.id.edit_notes)
	EditText edit_notes;

	/**
	 * Import-type selection is the first step and is allowed only when renzhengResult is 2; any
	 * other status shows the certification dialog instead. The current id is handed over as
	 * selectid.
	 */
	@OnClick(R.id.layout_guige)
	void seleteGuige() {

		if (renzhengResult==2) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SelectGuigeActivity.class);
			intent.putExtra("publish_type", SelectGuigeActivity.PUBLISH_TYPE_SELL);
			intent.putExtra("selectid", guige_selectId);
			startActivityForResult(intent, REQUEST_CODE_GUIGE);
		}else {
			displayDialogForRenzheng();
		}
	}

	/**
	 * 0 means no import type has been chosen yet; seleteCar and publish both refuse to continue in
	 * that state.
	 */
	private int guige_selectId;
	private String guige_name;
	/**
	 * Set together with guige_selectId from the same picker result; publish checks it as the
	 * source-type requirement.
	 */
	private String carStateName;// 车源类型

	/**
	 * The model list is filtered by import type, so this step waits for guige_selectId; the result
	 * returns under REQUEST_CODE_BRAND.
	 */
	@OnClick(R.id.layout_car)
	void seleteCar() {

		if(guige_selectId==0){
			toast("请先选择进口类型");
		}else{
			Intent intent = new Intent();
			intent.putExtra("importtype", guige_selectId);
			intent.setClass(getActivity(), FilterCarActivity.class);
			startActivityForResult(intent, REQUEST_CODE_BRAND);
		}

	}

	/**
	 * Chosen model; 0 means none, and it is reset to 0 whenever the import type changes.
	 */
	private int specId;
	private String specName;

	/**
	 * Both current colour ids go to the picker, which returns the outer and inner choices together
	 * under REQUEST_CODE_COLOR.
	 */
	@OnClick(R.id.layout_color)
	void seleteColor() {

		Intent intent = new Intent();
		intent.setClass(getActivity(), SelectColorActivity.class);
		intent.putExtra("out_selectid", out_color_selectId);
		intent.putExtra("in_selectid", in_color_selectId);
		startActivityForResult(intent, REQUEST_CODE_COLOR);
	}

	private int out_color_selectId, in_color_selectId;
	private String out_color_name, in_color_name;

	@OnClick(R.id.layout_configure)
	void selectConfigure() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), PublishConfigureActivity.class);
		startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
	}

	/**
	 * isUpdataSellInfo and carSource are set only by addNewOrUpdata when the arguments carry an
	 * entity; isFromMySell decides where a successful new listing leads.
	 */
	private boolean isUpdataSellInfo;
	private CarSourceEntity carSource;
	private boolean isFromMySell;
	/**
	 * Certification status: 2 permits selecting and publishing, 0 and 3 lead to the certification
	 * screens, and 1 leads to an acknowledge-only notice.
	 */
	private int renzhengResult;


	/**
	 * The click event is recorded through UMHelper before the status check, so every tap is
	 * counted whether or not the user is certified.
	 */
	@OnClick(R.id.txt_publish)
	void checkUser() {
		UMHelper.onEvent(getActivity(),"Click_Release","Click_ReleaseVehicle");
		if (renzhengResult==2) {
			publish();
		}else {
			displayDialogForRenzheng();
		}
	}

	/**
	 * Validates in a fixed order and toasts only the first missing item: import type, source type,
	 * model, price, outer colour, inner colour. VIN, photos, configuration and paperwork are
	 * optional here. Only when every check passes is the loading overlay shown and a single POST
	 * sent; onRequestSucceed or onRequestError hides the overlay again.
	 */
	void publish() {
     UMHelper.onEvent(getActivity(),"Release_my");
		if (guige_selectId == 0) {
			toast("请先选择进口类型");
		} else if (TextUtils.isEmpty(carStateName)) {
			toast("请先选择车源类型");
		} else if (specId == 0) {
			toast("请选择车型");
		} else {
			// Price is trimmed, so input made only of whitespace counts as empty; its format is
			// not checked here.
			String price = edit_price.getText().toString().trim();
			if (TextUtils.isEmpty(price)) {
				toast("请填写价格");
			} else if (out_color_selectId == 0) {
				toast("请选择外观颜色");
			} else if (in_color_selectId == 0) {
				toast("请选择内饰颜色");
			} else {

				String carIdentity = edit_car_identity.getText().toString()
						.trim();

				String notes = edit_notes.getText().toString().trim();
				// An empty note is replaced with a fixed default message before sending.
				if (TextUtils.isEmpty(notes)) {
					notes = "联系我时，请说是在示例车城上看到的，谢谢！";
				}
				loading.setVisibility(View.VISIBLE);
				UMHelper.onEvent(getActivity(),"Release_home");
				StringHashMap map = new StringHashMap();
				map.put("import_type", guige_selectId + "");
				// source_type uses the numeric carState, while the check above relied on
				// carStateName; both come from the same picker result.
				map.put("source_type", carState + "");
				map.put("model_id", specId + "");
				map.put("dealer_price", price);
				map.put("source_outer_color", out_color_selectId + "");
				map.put("source_inner_color", in_color_selectId + "");
				map.put("source_car_no", carIdentity);
				map.put("source_shouxu",shouXuId+"");
				// time is "" unless a date was picked or loaded, and it is sent as is.
				map.put("source_arriving_time",time);
				// When there is no configuration text, source_peizhi is left out entirely rather
				// than sent empty.
				if (!TextUtils.isEmpty(configure)){
					map.put("source_peizhi",configure);
				}
				map.put("source_note",notes);
				// All four photo keys are always sent: an empty slot sends "", and a filled slot
				// sends the server path returned by its upload.
				map.put("source_first_pic", mImageAddress[0]);
				map.put("source_second_pic", mImageAddress[1]);
				map.put("source_third_pic", mImageAddress[2]);
				map.put("source_four_pic", mImageAddress[3]);

				// Edit mode adds the listing id as sid and posts to the edit URL with
				// UPDATA_SELL_REQUEST, so the success callback takes the update branch.
				if (isUpdataSellInfo) {
					map.put("sid", carSource.getSourceId() + "");
					this.doPostRequest(UPDATA_SELL_REQUEST,UrlHelper.makeEditCarUrl(), map, NoResultParser.class);
				} else {
					this.doPostRequest(PUBLISH_SELL_REQUEST,UrlHelper.makePublishCarUrl(), map, NoResultParser.class);
				}
			}
		}
	}


	// ----------------------------------------------------------------------------------图片上传
	private final int Camera_Request1 = 10;
	/**
	 * Each photo slot has its own camera, gallery and crop codes: slot 1 uses 10, 20 and 30, slot
	 * 2 uses 40, 50 and 60, slot 3 uses 70, 80 and 90, and slot 4 uses 110, 120 and 130. As final
	 * fields with constant initializers they are compile-time constants, which lets them serve as
	 * case labels.
	 */
	private final int Gallery_Request1 = 20;
	private final int Crop_Request1 = 30;

	/**
	 * Offers gallery or camera for slot 1; both paths end in a crop that writes to
	 * takephotoUri[0], which upLoadImage(0) then sends.
	 */
	@OnClick(R.id.img_1)
	void img1() {
		TakePhotoDialog photoDialog = new TakePhotoDialog(getActivity(),
				R.style.confirmDialogStyle);
		photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
			@Override
			public void onGalleryClick() {
				// The chooser wraps the pick intent; if it fails to start, the error is only
				// printed and the slot stays unchanged.
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(Intent.createChooser(i, "选择图片"),
							Gallery_Request1);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onCameraClick() {

				// The camera writes its full image straight into the slot's temp file, which is
				// why the Camera_Request case crops that same URI.
				Intent camera_intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				camera_intent.putExtra(MediaStore.EXTRA_OUTPUT,
						takephotoUri[0]);
				startActivityForResult(camera_intent, Camera_Request1);
			}
		});
		photoDialog.show();
	}

	/**
	 * Restores the add-image icon, hides the delete button and empties the stored path, so publish
	 * sends "" for this slot; the temp file is left as it is.
	 */
	@OnClick(R.id.img_delete1)
	void img_delete1() {
		img_1.setImageResource(R.drawable.icon_addimages);
		img_delete1.setVisibility(View.GONE);
		mImageAddress[0] = "";
	}

	// --------------------
	private final int Camera_Request2 = 40;
	private final int Gallery_Request2 = 50;
	private final int Crop_Request2 = 60;

	/**
	 * Same flow as img1, for slot 2: index 1 with codes 40, 50 and 60.
	 */
	@OnClick(R.id.img_2)
	void img2() {
		TakePhotoDialog photoDialog = new TakePhotoDialog(getActivity(),
				R.style.confirmDialogStyle);
		photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
			@Override
			public void onGalleryClick() {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(Intent.createChooser(i, "选择图片"),
							Gallery_Request2);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onCameraClick() {

				Intent camera_intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				camera_intent.putExtra(MediaStore.EXTRA_OUTPUT,
						takephotoUri[1]);
				startActivityForResult(camera_intent, Camera_Request2);
			}
		});
		photoDialog.show();
	}

	@OnClick(R.id.img_delete2)
	void img_delete2() {
		img_2.setImageResource(R.drawable.icon_addimages);
		img_delete2.setVisibility(View.GONE);
		mImageAddress[1] = "";
	}

	// --------------------
	private final int Camera_Request3 = 70;
	private final int Gallery_Request3 = 80;
	private final int Crop_Request3 = 90;

	/**
	 * Slot 3: index 2 with codes 70, 80 and 90.
	 */
	@OnClick(R.id.img_3)
	void img3() {
		TakePhotoDialog photoDialog = new TakePhotoDialog(getActivity(),
				R.style.confirmDialogStyle);
		photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
			@Override
			public void onGalleryClick() {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(Intent.createChooser(i, "选择图片"),
							Gallery_Request3);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onCameraClick() {

				Intent camera_intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				camera_intent.putExtra(MediaStore.EXTRA_OUTPUT,
						takephotoUri[2]);
				startActivityForResult(camera_intent, Camera_Request3);
			}
		});
		photoDialog.show();
	}

	@OnClick(R.id.img_delete3)
	void img_delete3() {
		img_3.setImageResource(R.drawable.icon_addimages);
		img_delete3.setVisibility(View.GONE);
		mImageAddress[2] = "";
	}

	// --------------------
	private final int Camera_Request4 = 110;
	private final int Gallery_Request4 = 120;
	private final int Crop_Request4 = 130;

	/**
	 * Slot 4: index 3 with codes 110, 120 and 130.
	 */
	@OnClick(R.id.img_4)
	void img4() {
		TakePhotoDialog photoDialog = new TakePhotoDialog(getActivity(),
				R.style.confirmDialogStyle);
		photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
			@Override
			public void onGalleryClick() {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(Intent.createChooser(i, "选择图片"),
							Gallery_Request4);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onCameraClick() {

				Intent camera_intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				camera_intent.putExtra(MediaStore.EXTRA_OUTPUT,
						takephotoUri[3]);
				startActivityForResult(camera_intent, Camera_Request4);
			}
		});
		photoDialog.show();
	}

	@OnClick(R.id.img_delete4)
	void img_delete4() {
		img_4.setImageResource(R.drawable.icon_addimages);
		img_delete4.setVisibility(View.GONE);
		mImageAddress[3] = "";
	}

	// ----------------------------------------------------------------------------------图片上传
	// -----end

	private Uri[] takephotoUri = new Uri[4];
	/**
	 * Server-relative image paths, one per slot and never null, where "" means empty; display
	 * prepends the host prefix to these.
	 */
	private String[] mImageAddress = { "", "", "", "" };

	/**
	 * Keeps the host activity cast to FragmentActivity; a host of any other type fails here with a
	 * ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.publish_sell_fragment;
	}

	/**
	 * Source type defaults to 2, which initView maps to showing the arrival row and hiding the
	 * paperwork and photo rows.
	 */
	private int carState = 2;// 默认车源类型
	private String time="";

	/**
	 * Order matters: the status check starts first, then edit data (including carState) is copied
	 * into fields and views, then the temp photo URIs are fixed, and initView runs last so that it
	 * sees the loaded carState.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.renzheng();

		this.addNewOrUpdata();

		// One fixed file per slot under the app image directory; camera output, crop output and
		// upload all use this file, so a new photo for a slot overwrites the previous one.
		takephotoUri[0] = Uri.fromFile(new File(Constants.getAppPathImg(),
				"temp0.jpg"));
		takephotoUri[1] = Uri.fromFile(new File(Constants.getAppPathImg(),
				"temp1.jpg"));
		takephotoUri[2] = Uri.fromFile(new File(Constants.getAppPathImg(),
				"temp2.jpg"));
		takephotoUri[3] = Uri.fromFile(new File(Constants.getAppPathImg(),
				"temp3.jpg"));

		initView();
	}

	/**
	 * Uses the cached status and asks the server only when that status is not 2; the reply updates
	 * renzhengResult and the cache in onRequestSucceed, and until it arrives the cached value
	 * governs the checks.
	 */
	private void renzheng(){
		renzhengResult = SPHelper.getRenzheng();
		if (renzhengResult != 2) {
			this.doGetRequest(RzRequest,UrlHelper.makeRzUrl(),RzParser.class);
		}
	}

	/**
	 * Arguments are optional; an entity under detailentity switches the screen into edit mode and
	 * fills it, while a missing bundle keeps the defaults for a new listing.
	 */
	private void addNewOrUpdata(){
		Bundle bundle = getArguments();
		if (bundle != null) {
			isFromMySell = bundle.getBoolean("isfrommysell");
			carSource = (CarSourceEntity) bundle.getSerializable("detailentity");
		}
		if (carSource != null) {
			isUpdataSellInfo = true;

			this.setUpdataInfoToView();
		}
	}

	/**
	 * Copies each listing field into the same state the pickers would set, so publish validates
	 * and sends the listing unchanged unless the user edits it.
	 */
	private void setUpdataInfoToView(){
		guige_selectId = carSource.getImportTypeId();
		guige_name = carSource.getImportType();
		carStateName = carSource.getCarState_Str();
		carState = carSource.getCarStateId();
		txt_guige.setText(guige_name + " " + carStateName);
		txt_guige.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));

		specId = carSource.getSpecId();
		specName = carSource.getSpecName();
		txt_car.setText(specName);
		txt_car.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));

		edit_price.setText(carSource.getPrice());
		out_color_selectId = carSource.getOutColorId();
		out_color_name = carSource.getOutColor();
		in_color_selectId = carSource.getInColorId();
		in_color_name = carSource.getInColor();

		txt_color.setText(out_color_name + "/" + in_color_name);
		txt_color.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));

		// The host prefix is stripped so mImageAddress holds the same relative form the upload
		// returns; it is prepended again for display.
		mImageAddress[0] = carSource.getImg1().replace(
				"http://www.demo-host.example", "");
		mImageAddress[1] = carSource.getImg2().replace(
				"http://www.demo-host.example", "");
		mImageAddress[2] = carSource.getImg3().replace(
				"http://www.demo-host.example", "");
		mImageAddress[3] = carSource.getImg4().replace(
				"http://www.demo-host.example", "");

		// If any slot has an image, slots 2 to 4 are shown and the intro is hidden, the same state
		// a first upload produces.
		if (!TextUtils.isEmpty(mImageAddress[0])
				|| !TextUtils.isEmpty(mImageAddress[1])
				|| !TextUtils.isEmpty(mImageAddress[2])
				|| !TextUtils.isEmpty(mImageAddress[3])) {
			layout_photo_intro.setVisibility(View.GONE);
			photo2.setVisibility(View.VISIBLE);
			photo3.setVisibility(View.VISIBLE);
			photo4.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mImageAddress[0])) {
			String u = "http://www.demo-host.example"
					+ mImageAddress[0];
			Picasso.with(getActivity()).load(u)
					.placeholder(R.drawable.default_middle).into(img_1);
			img_delete1.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mImageAddress[1])) {
			String u = "http://www.demo-host.example"
					+ mImageAddress[1];
			Picasso.with(getActivity()).load(u)
					.placeholder(R.drawable.default_middle).into(img_2);
			img_delete2.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mImageAddress[2])) {
			String u = "http://www.demo-host.example"
					+ mImageAddress[2];
			Picasso.with(getActivity()).load(u)
					.placeholder(R.drawable.default_middle).into(img_3);
			img_delete3.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(mImageAddress[3])) {
			String u = "http://www.demo-host.example"
					+ mImageAddress[3];
			Picasso.with(getActivity()).load(u)
					.placeholder(R.drawable.default_middle).into(img_4);
			img_delete4.setVisibility(View.VISIBLE);
		}

		configure = carSource.getConfig();
		txt_configure.setText(carSource.getConfig());
		txt_configure.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));

		shouXuId = carSource.getShouXuId();
		shouXuName = carSource.getShouXu();
		txt_shouxu.setText(shouXuName);
		txt_shouxu.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
		time=carSource.getSource_arriving_time();
		txt_arrive.setText(time);
		txt_arrive.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));

		// VIN is prefilled only when it is non-empty and not "0".
		if (!TextUtils.isEmpty(carSource.getVIN()) && !TextUtils.equals(carSource.getVIN(), "0")) {
			edit_car_identity.setText(carSource.getVIN());
		}

		edit_notes.setText(carSource.getNote());
	}

	/**
	 * Switches rows by carState: 2 shows the arrival date and hides paperwork and photos, and 1
	 * does the reverse; any other value leaves visibility as it was.
	 */
	private void initView(){
		if (carState==2){
			layout_shouxu.setVisibility(View.GONE);
			layout_arrive.setVisibility(View.VISIBLE);
			layout_photos.setVisibility(View.GONE);
		}else if (carState==1){
			layout_shouxu.setVisibility(View.VISIBLE);
			layout_arrive.setVisibility(View.GONE);
			layout_photos.setVisibility(View.VISIBLE);
		}
	}




	/**
	 * Dispatches every activity result by request code. Results other than RESULT_OK are ignored,
	 * so cancelling a picker or the crop keeps the earlier state.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			Uri photoUri;
			SelectEntity out,in;
			switch (requestCode) {
			// 相机拍摄
			case Camera_Request1:
				// Camera output is cropped in place, since input and output are the same temp
				// file.
				cropPic(takephotoUri[0], Crop_Request1, takephotoUri[0]);
				break;
			// 相册选择
			case Gallery_Request1:
				// Gallery output is a content URI; the crop reads it and writes into the slot's
				// temp file.
				photoUri = data.getData();
				cropPic(photoUri, Crop_Request1, takephotoUri[0]);
				break;

			// 裁剪照片
			case Crop_Request1:
				// Only a non-null result triggers the upload; the cropped image itself is in the
				// temp file, not in data.
				if (data != null) {
					upLoadImage(0);
				}
				break;

			// --------------------------------------------
			// 相机拍摄
			case Camera_Request2:
				cropPic(takephotoUri[1], Crop_Request2, takephotoUri[1]);
				break;
			// 相册选择
			case Gallery_Request2:
				photoUri = data.getData();
				cropPic(photoUri, Crop_Request2, takephotoUri[1]);
				break;
			// 裁剪照片
			case Crop_Request2:
				if (data != null) {
					upLoadImage(1);
				}
				break;

			// --------------------------------------------
			// 相机拍摄
			case Camera_Request3:
				cropPic(takephotoUri[2], Crop_Request3, takephotoUri[2]);
				break;
			// 相册选择
			case Gallery_Request3:
				photoUri = data.getData();
				cropPic(photoUri, Crop_Request3, takephotoUri[2]);
				break;
			// 裁剪照片
			case Crop_Request3:
				if (data != null) {
					upLoadImage(2);
				}
				break;

			// --------------------------------------------
			// 相机拍摄
			case Camera_Request4:
				cropPic(takephotoUri[3], Crop_Request4, takephotoUri[3]);
				break;
			// 相册选择
			case Gallery_Request4:
				photoUri = data.getData();
				cropPic(photoUri, Crop_Request4, takephotoUri[3]);
				break;
			// 裁剪照片
			case Crop_Request4:
				if (data != null) {
					upLoadImage(3);
				}
				break;

			// Both entities are required; if either is missing, the result is dropped and earlier
			// choices stay intact.
			case REQUEST_CODE_GUIGE:
				// 进口类型和车源类型
				SelectEntity importTypeEntity = (SelectEntity) data
						.getSerializableExtra("import_type");
				SelectEntity carStateEntity = (SelectEntity) data
						.getSerializableExtra("car_state");
				if (importTypeEntity == null || carStateEntity == null) {
					return;
				}

				guige_selectId = importTypeEntity.getId();
				guige_name = importTypeEntity.getName();
				carState = carStateEntity.getId();
				carStateName = carStateEntity.getName();

				// initView runs right after carState changes so that the paperwork, arrival and
				// photo rows match the new source type.
				initView();

				// A model chosen for the old import type no longer fits, so it is cleared and the
				// row shows its placeholder again; publish will then require a new model.
				specId = 0;
				specName = "";
				txt_car.setText("请选择");
				txt_car.setTextColor(DisplayTools.getColor(R.color.gray_cccccc));

				txt_guige.setText(guige_name + " " + carStateName);
				txt_guige.setTextColor(DisplayTools
						.getColor(R.color.blue_33ade9));
				break;
			case REQUEST_CODE_CONFIGURE:
				// An empty configure resets the row to its placeholder and, in publish, leaves out
				// source_peizhi.
				configure = data.getStringExtra("configure");
				if (TextUtils.isEmpty(configure)) {
					txt_configure.setText("请输入");
					txt_configure.setTextColor(DisplayTools
							.getColor(R.color.gray_cccccc));
				} else {
					txt_configure.setText(configure);
					txt_configure.setTextColor(DisplayTools
							.getColor(R.color.blue_33ade9));
				}
				break;
			// Each side updates only when the picker returned it, so a missing side keeps its
			// earlier id and name.
			case REQUEST_CODE_COLOR:
				// 外观颜色
				out = (SelectEntity) data
						.getSerializableExtra("out_data");
				if (out != null) {
					out_color_selectId = out.getId();
					out_color_name = out.getName();
				}
				// 内饰颜色
				in = (SelectEntity) data
						.getSerializableExtra("in_data");
				if (in != null) {
					in_color_selectId = in.getId();
					in_color_name = in.getName();
				}

				txt_color.setText(out_color_name + "/" + in_color_name);
				txt_color.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
				break;

			case REQUEST_CODE_BRAND:
				// A missing specid yields 0, which publish treats as no model chosen.
				specId = data.getIntExtra("specid", 0);
				specName = data.getStringExtra("specname");
				txt_car.setText(specName);
				txt_car.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
				break;
				case REQUEST_CODE_SHOUXU:
					// The id is sent as source_shouxu and is handed back to the picker on the next
					// selection.
					SelectEntity shouxuEntity = (SelectEntity) data.getSerializableExtra("shouxu");
					shouXuId=shouxuEntity.getId();
					shouXuName=shouxuEntity.getName();
					txt_shouxu.setText(shouXuName);
					txt_shouxu.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
					break;
			}
		}
	}

	/**
	 * 打开相册或照相机回调后开始裁剪，outputX和outputY是输出的宽和高
	 */
	private void cropPic(Uri uri, int requestCode, Uri outUri) {
		// Uses the platform's crop action with the source image as data; the result arrives under
		// the slot's Crop code.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// The crop box is fixed at 3:2 and the output at 600 by 400, which is the same ratio, so
		// scaling does not distort the image.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 400);

		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);

		// Writes the crop to outUri, the slot's temp file, which upLoadImage then reads by path.
		intent.putExtra("output", outUri);

		// With return-data false the bitmap is not placed in the result intent, so the file is the
		// only copy of the crop.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		startActivityForResult(intent, requestCode);
	}

	/**
	 * Uploads the slot's temp file as multipart field content with ext set to jpg, showing the
	 * loading overlay until the callback. On returncode 0 the returned full_path becomes the
	 * slot's address and the image is loaded from the host; any other code shows a toast and keeps
	 * the previous address.
	 */
	public void upLoadImage(final int index) {
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		params.put("ext", "jpg");
		HttpMultipartPost post = new HttpMultipartPost(getActivity(),
				UrlHelper.makeUpImage(), params,
				takephotoUri[index].getEncodedPath(), "content");
		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener() {
			@Override
			public void finished(boolean ret, String result) {
				try {
					MyJSONObject jo = new MyJSONObject(result);
					if (jo.getInt("returncode") == 0) {
						mImageAddress[index] = jo.getMyJSONObject("result")
								.getString("full_path");
						String url = "http://www.demo-host.example"
								+ mImageAddress[index];

						// index selects the image view and delete button; index 0 also reveals
						// slots 2 to 4 and hides the intro, so later slots appear only after a
						// first photo, or after loading an edit that has images.
						switch (index) {
						case 0:
							if (takephotoUri[0] != null) {
								Picasso.with(getActivity()).load(url)
										.placeholder(R.drawable.default_middle)
										.into(img_1);
							}
							img_delete1.setVisibility(View.VISIBLE);
							photo2.setVisibility(View.VISIBLE);
							photo3.setVisibility(View.VISIBLE);
							photo4.setVisibility(View.VISIBLE);

							layout_photo_intro.setVisibility(View.GONE);
							break;
						case 1:
							if (takephotoUri[1] != null) {
								Picasso.with(getActivity()).load(url)
										.placeholder(R.drawable.default_middle)
										.into(img_2);
							}
							img_delete2.setVisibility(View.VISIBLE);
							break;
						case 2:
							if (takephotoUri[2] != null) {
								Picasso.with(getActivity()).load(url)
										.placeholder(R.drawable.default_middle)
										.into(img_3);
							}
							img_delete3.setVisibility(View.VISIBLE);
							break;
						case 3:
							if (takephotoUri[3] != null) {
								Picasso.with(getActivity()).load(url)
										.placeholder(R.drawable.default_middle)
										.into(img_4);
							}
							img_delete4.setVisibility(View.VISIBLE);
							break;
						default:
							break;
						}
					} else {
						toast("图片上传失败，请重新选择");
					}
				} catch (JSONException e) {
					// A malformed reply clears the slot's address, so publish sends "" for it even
					// if an earlier upload had filled it.
					e.printStackTrace();
					mImageAddress[index] = "";
				}
				// Reached after success, after an error code and after a JSON parse failure, so
				// each of those outcomes removes the overlay.
				loading.setVisibility(View.GONE);
			}
		});
		post.execute();
	}

	/**
	 * Paperwork choice; shouXuId starts at 0 and is sent as is.
	 */
	private String shouXuName;
	private int shouXuId;
	private String configure;
	
	// ------------------------------------------------------------------
	@Override
	public void onRequestSucceed(final int requestCode, final ResponseEntity responseEntity,
			Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case PUBLISH_SELL_REQUEST:

			toast("发车成功");
			// When the screen was opened from the user's own listings, finishing returns there;
			// otherwise MineSellCarActivity is started before the host finishes.
			if (isFromMySell){
				getActivity().finish();
			}else {
				Intent intent2 = new Intent();
				intent2.setClass(getActivity(), MineSellCarActivity.class);
				startActivity(intent2);
				getActivity().finish();
			}
			break;

		case UPDATA_SELL_REQUEST:
			toast("更新成功");

			// RESULT_OK tells the activity that launched the editor that the listing changed.
			Intent intent = new Intent();
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();

			break;

		case RzRequest:
			// The parsed result is cast to Integer; it replaces the current status and is cached
			// through SPHelper for the next start.
			renzhengResult = (Integer) responseEntity.getResult();
			SPHelper.userHaveBeenRenzheng(renzhengResult);
			break;
		}
	}

	/**
	 * Picks the message by status and returns without a dialog for 2. Status 1 gets an OK-only
	 * dialog whose OK does nothing, while 0 and 3 offer OK to open a certification form. A status
	 * outside 0 to 3 shows the dialog with an empty message.
	 */
	private void displayDialogForRenzheng() {
		String message = "";
		if (renzhengResult == 0) {
			message = "只有认证商家和个人才能发布信息\n请先提交认证信息";
		} else if (renzhengResult == 1) {
			message = "认证信息审核中\n通过后才可以发布信息";
		} else if (renzhengResult == 2) {
			return;
		} else if (renzhengResult == 3) {
			message = "您的认证没有通过不能发布信息\n请重新提交认证";
		}

		ConfirmDialog dialog = new ConfirmDialog(getActivity(),
				R.style.confirmDialogStyle);
		dialog.setInfo("认证提示", message);
		if (renzhengResult == 1) {
			dialog.setOnlyOKLayout();
		}
		dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

			@Override
			public void onOkClick() {
				if (renzhengResult == 3 || renzhengResult == 0) {
					Intent intent = new Intent();
					// MemberType 1 opens RzPeopleActivity, and any other value opens
					// RzCompanyActivity.
					if (SPUserHelper.getInstance().getInt("MemberType") == 1) {
						intent.setClass(getActivity(), RzPeopleActivity.class);
					} else {
						intent.setClass(getActivity(), RzCompanyActivity.class);
					}
					startActivity(intent);
				} else if (renzhengResult == 1) {

				}
			}

			@Override
			public void onCancelClick() {

			}
		});
		dialog.show();
	}


	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		// Every error hides the overlay; publish and update failures each get their own toast.
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case PUBLISH_SELL_REQUEST:
			toast("发车失败");
			break;

		case UPDATA_SELL_REQUEST:
			toast("更新失败");
			break;

		// Any other code, the status check included, reports a network problem.
		default:
			toast("网络异常");
			break;
		}
	}

}
