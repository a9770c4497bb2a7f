/*
 * Lets the user fill four image slots, each from the camera or the gallery, crop the picture to a
 * square 600x600 JPEG, upload it, and keep the server path that comes back. A tap on iv1–iv4 opens
 * a TakePhotoDialog, which starts the camera or gallery with that slot's request code.
 * onActivityResult then routes the picture to cropPic with the slot's crop code. The crop result
 * starts upLoadImage for the slot and shows the cropped file in its ImageView. Slot index 0–3 ties
 * together iv1–iv4, takephotoUri and mImageAddress.
 */
package com.auto.topcars.ui.publish.activity;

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
import com.auto.topcars.widget.TakePhotoDialog;

import java.io.File;

import org.json.JSONException;

public class PublishImageActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageView iv1, iv2, iv3, iv4;
	/**
	 * Each slot has three codes (camera, gallery, crop), and all twelve are distinct, so
	 * onActivityResult can tell the slot and the step from the code alone; for example, 500 is the
	 * gallery pick for slot 1 (iv2) and 1300 is the crop for slot 3 (iv4).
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
	 * Each slot has one fixed temp file, temp0.jpg to temp3.jpg under the app image directory. The
	 * camera writes into it, the crop overwrites it, and both the upload and the preview read it,
	 * so a slot's new pick replaces its old file.
	 */
	private Uri[] takephotoUri = new Uri[4];
	private boolean isCropSucceed;
	private View loading;
	/**
	 * Server path for each slot, indexed like takephotoUri (slot 0 is iv1). Each entry stays ""
	 * until an upload for that slot returns returncode 0.
	 */
	private String[] mImageAddress={"","","",""};
	private TextView tvpublish;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The temp URIs are built here, before the layout is set, so they exist before any slot
		// can be tapped.
		takephotoUri[0] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp0.jpg"));
		takephotoUri[1] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp1.jpg"));
		takephotoUri[2] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp2.jpg"));
		takephotoUri[3] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp3.jpg"));
		setContentView(R.layout.publish_image_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv1.setOnClickListener(this);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv2.setOnClickListener(this);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv3.setOnClickListener(this);
		iv4 = (ImageView) findViewById(R.id.iv4);
		iv4.setOnClickListener(this);
		tvpublish=(TextView) findViewById(R.id.tvpublish);
		tvpublish.setOnClickListener(this);
		loading=findViewById(R.id.loading);
	}

	@Override
	public void onClick(View v) {
		// The four cases are identical except for the slot: iv1 uses index 0 with Camera_Request0
		// and Gallery_Request0, and so on up to iv4 with index 3.
		switch (v.getId()) {
		case R.id.iv1:
		{
			TakePhotoDialog photoDialog = new TakePhotoDialog(PublishImageActivity.this, R.style.confirmDialogStyle);
			photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {

				@Override
				public void onGalleryClick() {
					isCropSucceed=false;
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						PublishImageActivity.this.startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					isCropSucceed=false;
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera writes the full-size photo into the slot's temp
					// file, so the camera result needs no data intent, and the crop reads from
					// that same file.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							takephotoUri[0]);
					PublishImageActivity.this.startActivityForResult(intent, Camera_Request0);
				}
			});
			photoDialog.show();
		}
		break;
		case R.id.iv2:
		{
			TakePhotoDialog photoDialog = new TakePhotoDialog(PublishImageActivity.this, R.style.confirmDialogStyle);
			photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {

				@Override
				public void onGalleryClick() {
					isCropSucceed=false;
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						PublishImageActivity.this.startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					isCropSucceed=false;
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							takephotoUri[1]);
					PublishImageActivity.this.startActivityForResult(intent,
							Camera_Request1);
				}
			});

			photoDialog.show();
		}
		break;
		case R.id.iv3:
		{
			TakePhotoDialog photoDialog = new TakePhotoDialog(PublishImageActivity.this, R.style.confirmDialogStyle);
			photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {

				@Override
				public void onGalleryClick() {
					isCropSucceed=false;
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						PublishImageActivity.this.startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					isCropSucceed=false;
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							takephotoUri[2]);
					PublishImageActivity.this.startActivityForResult(intent,
							Camera_Request2);
				}
			});

			photoDialog.show();
		}
		break;
		case R.id.iv4:
		{
			TakePhotoDialog photoDialog = new TakePhotoDialog(PublishImageActivity.this, R.style.confirmDialogStyle);
			photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {

				@Override
				public void onGalleryClick() {
					isCropSucceed=false;
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						PublishImageActivity.this.startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCameraClick() {
					isCropSucceed=false;
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							takephotoUri[3]);
					PublishImageActivity.this.startActivityForResult(intent,
							Camera_Request3);
				}
			});

			photoDialog.show();
		}
		break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed step at any stage ends the chain here, leaving the slot's previous
		// image and address unchanged.
		if (resultCode != RESULT_OK){
			return;
		}
		// For each slot, a camera result crops the temp file onto itself, a gallery result crops
		// the picked content URI into the temp file, and a crop result triggers the upload and the
		// preview.
		if (requestCode == Camera_Request0){
			cropPic(takephotoUri[0], Crop_Request0, takephotoUri[0]);
		}
		else if (requestCode == Gallery_Request0){
			Uri photouri = data.getData();
			cropPic(photouri, Crop_Request0, takephotoUri[0]);
		}
		else if (requestCode == Crop_Request0 && data != null && null != data.getExtras()) {
			// The upload starts before the decode, and both read the temp file that the crop wrote
			// through its "output" extra.
			upLoadImage(0);
			Bitmap bitmap=null;
			// Decode failures, including out-of-memory errors, are caught; the bitmap then stays
			// null, and setImageBitmap(null) clears the slot's view.
			try {
				bitmap=BitmapFactory.decodeFile(takephotoUri[0].getPath());
			} catch (Throwable t) {
				t.printStackTrace();
			}
			iv1.setImageBitmap(bitmap);
		}

		else if (requestCode == Camera_Request1){
			cropPic(takephotoUri[1], Crop_Request1, takephotoUri[1]);
		}
		else if (requestCode == Gallery_Request1){
			Uri photouri = data.getData();
			cropPic(photouri, Crop_Request1, takephotoUri[1]);
		}
		else if (requestCode == Crop_Request1 && data != null && null != data.getExtras()) {
			upLoadImage(1);
			Bitmap bitmap=null;
			try {
				bitmap=BitmapFactory.decodeFile(takephotoUri[1].getPath());
			} catch (Throwable t) {
				t.printStackTrace();
			}
			iv2.setImageBitmap(bitmap);
		}

		else if (requestCode == Camera_Request2){
			cropPic(takephotoUri[2], Crop_Request2, takephotoUri[2]);
		}
		else if (requestCode == Gallery_Request2){
			Uri photouri = data.getData();
			cropPic(photouri, Crop_Request2, takephotoUri[2]);
		}
		else if (requestCode == Crop_Request2 && data != null && null != data.getExtras()) {
			upLoadImage(2);
			Bitmap bitmap=null;
			try {
				bitmap=BitmapFactory.decodeFile(takephotoUri[2].getPath());
			} catch (Throwable t) {
				t.printStackTrace();
			}
			iv3.setImageBitmap(bitmap);
		}

		else if (requestCode == Camera_Request3){
			cropPic(takephotoUri[3], Crop_Request3, takephotoUri[3]);
		}
		else if (requestCode == Gallery_Request3){
			Uri photouri = data.getData();
			cropPic(photouri, Crop_Request3, takephotoUri[3]);
		}
		else if (requestCode == Crop_Request3 && data != null && null != data.getExtras()) {
			upLoadImage(3);
			Bitmap bitmap=null;
			try {
				bitmap=BitmapFactory.decodeFile(takephotoUri[3].getPath());
			} catch (Throwable t) {
				t.printStackTrace();
			}
			iv4.setImageBitmap(bitmap);
		}
	}

	/**
	 * Shows the loading overlay and posts the slot's temp file as multipart field "content", with
	 * ext=jpg, to the upload URL. When the post finishes, it parses the reply and stores
	 * result.full_path for this slot if returncode is 0. Index must be 0–3.
	 */
	public void upLoadImage(final int index) {
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		params.put("ext", "jpg");
		// getEncodedPath of the file URI gives the path of the cropped temp file on disk.
		HttpMultipartPost post = new HttpMultipartPost(PublishImageActivity.this, UrlHelper.makeUpImage(), params, takephotoUri[index].getEncodedPath(), "content");
		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener() {
			@Override
			public void finished(boolean ret, String result) {
				try {
					MyJSONObject resultdata = new MyJSONObject(result);
					int returnCode = resultdata.getInt("returncode");
					// A non-zero returncode leaves the slot's earlier address in place.
					if (returnCode == 0) {
						MyJSONObject obj = resultdata.getMyJSONObject("result");
						mImageAddress[index]=obj.getString("full_path");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// An unparsable reply resets the slot's address to "", so no earlier path
					// survives.
					mImageAddress[index]="";
				}
				// The overlay is hidden after both a parsed reply and a JSON parse failure.
				loading.setVisibility(View.GONE);
			}
		});
		post.execute();
	}



    /**
     * 裁剪图片方法实现
     * 
     * @param uri
     */
    private void cropPic(Uri uri, int cropRequest, Uri outUri) {
        // Asks the system crop activity for a 1:1 area scaled to 600x600. The result is written as
        // JPEG to outUri instead of being returned as a bitmap (return-data false). The crop
        // result comes back under cropRequest.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", 600);  
        intent.putExtra("outputY", 600);          
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("output", outUri); 
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, cropRequest);
    }
    
    
}
