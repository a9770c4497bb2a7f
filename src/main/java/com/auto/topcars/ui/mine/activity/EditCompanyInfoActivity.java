/*
 * Lets the user edit the company profile and logo, starting from values passed in intent extras.
 * Each text row opens EditDetailActivity with the text currently shown, and onActivityResult uses
 * the request code to write the returned text back into the matching TextView. The logo goes
 * through the camera or the gallery and then a crop step that writes into takephotoUri. Save sends
 * all six text fields in one multipart request, plus the cropped file once a crop result has
 * arrived; on success it sets RESULT_OK and finishes. The certification row shows a message for
 * each state and opens RzCompanyActivity only for states 0 and 3.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.data.Constants;
import com.auto.topcars.utils.HttpMultipartPost;
import com.auto.topcars.volley.MyJSONObject;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.RemoteImageView;
import com.auto.topcars.widget.TakePhotoDialog;

import java.io.File;

import org.json.JSONException;

/**
 * 编辑公司
 * 
 */
public class EditCompanyInfoActivity extends BaseActivity implements View.OnClickListener {

	private RemoteImageView ivhead;
	private TextView tvcompanyname;
	private TextView tvlinkman;
	private TextView tvcompanyaddress;
	private TextView tvbrand;
	private TextView tvdes;
	private TextView tvlinkmanphone;

	/**
	 * Request codes for the photo chain: camera and gallery results both lead to a crop requested
	 * with Crop_Request0.
	 */
	private final int Camera_Request0 = 100;
	private final int Gallery_Request0 = 200;
	private final int Crop_Request0 = 300;
	/**
	 * A single file serves as the camera output, the crop input after a camera shot, and the crop
	 * output, and upLoadImage reads its path.
	 */
	private Uri takephotoUri;

	private View imglayout;
	private View companynamelayout;
	private View linkmanlayout;
	private View companyaddresslayout;
	private View brandlayout;
	private View deslayout;
	private View linkmanphonelayout;

	private TextView ivback;
	private TextView tvsave;

	/**
	 * Request codes for the text rows; each one maps back to exactly one TextView in
	 * onActivityResult.
	 */
	private final int mCompanyName_Request = 400;
	private final int mLinkManName_Request = 500;
	private final int mLinkManPhone_Request = 600;
	private final int mCompanyAddress_Request = 700;
	private final int mBrand_Request = 800;
	private final int mDes_Request = 900;
	private final int mRZRequest = 1000;

	private String mImageUrl = "";
	private String mCompanyName = "";
	private String mLinkmanName = "";
	private String mLinkmanPhone = "";
	private String mCompanyAddress = "";
	private String mBrand = "";
	private String mDes = "";

	private View loading;

	private View rzlayout;
	private TextView tvrz;
	private ImageView ivrz;

	/**
	 * Set when a crop result arrives and never cleared, so every later save still attaches the
	 * file.
	 */
	private boolean isCropSucceed;

	/**
	 * Certification state from the "rzstate" extra, defaulting to 0; initRzState maps 0 to 3 to
	 * messages, and other values leave the row text unchanged.
	 */
	private int mRzState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fixed file name means each new photo overwrites the previous one.
		takephotoUri = Uri.fromFile(new File(Constants.getAppPathImg(), "temp0.jpg"));
		// A missing extra yields null here, which replaces the "" default.
		mImageUrl = getIntent().getStringExtra("imgurl");
		mCompanyName = getIntent().getStringExtra("comname");
		mLinkmanName = getIntent().getStringExtra("linkmanname");
		mLinkmanPhone = getIntent().getStringExtra("linkmanphone");
		mCompanyAddress = getIntent().getStringExtra("companyaddress");
		mBrand = getIntent().getStringExtra("brand");
		mDes = getIntent().getStringExtra("des");
		mRzState = getIntent().getIntExtra("rzstate", 0);

		setContentView(R.layout.mine_editcompany_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();

		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		tvsave = (TextView) findViewById(R.id.tvsave);
		tvsave.setOnClickListener(this);

		loading = findViewById(R.id.loading);
		imglayout = findViewById(R.id.imglayout);
		imglayout.setOnClickListener(this);

		// 头像
		ivhead = (RemoteImageView) findViewById(R.id.ivhead);
		ivhead.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_man));
		ivhead.setIsRound(true);
		ivhead.setTag(mImageUrl);
		ivhead.setImageUrl(mImageUrl);

		// 公司名称
		companynamelayout = findViewById(R.id.companynamelayout);
		companynamelayout.setOnClickListener(this);

		tvcompanyname = (TextView) findViewById(R.id.tvcompanyname);
		tvcompanyname.setText(mCompanyName);

		// 联系人
		linkmanlayout = findViewById(R.id.linkmanlayout);
		linkmanlayout.setOnClickListener(this);

		tvlinkman = (TextView) findViewById(R.id.tvlinkman);
		tvlinkman.setText(mLinkmanName);

		// 手机号码
		linkmanphonelayout = findViewById(R.id.linkmanphonelayout);
		linkmanphonelayout.setOnClickListener(this);

		tvlinkmanphone = (TextView) findViewById(R.id.tvlinkmanphone);
		tvlinkmanphone.setText(mLinkmanPhone);

		// 公司地址
		companyaddresslayout = findViewById(R.id.companyaddresslayout);
		companyaddresslayout.setOnClickListener(this);

		tvcompanyaddress = (TextView) findViewById(R.id.tvcompanyaddress);
		tvcompanyaddress.setText(mCompanyAddress);

		// 品牌
		brandlayout = findViewById(R.id.brandlayout);
		brandlayout.setOnClickListener(this);

		tvbrand = (TextView) findViewById(R.id.tvbrand);
		tvbrand.setText(mBrand);

		// 个人简介
		deslayout = findViewById(R.id.deslayout);
		deslayout.setOnClickListener(this);

		tvdes = (TextView) findViewById(R.id.tvdes);
		tvdes.setText(mDes);

		// 公司认证
		rzlayout = findViewById(R.id.rzlayout);
		rzlayout.setOnClickListener(this);

		tvrz = (TextView) findViewById(R.id.tvrz);
		ivrz = (ImageView) findViewById(R.id.ivrz);
		initRzState();
	}

	/**
	 * States 1 and 2 hide the ivrz indicator because clicks on the row do nothing in those states
	 * (see onClick).
	 */
	private void initRzState() {
		switch (mRzState) {
		case 0:
			tvrz.setText("您还未认证，点击去认证");
			break;
		case 1:
			ivrz.setVisibility(View.INVISIBLE);
			tvrz.setText("您的认证还在审核中，请稍后再试");
			break;
		case 2:
			ivrz.setVisibility(View.INVISIBLE);
			tvrz.setText("已认证");
			break;
		case 3:
			tvrz.setText("您提交的认证未通过审核，请再次提交");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.imglayout:
			// Both dialog choices start an activity for a result; the image comes back in
			// onActivityResult, not here.
			TakePhotoDialog photoDialog = new TakePhotoDialog(this, R.style.confirmDialogStyle);
			photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
				@Override
				public void onGalleryClick() {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						// If starting the picker throws, the exception is only printed and the
						// user sees nothing.
						startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri);
					startActivityForResult(intent, Camera_Request0);
				}
			});
			photoDialog.show();
			break;
		case R.id.tvsave:
			upLoadImage();
			break;
		case R.id.companynamelayout:
			intent = new Intent(this, EditDetailActivity.class);
			// Sends the text currently displayed, not the original extra, so a second edit starts
			// from the last accepted value.
			intent.putExtra("info", tvcompanyname.getText().toString());
			startActivityForResult(intent, mCompanyName_Request);
			break;
		case R.id.linkmanlayout:
			intent = new Intent(this, EditDetailActivity.class);
			intent.putExtra("info", tvlinkman.getText().toString());
			startActivityForResult(intent, mLinkManName_Request);
			break;
		case R.id.linkmanphonelayout:
			intent = new Intent(this, EditDetailActivity.class);
			intent.putExtra("info", tvlinkmanphone.getText().toString());
			startActivityForResult(intent, mLinkManPhone_Request);
			break;
		case R.id.companyaddresslayout:
			intent = new Intent(this, EditDetailActivity.class);
			intent.putExtra("info", tvcompanyaddress.getText().toString());
			startActivityForResult(intent, mCompanyAddress_Request);
			break;
		case R.id.brandlayout:
			intent = new Intent(this, EditDetailActivity.class);
			intent.putExtra("info", tvbrand.getText().toString());
			startActivityForResult(intent, mBrand_Request);
			break;
		case R.id.deslayout:
			intent = new Intent(this, EditDetailActivity.class);
			intent.putExtra("info", tvdes.getText().toString());
			startActivityForResult(intent, mDes_Request);
			break;
		case R.id.rzlayout:
			// Only states 0 (not certified) and 3 (rejected) open the certification screen; states
			// 1 and 2 ignore the click.
			switch (mRzState) {
			case 0:
			case 3:
				intent = new Intent();
				intent.setClass(this, RzCompanyActivity.class);
				startActivityForResult(intent, mRZRequest);
				break;

			default:
				break;
			}
			break;
		}
	}

	/**
	 * 裁剪照片
	 */
	private void cropPic(Uri photouri, int mCropRequest, Uri outPicUri) {
		// Asks for a square crop scaled to 100 by 100 and written to outPicUri; because
		// "return-data" is false, the image is not sent back inside the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photouri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1); // X方向上的比例
		intent.putExtra("aspectY", 1); // Y方向上的比例

		intent.putExtra("outputX", 100); // 裁剪区的宽
		intent.putExtra("outputY", 100); // 裁剪区的高

		intent.putExtra("scale", true);// 去除黑边
		intent.putExtra("scaleUpIfNeeded", true);// 去除黑边

		intent.putExtra(MediaStore.EXTRA_OUTPUT, outPicUri); // 传入目标文件
		intent.putExtra("return-data", false);

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // 无人脸识别
		startActivityForResult(intent, mCropRequest);
	}

	public void upLoadImage() {
		// The loading view stays visible until the upload listener runs.
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		params.put("dealer_short_name", tvcompanyname.getText().toString());
		params.put("dealer_linker", tvlinkman.getText().toString());
		params.put("dealer_phone", tvlinkmanphone.getText().toString());
		params.put("company_address", tvcompanyaddress.getText().toString());
		params.put("dealer_brands", tvbrand.getText().toString());
		params.put("my_slogan", tvdes.getText().toString());

		// With no crop, an empty path goes to HttpMultipartPost under the "which_pic" field name.
		String imgPath = "";
		if (isCropSucceed) {
			imgPath = takephotoUri.getEncodedPath();
		}

		HttpMultipartPost post = new HttpMultipartPost(this, UrlHelper.makeEdit_Company_Info(), params, imgPath,
				"which_pic");
		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener() {

			@Override
			public void finished(boolean ret, String result) {
				try {
					MyJSONObject json = new MyJSONObject(result);
					int resultcode = json.getInt("returncode");
					if (resultcode == 0) {
						toast("修改公司信息成功.");
						setResult(RESULT_OK);
						finish();
					} else {
						toast("修改公司信息失败，请重试.");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					toast("修改公司信息失败，请重试.");
				}
				// Runs on every path, including after finish().
				loading.setVisibility(View.GONE);
			}
		});
		post.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so backing out of an editor leaves the field as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Camera_Request0:// 拍照
				// The camera wrote to takephotoUri, so the crop reads and overwrites that same
				// file.
				cropPic(takephotoUri, Crop_Request0, takephotoUri);
				break;
			case Gallery_Request0:// 相册选图
				// The gallery URI is only the crop source; the output still goes to takephotoUri.
				Uri photouri = data.getData();
				cropPic(photouri, Crop_Request0, takephotoUri);

				break;
			case Crop_Request0:
				// Needs a result intent with extras; if decoding fails, a null bitmap is still set
				// and isCropSucceed still becomes true.
				if (data != null && data.getExtras() != null) {
					Bitmap bitmap = null;
					try {
						bitmap = BitmapFactory.decodeFile(takephotoUri.getPath());
					} catch (Throwable e2) {
						e2.printStackTrace();
					}

					ivhead.setImageBitmap(bitmap);
					isCropSucceed = true;
				}
				break;
			case mCompanyName_Request:
				// The text comes from the "result" extra that EditDetailActivity sets when tvok is
				// pressed.
				tvcompanyname.setText(data.getStringExtra("result"));
				break;
			case mLinkManName_Request:
				tvlinkman.setText(data.getStringExtra("result"));
				break;
			case mLinkManPhone_Request:
				tvlinkmanphone.setText(data.getStringExtra("result"));
				break;
			case mCompanyAddress_Request:
				tvcompanyaddress.setText(data.getStringExtra("result"));
				break;
			case mBrand_Request:
				tvbrand.setText(data.getStringExtra("result"));
				break;
			case mDes_Request:
				tvdes.setText(data.getStringExtra("result"));
				break;
			case mRZRequest:
				// Any OK result from certification is treated as submitted and pending review
				// (state 1), so the row stops opening the certification screen.
				mRzState = 1;
				initRzState();
				break;
			}
		}
	}

}
