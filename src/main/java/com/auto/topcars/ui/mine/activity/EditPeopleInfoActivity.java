/*
 * Shows and edits the user's profile: the head image, company, slogan text and verification state,
 * all seeded from intent extras in onCreate. Tapping a row starts another activity for a result,
 * and onActivityResult routes the reply back into the views by request code. The head image goes
 * from camera or gallery to a crop step, and the crop is always written to takephotoUri; a
 * successful crop sets isCropSucceed. Save sends the shown company and slogan text, plus the
 * cropped file path if there is one, in one multipart post, and on returncode 0 the activity
 * finishes with RESULT_OK.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.data.Constants;
import com.auto.topcars.utils.HttpMultipartPost;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.volley.MyJSONObject;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.TakePhotoDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.json.JSONException;

// 修改个人信息
public class EditPeopleInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView ivback;
	/**
	 * Filled by the generated ViewBinder, not by findViewById; fillStaticUI calls setTag on it, so
	 * it must already be bound when that runs.
	 */
	@Bind(R.id.ivhead)
	CircleImageView ivhead;
	private TextView tvphone;
	private TextView tvcompany;
	private TextView tvdes;
	private TextView tvrz;
	private TextView tvsave;
	private View imglayout;
	private View companylayout;
	private View deslayout;
	private View rzlayout;
	private View loading;
	private ImageView iv4;

	/**
	 * Request codes for startActivityForResult; each must be distinct because onActivityResult
	 * switches on them to route replies.
	 */
	private final int Camera_Request0 = 100;
	private final int Gallery_Request0 = 200;
	private final int Crop_Request0 = 300;
	private final int Company_Request = 400;
	private final int Des_Request = 500;
	private final int mRZRequest = 600;

	private String mImageUrl = "";
	private String mCompanyName = "";
	private String mDesName = "";
	private String mBindCompanyName = "";
	private int mRzState;// 认证状态
	private Uri takephotoUri;
	/**
	 * Set only after a crop reply arrives; until then the upload sends an empty image path.
	 */
	private boolean isCropSucceed;

	private int mBinding;// 是否绑定
	private int mBindCompanyId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One fixed temp file is shared by camera capture, crop input and crop output, and
		// upLoadImage reads its path back.
		takephotoUri = Uri.fromFile(new File(Constants.getAppPathImg(),
				"temp0.jpg"));
		mImageUrl = getIntent().getStringExtra("imgurl");
		mCompanyName = getIntent().getStringExtra("comname");
		mDesName = getIntent().getStringExtra("desname");
		// Missing int extras default to 0, which for rzstate means not yet verified.
		mBinding = getIntent().getIntExtra("binding", 0);
		mBindCompanyId = getIntent().getIntExtra("bindingid", 0);
		mBindCompanyName = getIntent().getStringExtra("bindcomname");
		mRzState = getIntent().getIntExtra("rzstate", 0);
		setContentView(R.layout.mine_editpeople_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		imglayout = findViewById(R.id.imglayout);
		imglayout.setOnClickListener(this);
		// The tag holds the URL even when it is empty; Picasso loads only when a URL is present,
		// and otherwise the view is left as is.
		ivhead.setTag(mImageUrl);
		if (!TextUtils.isEmpty(mImageUrl)) {
			Picasso.with(this).load(mImageUrl)
					.placeholder(R.drawable.default_man).into(ivhead);
		}
		tvphone = (TextView) findViewById(R.id.tvphone);
		tvphone.setText(SPUserHelper.getInstance().getString("MemberPhone"));
		companylayout = findViewById(R.id.companylayout);
		companylayout.setOnClickListener(this);
		tvcompany = (TextView) findViewById(R.id.tvcompany);
		tvcompany.setText(mCompanyName);
		deslayout = findViewById(R.id.deslayout);
		deslayout.setOnClickListener(this);
		tvdes = (TextView) findViewById(R.id.tvdes);
		tvdes.setText(mDesName);
		rzlayout = findViewById(R.id.rzlayout);
		rzlayout.setOnClickListener(this);
		iv4 = (ImageView) findViewById(R.id.iv4);
		tvrz = (TextView) findViewById(R.id.tvrz);
		initRzState();
		tvsave = (TextView) findViewById(R.id.tvsave);
		tvsave.setOnClickListener(this);
		loading = findViewById(R.id.loading);
	}

	// 根据认证状态控制ui显示
	private void initRzState() {
		switch (mRzState) {
		// 0：未认证，1：审核中，2：已认证，3：认证失败
		case 0:
			tvrz.setText("您还未认证，点击去认证");
			break;
		// States 1 and 2 hide iv4 because taps on the verification row do nothing in those states
		// (see onClick).
		case 1:
			iv4.setVisibility(View.INVISIBLE);
			tvrz.setText("您的认证还在审核中，请稍后再试");
			break;
		case 2:
			iv4.setVisibility(View.INVISIBLE);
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
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.imglayout:
			TakePhotoDialog photoDialog = new TakePhotoDialog(this,
					R.style.confirmDialogStyle);
			photoDialog
					.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {

						@Override
						public void onGalleryClick() {
							// ACTION_PICK on external images is wrapped in a chooser, and a
							// failure to start it is only logged.
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							try {
								startActivityForResult(
										Intent.createChooser(intent, "选择图片"),
										Gallery_Request0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onCameraClick() {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// EXTRA_OUTPUT makes the camera write the full photo to takephotoUri
							// instead of returning it in the result intent.
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									takephotoUri);
							startActivityForResult(intent, Camera_Request0);
						}
					});
			photoDialog.show();
			break;
		case R.id.tvsave:
			upLoadImage();
			break;
		case R.id.deslayout:
			Intent desIntent = new Intent(this, EditDetailActivity.class);
			desIntent.putExtra("info", tvdes.getText().toString());
			startActivityForResult(desIntent, Des_Request);
			break;
		case R.id.rzlayout:
			// Only states 0 (not verified) and 3 (failed) open RzPeopleActivity; for example, with
			// mRzState 2 a tap does nothing.
			switch (mRzState) {
			case 0:
			case 3:
				Intent rzIntent = new Intent();
				rzIntent.setClass(this, RzPeopleActivity.class);
				startActivityForResult(rzIntent, mRZRequest);
				break;
			default:
				break;
			}
			break;
		case R.id.companylayout:
			// Besides the current company text, the binding state, id and name read in onCreate
			// are forwarded to the editor.
			Intent companyIntent = new Intent(this, EditDetailActivity.class);
			companyIntent.putExtra("info", tvcompany.getText().toString());
			companyIntent.putExtra("bindstate", mBinding);
			companyIntent.putExtra("bindcompanyid", mBindCompanyId);
			companyIntent.putExtra("bindcompanyname", mBindCompanyName);
			startActivityForResult(companyIntent, Company_Request);
		default:
			break;
		}
	}

	/**
	 * Asks a crop activity for a square 1:1 crop scaled to a 100x100 JPEG, written to outUri
	 * rather than returned as data; the reply arrives in onActivityResult under cropRequest.
	 */
	private void cropPic(Uri uri, int cropRequest, Uri outUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, cropRequest);
	}

	public void upLoadImage() {
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		// Whatever the company and slogan views show is sent, so unchanged fields are sent again
		// as well.
		params.put("my_company", tvcompany.getText().toString());
		params.put("my_slogan", tvdes.getText().toString());
		String imgPath = "";
		// Without a successful crop imgPath stays empty; for example, saving after only editing
		// the slogan sends no new image.
		if (isCropSucceed) {
			imgPath = takephotoUri.getEncodedPath();
		}
		HttpMultipartPost post = new HttpMultipartPost(this,
				UrlHelper.makeEdit_People_Info(), params, imgPath, "which_pic");
		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener() {

			@Override
			public void finished(boolean ret, String result) {
				// A result that is not JSON shows the failure toast, and loading is still hidden below.
				try {
					MyJSONObject json = new MyJSONObject(result);
					int returnCode = json.getInt("returncode");
					// Only returncode 0 counts as success; setResult hands RESULT_OK to the caller
					// before this screen closes.
					if (returnCode == 0) {
						// 保存成功
						toast("修改个人信息成功.");
						setResult(RESULT_OK);
						finish();
					} else {
						toast("修改个人信息失败，请重试.");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					toast("修改个人信息失败，请重试.");
				}
				loading.setVisibility(View.GONE);
			}
		});
		post.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed replies are ignored, so the fields and isCropSucceed keep their
		// values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Camera_Request0:
				// The camera photo is cropped in place because takephotoUri is both input and
				// output.
				cropPic(takephotoUri, Crop_Request0, takephotoUri);
				break;
			case Gallery_Request0:
				// The URI of the chosen gallery item is cropped, but the output still goes to
				// takephotoUri.
				Uri photouri = data.getData();
				cropPic(photouri, Crop_Request0, takephotoUri);
				break;
			case Crop_Request0:
				Bitmap bitmap = null;
				// Only a non-null result intent counts; decodeFile reads the file the crop wrote,
				// and a decode failure is logged, leaving bitmap null while isCropSucceed is still
				// set.
				if (data != null) {
					try {
						bitmap = BitmapFactory.decodeFile(takephotoUri
								.getPath());
					} catch (Throwable e) {
						e.printStackTrace();
					}
					ivhead.setImageBitmap(bitmap);
					isCropSucceed = true;
				}
				break;
			case Company_Request:
				// EditDetailActivity returns the edited text under the result extra.
				tvcompany.setText(data.getStringExtra("result"));
				break;
			case Des_Request:
				tvdes.setText(data.getStringExtra("result"));
				break;
			case mRZRequest:
				// A finished verification submission is shown as under review (1), which also
				// blocks further taps on the row.
				mRzState = 1;
				initRzState();
				break;
			default:
				break;
			}
		}
	}

}
