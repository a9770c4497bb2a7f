/*
 * Shows a swipeable full-screen gallery of images from a list held by the application object, and
 * lets the user save the shown image to storage. onCreate copies that shared list and picks the
 * start index from saved state or the launching intent; fillStaticUI then binds the views and
 * selects that index. Selection events keep mImgIndex, the page counter and the title in step.
 * Saving looks up a cached file for the image URL in ImageDb, decodes it, writes it as JPEG and
 * registers it with the media store.
 */
package com.auto.topcars.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.topcars.R;
import com.auto.topcars.adapter.BigImageAdapter;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.MyApplication;
import com.auto.topcars.data.Constants;
import com.auto.topcars.db.ImageDb;
import com.auto.topcars.entity.BigImageEntity;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMShareHelper;
import com.auto.topcars.widget.BigImageGallery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class BigImageActivity extends BaseActivity {

	/**
	 * Zero-based position of the shown image, stored under "imgindex" so a recreated activity
	 * reopens on the same picture.
	 */
	private int mImgIndex;
	private TextView tvtitle;
	private TextView tvback;
	private TextView tvpage;
	private TextView tvdown;
	private TextView tvshare;
	
	private BigImageGallery gallery;
	private BigImageAdapter adapter;
	/**
	 * Holds its own references, so clearing the shared list in onDestroy leaves this list intact.
	 */
	private ArrayList<BigImageEntity> dataList=new ArrayList<BigImageEntity>();
	private UMShareHelper umShare;
	private int umIndex=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the intent extra; with neither, the viewer starts at index 0.
		if (savedInstanceState != null) {
			mImgIndex = savedInstanceState.getInt("imgindex");
		} else {
			mImgIndex = getIntent().getIntExtra("imgindex", 0);
		}
		dataList.clear();
		dataList.addAll(MyApplication.getInstance().getBigImageList());
		umShare=UMShareHelper.getInstance(this);
		setContentView(R.layout.bigimage_activity);
	}

	@Override
	protected void fillStaticUI() {
		tvtitle=(TextView)findViewById(R.id.tvtitle);
		tvback=(TextView)findViewById(R.id.tvback);
		tvpage=(TextView)findViewById(R.id.tvpage);
		tvdown=(TextView)findViewById(R.id.tvdown);
		tvshare=(TextView)findViewById(R.id.tvshare);
		tvback.setOnClickListener(onClick);
		// The counter is one-based: index 2 of a 5-item list shows "3/5".
		tvpage.setText((mImgIndex+1)+"/"+dataList.size());
		tvdown.setOnClickListener(onClick);
		tvshare.setOnClickListener(onClick);
		
		gallery=(BigImageGallery)findViewById(R.id.gallery);
		gallery.setOnItemSelectedListener(onItemSelected);
		adapter=new BigImageAdapter(this);
		gallery.setAdapter(adapter);
		adapter.setList(dataList);
		adapter.notifyDataSetChanged();
		gallery.setSelection(mImgIndex);
	}
	
	private View.OnClickListener onClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tvback:
				finish();
				break;
				
			case R.id.tvdown:
				// Skips saving when nothing is selected (a negative position) or the position is
				// past the list end.
				if(gallery.getSelectedItemPosition()<dataList.size()&&gallery.getSelectedItemPosition()>=0){
					String imgurl=((BigImageEntity)adapter.getItem(gallery.getSelectedItemPosition())).getImgUrl();
					// Keeps the text after the last '/', so "a/b/c.jpg" gives "c.jpg"; a URL with
					// no '/' is used whole.
					String filename=imgurl.substring(imgurl.lastIndexOf('/')+1);
					// Reads only the locally cached copy; an image not yet cached yields null and
					// the failure toast.
					Bitmap bmp=getfromDb(imgurl);
					if(bmp!=null&&filename!=null){
						String path=saveBitmap(bmp,filename);
						if(path!=null){
							Toast.makeText(BigImageActivity.this, "图片成功保存于:"+path, Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(BigImageActivity.this, "图片保存失败!", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(BigImageActivity.this, "图片保存失败!", Toast.LENGTH_LONG).show();
					}
				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Menu items are matched by their title text and routed to the same handler as the on-screen
	 * views.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		String title=menuItem.getTitle().toString();
		if("分享".equals(title)){
			onClick.onClick(tvshare);
		}else if("下载".equals(title)){
			onClick.onClick(tvdown);
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("imgindex", mImgIndex);
	}

	protected void onDestroy() {
		// Empties the shared list so it does not outlive this viewer.
		MyApplication.getInstance().getBigImageList().clear();
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private AdapterView.OnItemSelectedListener onItemSelected=new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Keeping the index current lets onSaveInstanceState record the last image viewed.
			mImgIndex=position;
			tvpage.setText((mImgIndex+1)+"/"+dataList.size());
			tvtitle.setText(dataList.get(position).getImgName());
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};
	
	/**
	 * Returns null when ImageDb gives an empty path, when decoding fails, or when it runs out of
	 * memory; the stored path is relative to the app image folder.
	 */
	public Bitmap getfromDb(String url) {
		Bitmap bm = null;
		String imgPath = ImageDb.getInstance().search(url);
		if(imgPath.equals("")){
			bm=null;
		}else{
			try {
				bm = BitmapFactory
						.decodeFile(Constants.getAppPathImg() + "/" + imgPath);
			} catch (OutOfMemoryError ex) {
				// The error is caught so a too-large image makes the save fail instead of crashing
				// the screen.
				System.gc();
				System.gc();
				System.gc();
				ex.printStackTrace();
			}
		}
		return bm;
	}

	/**
	 * Returns the file path even if the media store insert throws; null comes only from a failed
	 * file write.
	 */
	private String saveBitmap(Bitmap bitmap,String filename) {
		String filepath = saveBitmapFile(bitmap, filename);
		if (filepath == null) {
			return null;
		}
		try {
			Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentValues values = new ContentValues(7);
			values.put(Images.Media.TITLE, "海淘车");
			values.put(Images.Media.DISPLAY_NAME, "海淘车");
			values.put(Images.Media.DATE_TAKEN, "");
			values.put(Images.Media.MIME_TYPE, "image/jpeg");
			values.put(Images.Media.ORIENTATION, "");
			values.put(Images.Media.DATA, filepath);
			values.put(Images.Media.SIZE, "");
			ContentResolver cr = getContentResolver();
			// Registering the file lets other apps' galleries list it; an error here is only
			// logged.
			cr.insert(STORAGE_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filepath;
	}

	/**
	 * Writes a JPEG at quality 100 named after the URL, replacing any same-named file in the save
	 * folder.
	 */
	private String saveBitmapFile(Bitmap bitmap,String filename) {
		File file = new File(Constants.getAppPathSave(), filename);
		boolean saved = false;
		// With too little space, only a toast is shown and null is returned.
		if (SystemHelper.sdCardHaveSpace()) {
			FileOutputStream out = null;
			try {
			
				out = new FileOutputStream(file);
				// saved becomes true only when compress reports success, which decides the return
				// value.
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					out.flush();
					out.close();
					saved = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the stream on the exception paths too; a second close after success is
				// harmless.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Toast.makeText(this, "SD卡空间不足，可能会影响使用，请清理SD卡！", Toast.LENGTH_SHORT)
					.show();
		}
		// The bitmap is recycled on every path, so callers must not draw it afterwards; getfromDb
		// decodes a fresh one for each save.
		bitmap.recycle();
		// The path is returned only when the write above succeeded; otherwise null.
		return saved ? file.getPath() : null;
	}

}
