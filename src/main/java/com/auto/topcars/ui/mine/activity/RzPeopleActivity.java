/*
 * Collects a personal certification: a name, an ID number and a cropped picture taken with the
 * camera or picked from the gallery, then uploads them together. Clicks go through TakePhotoDialog
 * to startActivityForResult. onActivityResult sends camera and gallery results on to cropPic, and
 * a crop result shows the preview and sets isCropSucceed. The confirm button checks the two text
 * fields and the flag before calling upLoadImage. The takephotoUri file is shared by the camera
 * output, the crop output, the preview decode and the upload. onRequestSucceed and onRequestError
 * handle results from the base class's request mechanism.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.data.Constants;
import com.auto.topcars.utils.HttpMultipartPost;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.volley.MyJSONObject;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.TakePhotoDialog;

import java.io.File;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class RzPeopleActivity extends BaseActivity implements View.OnClickListener
{
	
	private TextView ivback;
	private View piclayout;
	private TextView tvok;
	private ImageView ivresult;
	private View loading;
	private EditText etname;
	private EditText etnumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the layout is loaded; because the file name is fixed, each new photo or crop
		// overwrites the last one.
		takephotoUri = Uri.fromFile(new File(Constants.getAppPathImg(), "temp0.jpg"));
		
		setContentView(R.layout.mine_rzpeople_activity);
	}
	
	@Override
	protected void fillStaticUI()
	{
		super.fillStaticUI();
		
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		
		etname = (EditText) findViewById(R.id.etname);
		// Prefills the name from the stored MemberName value, or leaves it empty when no value is
		// stored.
		etname.setText(SPUserHelper.getInstance().getString("MemberName", ""));
		
		etnumber = (EditText) findViewById(R.id.etnumber);
		
		piclayout = findViewById(R.id.piclayout);
		piclayout.setOnClickListener(this);
		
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
			case R.id.piclayout:
				// Each dialog choice starts an activity whose result comes back to
				// onActivityResult under its request code.
				TakePhotoDialog photoDialog = new TakePhotoDialog(RzPeopleActivity.this, R.style.confirmDialogStyle);
				photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener()
				{
					
					@Override
					public void onGalleryClick()
					{
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						try
						{
							// An exception from starting the chooser is only printed.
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
						// The camera saves the full photo to the shared file, which is then
						// cropped in place.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri);
						startActivityForResult(intent, Camera_Request0);
					}
				});
				photoDialog.show();
				break;
			case R.id.tvok:
				// The checks run in order: name, ID number, then image, so only the first missing
				// item is reported. Only completely empty text is rejected, so whitespace passes.
				if (etname.getText().toString().equals(""))
				{
					toast("请输入姓名");
				}
				else if (etnumber.getText().toString().equals(""))
				{
					toast("请输入身份证号");
				}
				else if (!isCropSucceed)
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
	
	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs)
	{
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// Hides the loading view for every completed request before the request code is checked.
		loading.setVisibility(View.GONE);
		switch (requestCode)
		{
			case Rz_Request:
				// For Rz_Request the caller gets RESULT_OK and the screen closes.
				toast("申请认证成功,请耐心等待.");
				RzPeopleActivity.this.setResult(RESULT_OK);
				RzPeopleActivity.this.finish();
				break;
		}
		
	}
	
	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs)
	{
		super.onRequestError(requestCode, returnCode, message, objs);
		// Any request error hides the loading view and shows the base class's generic message.
		loading.setVisibility(View.GONE);
		toastException();
		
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
		// Cancelled results are ignored, so an earlier preview and the flag remain.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case Camera_Request0:// 相机结果
				{
					// Source and output are the same file, so the crop overwrites the camera
					// photo.
					cropPic(takephotoUri, Crop_Request0, takephotoUri);
				}
					break;
				case Gallery_Request0:// 图库结果
				{
					Uri photouri = data.getData();
					// The gallery image is cropped into the shared file, so the upload always
					// reads from that path.
					cropPic(photouri, Crop_Request0, takephotoUri);
				}
					break;
				case Crop_Request0: {
					// A crop result with no extras changes neither the preview nor the flag.
					if ((data == null) || (data.getExtras() == null))
					{
						
					}
					else
					{
						Bitmap bitmap = null;
						try
						{
							// The bitmap is decoded from the crop's output file because no data is
							// returned in the intent.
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
		loading.setVisibility(View.VISIBLE);
		StringHashMap params = new StringHashMap();
		// The name and number go as the form fields rz_name and rz_no, next to the image sent
		// under rz_upload.
		params.put("rz_name", etname.getText().toString());
		params.put("rz_no", etnumber.getText().toString());
		
		HttpMultipartPost post = new HttpMultipartPost(RzPeopleActivity.this, UrlHelper.makeRz_PeopleImage(), params, takephotoUri.getEncodedPath(), "rz_upload");
		post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener()
		{
			
			@Override
			public void finished(boolean ret, String result)
			{
				// When ret is false, the transfer failed and the body is not parsed.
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
					// screen. Any other code or unparsable JSON shows the failure message, and the
					// loading view is hidden after that.
					if (jo.getInt("returncode") == 0)
					{
						toast("您的认证信息已申请，请耐心等待.");
						RzPeopleActivity.this.setResult(RESULT_OK);
						RzPeopleActivity.this.finish();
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
