/*
 * Edits an existing car listing received through the intent: it prefills the form, lets the user
 * change colours, paperwork option and arrival date, replace up to four photos, and then posts the
 * changes. Picker results are written back into the shared mEntity, and the publish step reads ids
 * from it and free text from the edit fields. Each photo slot goes camera or gallery, then system
 * crop into that slot's temp file, then multipart upload. The returned server path is stored in
 * mImageAddress at the slot's index. A successful edit returns RESULT_OK and closes the screen.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.data.Constants;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.utils.HttpMultipartPost;
import com.auto.topcars.volley.MyJSONObject;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.RemoteImageView;
import com.auto.topcars.widget.TakePhotoDialog;
import com.auto.topcars.widget.TimeDialog;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;

/**
 * 修改车源
 */
public class EditPublishCarActivity extends BaseActivity implements View.OnClickListener {

	private TextView ivback;

	/**
	 * Listing being edited. Colour and paperwork picker results overwrite its ids, and the publish
	 * request reads every id from it, so it must be set in onCreate before any handler runs.
	 */
	private CarSourceEntity mEntity;

	private View importtypelayout;
	private TextView tvimporttype;

	private View carstatelayout;
	private TextView tvcarstate;

	private View speclayout;
	private TextView tvspec;

	private View outcolorlayout;
	private TextView tvoutcolor;

	private View incolorlayout;
	private TextView tvincolor;

	private View shouxulayout;
	private TextView tvshouxu;

	private View timelayout;
	private TextView tvtime;

	private EditText etprice;
	private EditText etvin;
	private EditText etconfig;
	private EditText etremark;

	/**
	 * EditCar_Request tags the network call in onRequestSucceed and onRequestError. The other
	 * three tag SelectActivity results and share the onActivityResult switch with the photo codes
	 * below, so all of them must stay distinct.
	 */
	private final int EditCar_Request = 1000;
	private final int OutColor_Request = 3;
	private final int InColor_Request = 4;
	private final int ShouXu_Request = 5;

	private TextView tvmore;
	private RelativeLayout morecarlayout;
	private LinearLayout moreinfolayout;
	private ImageView ivarrow;

	private TextView tvpublish;

	// 转圈圈，
	private View loading;

	private RemoteImageView iv1;
	private ImageView iv1_del;
	private RemoteImageView iv2;
	private ImageView iv2_del;
	private RemoteImageView iv3;
	private ImageView iv3_del;
	private RemoteImageView iv4;
	private ImageView iv4_del;

	/**
	 * Each photo slot has its own camera, gallery and crop codes. Slot 0 uses 100/200/300, slot 1
	 * uses 400/500/600, slot 2 uses 700/800/900 and slot 3 uses 1100/1200/1300, which skips 1000,
	 * the value of EditCar_Request.
	 */
	private final int Camera_Request0 = 100;
	private final int Gallery_Request0 = 200;
	private final int Crop_Request0 = 300;

	private final int Camera_Request1 = 400;
	private final int Gallery_Request1 = 500;
	private final int Crop_Request1 = 600;

	private final int Camera_Request2 = 700;
	private final int Gallery_Request2 = 800;
	private final int Crop_Request2 = 900;

	private final int Camera_Request3 = 1100;
	private final int Gallery_Request3 = 1200;
	private final int Crop_Request3 = 1300;

	/**
	 * One fixed temp file per slot. The camera writes into it, the crop overwrites it, and the
	 * upload and the preview both read it, so each new photo replaces the previous file for that
	 * slot.
	 */
	private Uri[] takephotoUri = new Uri[4];

	/**
	 * Server address of each slot's photo, indexed by slot. An empty string means the slot has no
	 * photo: its delete button stays hidden and an empty value is sent on publish.
	 */
	private String[] mImageAddress = new String[] { "", "", "", "" };

	/**
	 * Date chosen in TimeDialog, with mMonth 1-based. mYear stays 0 until a date is picked, and
	 * publish uses that to fall back to the text already shown in tvtime.
	 */
	private int mYear, mMonth, mDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "detailentity" extra must hold a CarSourceEntity. Its four image addresses seed
		// mImageAddress, which fillStaticUI then reads.
		mEntity = (CarSourceEntity) getIntent().getSerializableExtra("detailentity");

		mImageAddress[0] = mEntity.getImg1();
		mImageAddress[1] = mEntity.getImg2();
		mImageAddress[2] = mEntity.getImg3();
		mImageAddress[3] = mEntity.getImg4();

		// Temp files are named temp0.jpg to temp3.jpg under the app image directory. They are
		// passed as file Uris to the camera and crop intents and read back via getPath or
		// getEncodedPath.
		takephotoUri[0] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp0.jpg"));
		takephotoUri[1] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp1.jpg"));
		takephotoUri[2] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp2.jpg"));
		takephotoUri[3] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp3.jpg"));

		setContentView(R.layout.publish_car_edit_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		importtypelayout = findViewById(R.id.importtypelayout);
		tvimporttype = (TextView) findViewById(R.id.tvimporttype);

		carstatelayout = findViewById(R.id.carstatelayout);
		tvcarstate = (TextView) findViewById(R.id.tvcarstate);
		speclayout = findViewById(R.id.speclayout);
		tvspec = (TextView) findViewById(R.id.tvspec);

		outcolorlayout = findViewById(R.id.outcolorlayout);
		outcolorlayout.setOnClickListener(this);
		tvoutcolor = (TextView) findViewById(R.id.tvoutcolor);
		incolorlayout = findViewById(R.id.incolorlayout);
		incolorlayout.setOnClickListener(this);
		tvincolor = (TextView) findViewById(R.id.tvincolor);

		shouxulayout = findViewById(R.id.shouxulayout);
		shouxulayout.setOnClickListener(this);
		tvshouxu = (TextView) findViewById(R.id.tvshouxu);

		timelayout = findViewById(R.id.timelayout);
		timelayout.setOnClickListener(this);
		tvtime = (TextView) findViewById(R.id.tvtime);

		etprice = (EditText) findViewById(R.id.etprice);
		etvin = (EditText) findViewById(R.id.etvin);
		etconfig = (EditText) findViewById(R.id.etconfig);
		etremark = (EditText) findViewById(R.id.etremark);

		iv1 = (RemoteImageView) findViewById(R.id.iv1);
		// The placeholder is set as the background, so an image loaded later is drawn over it, and
		// clearing the image shows the placeholder again.
		iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
		iv1.setOnClickListener(this);
		iv1_del = (ImageView) findViewById(R.id.iv1del);
		iv1_del.setOnClickListener(this);
		iv2 = (RemoteImageView) findViewById(R.id.iv2);
		iv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
		iv2.setOnClickListener(this);
		iv2_del = (ImageView) findViewById(R.id.iv2del);
		iv2_del.setOnClickListener(this);
		iv3 = (RemoteImageView) findViewById(R.id.iv3);
		iv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
		iv3.setOnClickListener(this);
		iv3_del = (ImageView) findViewById(R.id.iv3del);
		iv3_del.setOnClickListener(this);
		iv4 = (RemoteImageView) findViewById(R.id.iv4);
		iv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
		iv4.setOnClickListener(this);
		iv4_del = (ImageView) findViewById(R.id.iv4del);
		iv4_del.setOnClickListener(this);

		// The delete button is shown only for slots that already hold a server image. The equals
		// calls need each getImgN value to be non-null.
		if (!mImageAddress[0].equals("")) {
			iv1_del.setVisibility(View.VISIBLE);
		}
		if (!mImageAddress[1].equals("")) {
			iv2_del.setVisibility(View.VISIBLE);
		}
		if (!mImageAddress[2].equals("")) {
			iv3_del.setVisibility(View.VISIBLE);
		}
		if (!mImageAddress[3].equals("")) {
			iv4_del.setVisibility(View.VISIBLE);
		}

		tvpublish = (TextView) findViewById(R.id.tvpublish);
		tvpublish.setOnClickListener(this);
		loading = findViewById(R.id.loading);

		// Import type, car state and spec get no click listener, so they are display-only here and
		// their ids are sent back unchanged from mEntity.
		tvimporttype.setText(mEntity.getImportType());
		tvcarstate.setText(mEntity.getCarState_Str());
		tvspec.setText(mEntity.getSpecName());
		etprice.setText(mEntity.getPrice());
		tvoutcolor.setText(mEntity.getOutColor());
		tvincolor.setText(mEntity.getInColor());
		etvin.setText(mEntity.getVIN());
		etconfig.setText(mEntity.getConfig());
		tvshouxu.setText(mEntity.getShouXu());
		// tvtime starts with the entity's create time. If no date is picked, this text is what
		// publish sends as the arriving time.
		tvtime.setText(mEntity.getCreateTime());

		iv1.setTag(mEntity.getImg1());
		iv1.setImageUrl(mEntity.getImg1());
		iv2.setTag(mEntity.getImg2());
		iv2.setImageUrl(mEntity.getImg2());
		iv3.setTag(mEntity.getImg3());
		iv3.setImageUrl(mEntity.getImg3());
		iv4.setTag(mEntity.getImg4());
		iv4.setImageUrl(mEntity.getImg4());

		etremark.setText(mEntity.getNote());

		// The extra-info section starts collapsed. Its label and arrow must match, because the
		// morecarlayout click flips all three together.
		moreinfolayout = (LinearLayout) findViewById(R.id.moreinfolayout);
		moreinfolayout.setVisibility(View.GONE);
		morecarlayout = (RelativeLayout) findViewById(R.id.morecarlayout);
		morecarlayout.setOnClickListener(this);
		tvmore = (TextView) findViewById(R.id.tvmore);
		tvmore.setText("填写更多信息");
		ivarrow = (ImageView) findViewById(R.id.ivarrow);
		ivarrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_down));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.iv1:
			// When the slot 0 camera is used, the photo is written into takephotoUri[0] through
			// EXTRA_OUTPUT, so onActivityResult reads that file rather than the result data. A
			// gallery pick returns its Uri under Gallery_Request0.
			TakePhotoDialog photoDialog = new TakePhotoDialog(this, R.style.confirmDialogStyle);
			photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
				@Override
				public void onGalleryClick() {
					Intent localIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						// A failure to launch the chooser is only printed, which leaves the slot
						// unchanged.
						startActivityForResult(Intent.createChooser(localIntent, "选择图片"), Gallery_Request0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					localIntent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri[0]);
					startActivityForResult(localIntent, Camera_Request0);
				}
			});
			photoDialog.show();
			break;
		case R.id.iv2:
			// Slots 1 to 3 repeat the slot 0 logic with their own request codes and temp Uri. A
			// new slot needs all three codes plus matching onActivityResult cases.
			TakePhotoDialog photoDialog1 = new TakePhotoDialog(this, R.style.confirmDialogStyle);
			photoDialog1.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
				@Override
				public void onGalleryClick() {
					Intent localIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						startActivityForResult(Intent.createChooser(localIntent, "选择图片"), Gallery_Request1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					localIntent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri[1]);
					startActivityForResult(localIntent, Camera_Request1);
				}
			});
			photoDialog1.show();
			break;
		case R.id.iv3:
			TakePhotoDialog photoDialog2 = new TakePhotoDialog(this, R.style.confirmDialogStyle);
			photoDialog2.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
				@Override
				public void onGalleryClick() {
					Intent localIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						startActivityForResult(Intent.createChooser(localIntent, "选择图片"), Gallery_Request2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					Intent localIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					localIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							takephotoUri[2]);
					startActivityForResult(localIntent,
							Camera_Request2);
				}
			});
			photoDialog2.show();
			break;
		case R.id.iv4:
			TakePhotoDialog photoDialog3 = new TakePhotoDialog(this,
					R.style.confirmDialogStyle);
			photoDialog3.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
				@Override
				public void onGalleryClick() {
					Intent localIntent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						startActivityForResult(
								Intent.createChooser(localIntent, "选择图片"),
								Gallery_Request3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					Intent localIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					localIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							takephotoUri[3]);
					startActivityForResult(localIntent,
							Camera_Request3);
				}
			});
			photoDialog3.show();
			break;
		case R.id.outcolorlayout:
			Intent intent = new Intent();
			intent.setClass(this, SelectActivity.class);
			// The current id is passed as selectid, and the choice returns under OutColor_Request,
			// where it replaces the id in mEntity.
			intent.putExtra("selectid", mEntity.getOutColorId());
			intent.putExtra("from", SelectActivity.From.OutColor);
			startActivityForResult(intent, OutColor_Request);
			break;
		case R.id.incolorlayout:
			Intent intent1 = new Intent();
			intent1.setClass(this, SelectActivity.class);
			intent1.putExtra("selectid", mEntity.getInColorId());
			intent1.putExtra("from", SelectActivity.From.InColor);
			startActivityForResult(intent1, InColor_Request);
			break;
		case R.id.timelayout:
			TimeDialog dialog = new TimeDialog(this, R.style.confirmDialogStyle);
			dialog.setOnDateClickListener(new TimeDialog.OnDateClickListener() {
				@Override
				public void onOkClick(Calendar calendar) {
					// Calendar.MONTH is 0-based, so a raw value of 2 is stored as 3. The text is
					// built with no zero padding, so a single-digit day appears as one digit.
					mYear = calendar.get(Calendar.YEAR);
					mMonth = calendar.get(Calendar.MONTH) + 1;
					mDay = calendar.get(Calendar.DAY_OF_MONTH);
					tvtime.setText(mYear + "-" + mMonth + "-" + mDay);
				}

				@Override
				public void onCancelClick() {
				}
			});
			dialog.show();
			break;
		case R.id.iv4del:
			// Clearing slot 3 drops the bitmap, restores the placeholder, hides its delete button
			// and empties its address, so publish sends an empty fourth picture.
			iv4.setImageBitmap(null);
			iv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
			mImageAddress[3] = "";
			iv4_del.setVisibility(View.GONE);
			break;
		case R.id.tvpublish:
			// Checks run in order: price, then outer colour, then inner colour. The first failure
			// shows a toast and nothing is sent. A colour id of 0 counts as not chosen.
			String price = etprice.getText().toString();
			if (price.equals("")) {
				toast("请输入价格");
			} else if (mEntity.getOutColorId() == 0) {
				toast("请选择外观颜色");
			} else if (mEntity.getInColorId() == 0) {
				toast("请选择内饰颜色");
			} else {
				// The spinner stays visible until onRequestSucceed or onRequestError hides it.
				loading.setVisibility(View.VISIBLE);
				String vin = etvin.getText().toString();
				String config = etconfig.getText().toString();
				// When mYear is 0, no date was picked, so the text shown in tvtime is reused.
				// Otherwise the picked date is rebuilt in the same year-month-day form as the
				// label.
				String time = mYear == 0 ? tvtime.getText().toString() : mYear + "-" + mMonth + "-" + mDay;
				String remark = etremark.getText().toString();
				StringHashMap params = new StringHashMap();
				// Numeric ids are turned into strings by appending "". Import type, car state and
				// spec are taken straight from mEntity because this screen cannot change them.
				params.put("import_type", mEntity.getImportTypeId() + "");
				params.put("source_type", mEntity.getCarStateId() + "");
				params.put("model_id", mEntity.getSpecId() + "");
				params.put("dealer_price", price);
				params.put("source_outer_color", mEntity.getOutColorId() + "");
				params.put("source_inner_color", mEntity.getInColorId() + "");
				params.put("source_car_no", vin);
				params.put("source_shouxu", mEntity.getShouXuId() + "");
				params.put("source_arriving_time", time);
				params.put("source_peizhi", config);
				params.put("source_note", remark);
				// the server expects image paths relative to its host
				params.put("source_first_pic", mImageAddress[0].replace("http://www.vehicles.example", ""));
				params.put("source_second_pic", mImageAddress[1].replace("http://www.vehicles.example", ""));
				params.put("source_third_pic", mImageAddress[2].replace("http://www.vehicles.example", ""));
				params.put("source_four_pic", mImageAddress[3].replace("http://www.vehicles.example", ""));
				// sid names the listing being updated. The reply is parsed with NoResultParser, so
				// only success or failure matters here.
				params.put("sid", mEntity.getSourceId() + "");
				doPostRequest(EditCar_Request, UrlHelper.makeEditCarUrl(), params, NoResultParser.class);
			}
			break;
		case R.id.iv1del:
			iv1.setImageBitmap(null);
			mImageAddress[0] = "";
			iv1_del.setVisibility(View.GONE);
			iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
			break;
		case R.id.iv2del:
			iv2.setImageBitmap(null);
			iv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
			mImageAddress[1] = "";
			iv2_del.setVisibility(View.GONE);
			break;
		case R.id.iv3del:
			iv3.setImageBitmap(null);
			iv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
			mImageAddress[2] = "";
			iv3_del.setVisibility(View.GONE);
			break;
		case R.id.shouxulayout:
			Intent intent2 = new Intent();
			intent2.setClass(this, SelectActivity.class);
			intent2.putExtra("from", SelectActivity.From.ShouXu);
			intent2.putExtra("selectid", mEntity.getShouXuId());
			startActivityForResult(intent2, ShouXu_Request);
			break;
		case R.id.morecarlayout:
			// The current visibility decides the direction, and the label text and arrow icon are
			// swapped along with it.
			if (moreinfolayout.getVisibility() == View.VISIBLE) {
				moreinfolayout.setVisibility(View.GONE);
				tvmore.setText("填写更多信息");
				ivarrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_down));
			} else {
				moreinfolayout.setVisibility(View.VISIBLE);
				tvmore.setText("收起更多信息");
				ivarrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_top));
			}
			break;
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		// The spinner is hidden for every request code. On an edit success, the screen toasts,
		// hands RESULT_OK with an empty intent to the caller and finishes.
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case EditCar_Request:
			toast("修改车源成功");
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		// On failure, the screen toasts and stays open with all inputs intact, so publish can be
		// pressed again.
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case EditCar_Request:
			toast("修改车源失败");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled. A cancelled picker, camera or crop changes nothing.
		if (resultCode == RESULT_OK) {
			Uri photouri;
			switch (requestCode) {
			case OutColor_Request:
				// The "select" extra carries a SelectEntity. Its id goes into mEntity for publish
				// and its name into the label.
				SelectEntity outColor = (SelectEntity) data.getSerializableExtra("select");
				mEntity.setOutColorId(outColor.getId());
				tvoutcolor.setText(outColor.getName());
				break;
			case InColor_Request:
				SelectEntity inColor = (SelectEntity) data.getSerializableExtra("select");
				mEntity.setInColorId(inColor.getId());
				tvincolor.setText(inColor.getName());
				break;
			case ShouXu_Request:
				SelectEntity shouxu = (SelectEntity) data.getSerializableExtra("select");
				mEntity.setShouXuId(shouxu.getId());
				tvshouxu.setText(shouxu.getName());
				break;
			// 如果是直接从相机获取
			case Camera_Request0:
				// The camera already wrote into the temp file, so the crop reads from and writes
				// to the same Uri.
				cropPic(takephotoUri[0], Crop_Request0, takephotoUri[0]);
				break;

			// 裁剪后的结果
			case Crop_Request0:
				// A crop result counts only with non-null extras. The upload starts first, then
				// the same temp file is decoded for the preview. Catching Throwable also covers
				// OutOfMemoryError, which leaves a null bitmap and an empty preview.
				if (data != null && data.getExtras() != null) {
					upLoadImage(0);
					Bitmap bitmap = null;
					try {
						bitmap = BitmapFactory.decodeFile(takephotoUri[0].getPath());
					} catch (Throwable e) {
						e.printStackTrace();
					}
					iv1.setImageBitmap(bitmap);
				}
				break;
			// 如果是调用相册
			case Gallery_Request0:
				// The gallery returns a content Uri. Cropping it into the slot's temp file lets
				// the rest of the flow read the same file as the camera path.
				photouri = data.getData();
				cropPic(photouri, Crop_Request0, takephotoUri[0]);
				break;

			// Slots 1 to 3 follow the slot 0 camera, crop and gallery steps with their own temp
			// file and preview view.
			case Camera_Request1:
				cropPic(takephotoUri[1], Crop_Request1, takephotoUri[1]);
				break;

			case Crop_Request1:
				if (data != null && data.getExtras() != null) {
					upLoadImage(1);
					Bitmap bitmap = null;
					try {
						bitmap = BitmapFactory.decodeFile(takephotoUri[1].getPath());
					} catch (Throwable e) {
						e.printStackTrace();
					}
					iv2.setImageBitmap(bitmap);
				}
				break;
			case Gallery_Request1:
				photouri = data.getData();
				cropPic(photouri, Crop_Request1, takephotoUri[1]);
				break;

			case Camera_Request2:
				cropPic(takephotoUri[2], Crop_Request2, takephotoUri[2]);
				break;

			case Crop_Request2:
				if (data != null && data.getExtras() != null) {
					upLoadImage(2);
					Bitmap bitmap = null;
					try {
						bitmap = BitmapFactory.decodeFile(takephotoUri[2].getPath());
					} catch (Throwable e) {
						e.printStackTrace();
					}
					iv3.setImageBitmap(bitmap);
				}
				break;
			case Gallery_Request2:
				photouri = data.getData();
				cropPic(photouri, Crop_Request2, takephotoUri[2]);
				break;

			case Camera_Request3:
				cropPic(takephotoUri[3], Crop_Request3, takephotoUri[3]);
				break;

			case Crop_Request3:
				if (data != null && data.getExtras() != null) {
					upLoadImage(3);
					Bitmap bitmap = null;
					try {
						bitmap = BitmapFactory.decodeFile(takephotoUri[3].getPath());
					} catch (Throwable e) {
						e.printStackTrace();
					}
					iv4.setImageBitmap(bitmap);
				}
				break;
			case Gallery_Request3:
				photouri = data.getData();
				cropPic(photouri, Crop_Request3, takephotoUri[3]);
				break;
			}
		}
	}

	// 调用系统裁剪图片
	private void cropPic(Uri uri, int cropRequest, Uri outUri) {

		// 启动gallery去剪辑这个照片
		final Intent intent = new Intent("com.android.camera.action.CROP");
		// The system crop action is launched for an image Uri. Its result comes back to
		// onActivityResult under cropRequest, where the Crop_Request cases pick it up.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 400);
		// Scaling, including up, means a smaller source still fills the 600 by 400 output.
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		// With return-data set to false, no bitmap is put in the result intent. The cropped JPEG
		// is written to outUri, which is why the crop cases decode the temp file.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, cropRequest);
	}

	/**
	 * 上传图片
	 */
	public void upLoadImage(final int index) {

		// The spinner is shown until the upload callback hides it.
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		params.put("ext", "jpg");
		// The slot's temp file is posted as the multipart part "content", with an ext parameter of
		// jpg, to the image upload URL.
		HttpMultipartPost post = new HttpMultipartPost(this, UrlHelper.makeUpImage(), params, takephotoUri[index].getEncodedPath(), "content");

		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener() {
			@Override
			public void finished(boolean ret, String result) {
				// The callback parses the reply as JSON. On a returncode of 0, result.full_path
				// becomes the slot's address. Any other code shows a toast and keeps the previous
				// address. The spinner is hidden after either branch or a JSON error.
				MyJSONObject jsonobjectres = null;
				try {
					jsonobjectres = new MyJSONObject(result);
					int returncode = jsonobjectres.getInt("returncode");
					if (returncode == 0) {
						// The index picks both the address slot and the delete button. For
						// example, index 2 stores into mImageAddress[2] and shows iv3_del.
						mImageAddress[index] = jsonobjectres.getMyJSONObject("result").getString("full_path");
						switch (index) {
						case 0:
							iv1_del.setVisibility(View.VISIBLE);
							break;
						case 1:
							iv2_del.setVisibility(View.VISIBLE);
							break;
						case 2:
							iv3_del.setVisibility(View.VISIBLE);
							break;
						case 3:
							iv4_del.setVisibility(View.VISIBLE);
							break;
						}
					} else {
						toast("图片上传失败，请重新选择");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// If the reply cannot be parsed, the slot's address is cleared, so publish
					// sends an empty value for it.
					mImageAddress[index] = "";
				}
				loading.setVisibility(View.GONE);
			}
		});
		post.execute();
	}
}
