/*
 * Lets the user choose a company certification picture from the camera or the gallery, crop it,
 * preview it and upload it. A click opens TakePhotoDialog, and each choice starts an activity for
 * a result. onActivityResult passes a camera or gallery result on to cropPic, and the crop result
 * shows the preview and sets isCropSucceed. The confirm button uploads only after that flag is
 * set. The same takephotoUri file receives the camera output and the crop output, and it is also
 * the file that is decoded for the preview and uploaded.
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
import com.auto.topcars.widget.TakePhotoDialog;

import java.io.File;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class RzCompanyActivity extends BaseActivity implements View.OnClickListener
{
	
	private TextView ivback;
	private View paylayout;
	private TextView tvok;
	private ImageView ivresult;
	private View loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the layout is loaded; because the file name is fixed, each new photo or crop
		// overwrites the previous one.
		takephotoUri = Uri.fromFile(new File(Constants.getAppPathImg(), "temp0.jpg"));
		
		setContentView(R.layout.mine_rzcompany_activity);
	}
	
	@Override
	protected void fillStaticUI()
	{
		super.fillStaticUI();
		
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		
		paylayout = findViewById(R.id.paylayout);
		paylayout.setOnClickListener(this);
		
		ivresult = (ImageView) findViewById(R.id.ivresult);
		tvok = (TextView) findViewById(R.id.tvok);
		tvok.setOnClickListener(this);
		
		loading = findViewById(R.id.loading);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivback:
				finish();
				break;
			case R.id.paylayout:
				// The dialog offers gallery or camera, and each choice's result comes back to
				// onActivityResult under its request code.
				TakePhotoDialog photoDialog = new TakePhotoDialog(RzCompanyActivity.this, R.style.confirmDialogStyle);
				photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener()
				{
					
					@Override
					public void onGalleryClick()
					{
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						try
						{
							// An exception from starting the chooser is only printed, and the
							// screen stays as it was.
							startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request0);
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
					
					@Override
					public void onCameraClick()
					{
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the photo into the shared file instead of returning it
						// in the intent, so the crop step reads it from there.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri);
						startActivityForResult(intent, Camera_Request0);
					}
				});
				photoDialog.show();
				break;
			case R.id.tvok:
				// Upload waits for a crop result; the flag is never cleared in this class, so an
				// earlier image still counts after a later crop fails.
				if (!isCropSucceed)
				{
					toast("请选择图片。");
				}
				else
				{
					upLoadImage();
				}
				
				break;
		}
		
	}
	
	private final int Rz_Request = 100;
	private final int Camera_Request0 = 100;
	private final int Gallery_Request0 = 200;
	private final int Crop_Request0 = 300;
	private Uri takephotoUri;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the preview and the flag keep their previous state.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case Camera_Request0:// 相机结果
				{
					// Source and destination are the same file, so the cropped image replaces the
					// camera photo in place.
					cropPic(takephotoUri, Crop_Request0, takephotoUri);
				}
					break;
				case Gallery_Request0:// 图库结果
				{
					Uri photouri = data.getData();
					// The picked gallery image is cropped into the shared file, which is then the
					// one that gets uploaded.
					cropPic(photouri, Crop_Request0, takephotoUri);
				}
					break;
				case Crop_Request0: {
					// A crop result with no extras leaves the preview and the flag untouched.
					if ((data == null) || (data.getExtras() == null))
					{
						
					}
					else
					{
						Bitmap bitmap = null;
						try
						{
							// The bitmap is read from the file because the crop intent asks for no
							// data in its result.
							bitmap = BitmapFactory.decodeFile(takephotoUri.getPath());
							
						}
						catch (Throwable t)
						{
							t.printStackTrace();
						}
						ivresult.setVisibility(View.VISIBLE);
						
						ivresult.setImageBitmap(bitmap);
						isCropSucceed = true;
					}
					break;
				}
			}
		}
	}
	
	private boolean isCropSucceed;
	
	/**
	 * Asks the crop activity to write a JPEG to outUri and to keep the bitmap out of the result
	 * intent.
	 */
	private void cropPic(Uri uri, int cropRequest, Uri outUri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("output", outUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, cropRequest);
	}
	
	public void upLoadImage()
	{
		// The loading view stays visible until finished runs.
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		
		// Sends the cropped file's path with an empty parameter map, under the name rz_upload.
		HttpMultipartPost post = new HttpMultipartPost(RzCompanyActivity.this, UrlHelper.makeRzImage(), params, takephotoUri.getEncodedPath(), "rz_upload");
		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener()
		{
			
			@Override
			public void finished(boolean ret, String result)
			{
				// When ret is false, the request failed and the body is not parsed.
				if (!ret)
				{
					toast("认证信息提交失败，请重试.");
					loading.setVisibility(View.GONE);
					return;
				}
				try
				{
					MyJSONObject jo = new MyJSONObject(result);
					// Only returncode 0 counts as success: it returns RESULT_OK and closes the
					// screen, while any other code or a JSON error shows the failure message.
					if (jo.getInt("returncode") == 0)
					{
						toast("您的认证信息已申请，请耐心等待.");
						RzCompanyActivity.this.setResult(RESULT_OK);
						RzCompanyActivity.this.finish();
					}
					else
					{
						toast("认证信息提交失败，请重试.");
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					toast("认证信息提交失败，请重试.");
				}
				loading.setVisibility(View.GONE);
			}
		});
		post.execute(new HttpResponse[0]);
	}
}
