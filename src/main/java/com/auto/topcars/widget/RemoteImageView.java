/*
 * Shows a picture from a URL, taking it first from the in-memory cache, then from a downloaded
 * file found through ImageDb, and otherwise downloading it on a shared pool of worker threads. A
 * result is applied only while the view's tag still equals the URL, so callers must set the tag
 * before requesting. Workers post results to mHandler so that only its thread changes the view.
 * onBegin pauses and resumes loading, and the optional round mode clips each bitmap before it is
 * shown.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.auto.topcars.Interface.IImageDoLoadListener;
import com.auto.topcars.data.Constants;
import com.auto.topcars.db.ImageDb;
import com.auto.topcars.entity.ImageCacheEntity;
import com.auto.topcars.utils.SystemHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteImageView extends ImageView implements IImageDoLoadListener {
	/**
	 * Message codes for mHandler: reload mUrl, show the bitmap in msg.obj, or show a short toast
	 * when there is no storage space.
	 */
	private static final int BEGIN_LOAD_IMG = 1;
	private static final int FILL_IMG = 2;
	private static final int HAVE_NOT_SPACE = 3;

	/**
	 * Static, so every instance shares the same 15 workers, and further tasks wait in the pool's
	 * queue.
	 */
	private static int MAX_THREAD_COUNT = 15;
	public static ExecutorService threadPool = Executors
			.newFixedThreadPool(MAX_THREAD_COUNT);
	/**
	 * Read on a worker when a download task starts, not when it is queued, so a task queued before
	 * onBegin(false) skips its download entirely.
	 */
	protected boolean mIsShownImg = true;

	private boolean mIsRound = false;

	private String mUrl = "";
	private Context mContext;
	/**
	 * Placeholder captured after inflation and re-applied before each load, through the override
	 * below that puts it in the image slot.
	 */
	public Drawable mBackgroundDrawable;

	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BEGIN_LOAD_IMG:
				RemoteImageView.this.setImageUrl(mUrl);
				break;
			case FILL_IMG:
				RemoteImageView.this.setImageBitmap((Bitmap) msg.obj);
				break;
			case HAVE_NOT_SPACE:
				Toast.makeText(mContext, "SD卡空间不足", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public RemoteImageView(Context context) {
		super(context);
		mContext = context;
		setScaleType(ScaleType.FIT_CENTER);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setScaleType(ScaleType.FIT_CENTER);
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setIsRound(boolean isRound) {
		mIsRound = isRound;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mBackgroundDrawable = getBackground();
	}

	/**
	 * Checks in order: memory cache, but only when the tag already equals the URL; then a
	 * non-empty recorded file; then download. Null or empty input returns early and leaves mUrl
	 * unchanged.
	 */
	public void setImageUrl(final String url) {
		if (url == null || "".equals(url)) {
			return;
		}
		mUrl = url;
		// Putting the placeholder back replaces any earlier picture while the new one loads.
		if (mBackgroundDrawable != null)
			setBackgroundDrawable(mBackgroundDrawable);

		if ((ImageCacheEntity.getInstance().getBitmapFromMemCache(url) != null)
				&& url.equals(getTag())) {
			setImageBitmap(ImageCacheEntity.getInstance().getBitmapFromMemCache(
					url));
			return;
		}

		if (!isExit(url)) {
			loadImg(url);
		} else {
			// Decoding a file that is already on disk still runs on the pool, keeping decoding off
			// the caller's thread.
			threadPool.submit(new Runnable() {
				@Override
				public void run() {
					createBitmap(url);
				}
			});
		}
	}

	/**
	 * Only records the URL and restores the placeholder, without loading anything; an empty string
	 * clears the image instead.
	 */
	public void setImageUrlByHander(String url) {
		if (url.equals("")) {
			setImageBitmap(null);
		} else {
			mUrl = url;
			if (mBackgroundDrawable != null)
				setBackgroundDrawable(mBackgroundDrawable);
		}
	}

	@Override
	public void onBegin(boolean begin) {
		mIsShownImg = begin;
		if (mHandler.hasMessages(BEGIN_LOAD_IMG)) {
			mHandler.removeMessages(BEGIN_LOAD_IMG);
		}
		if (begin) {
			mHandler.sendEmptyMessageDelayed(BEGIN_LOAD_IMG, 300);
		}
	}

	protected void loadImg(final String taskUrl) {
		threadPool.submit(new Runnable() {
			@Override
			public void run() {
				if (mIsShownImg) {
					if (!SystemHelper.sdCardHaveSpace()) {
						mHandler.sendEmptyMessage(HAVE_NOT_SPACE);
					} else {
						FileOutputStream fos = null;
						InputStream ins = null;
						// The file name is a hash of the whole URL plus the last path segment with
						// its extension rewritten, e.g. ".../cars/a1.jpg" becomes "<hash>_a1.tmp".
						String filename = Integer.toHexString(taskUrl.hashCode()) + "_"
								+ taskUrl.substring(taskUrl.lastIndexOf('/') + 1);
						filename = filename.replace(".jpg", ".tmp");
						filename = filename.replace(".png", ".pngtmp");
						try {
							// The output file is opened before connecting, so a failed request can
							// leave a file that has no ImageDb entry.
							fos = new FileOutputStream(new File(new File(
									Constants.getAppPathImg()), filename));
							URL imageUrl = new URL(taskUrl);
							HttpURLConnection con = (HttpURLConnection) imageUrl
									.openConnection();
							con.setDoInput(true);
							con.connect();
							ins = con.getInputStream();
							byte[] buf = new byte[256];
							int len;
							while ((len = ins.read(buf)) != -1) {
								fos.write(buf, 0, len);
							}
							// The entry is recorded only after the whole body was copied without
							// an exception.
							ImageDb.getInstance().add(taskUrl, filename);
						} catch (Exception e) {
							Log.e(getClass().getName(),
									"Couldn't load bitmap from url: " + taskUrl
											+ " e = " + e);
						} finally {
							if (ins != null) {
								try {
									ins.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						// Runs whether or not the download succeeded, and leaves the outcome to
						// the ImageDb lookup.
						createBitmap(taskUrl);
					}
				}
			}
		});
	}

	/**
	 * The tag is checked before the lookup and again after decoding because the view can be
	 * rebound to another URL meanwhile. A decoded bitmap is cached even when it is no longer
	 * posted.
	 */
	private void createBitmap(final String taskUrl) {
		if (taskUrl.equals(getTag())) {
			String imgname = ImageDb.getInstance().search(taskUrl);
			if (!imgname.equals("")) {
				Bitmap bitmap = getBitmap(taskUrl, imgname);
				if (bitmap != null) {
					ImageCacheEntity.getInstance().addBitmapToMemoryCache(
							taskUrl, bitmap);
					if (taskUrl.equals(getTag())) {
						Message msg = mHandler.obtainMessage(FILL_IMG, bitmap);
						mHandler.sendMessage(msg);
					}
				}
			}
		}
	}

	// 从下载目录中读取图片
	private Bitmap getBitmap(String taskUrl, String imgname) {
		// Catching Throwable also covers decoding errors such as OutOfMemoryError. The method then
		// returns null, and the caller skips the image.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(Constants.getAppPathImg()
					+ File.separator + imgname);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		// The drawable becomes the image content, not the view background, so a loaded bitmap
		// replaces it.
		mBackgroundDrawable = drawable;
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		if (mIsRound && bm != null) {
			Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
			final RectF rectF = new RectF(rect);
			// Half the width as the corner radius makes a square bitmap a circle: for 100x100 the
			// radius is 50.
			final float roundPx = bm.getWidth() / 2;
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			// SRC_IN keeps the bitmap's pixels only where the rounded shape was drawn, so the grey
			// color never shows.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bm, rect, rect, paint);
			super.setImageBitmap(output);
		} else {
			super.setImageBitmap(bm);
		}
	}

	/**
	 * True only when ImageDb returns a non-empty name and that name is a regular file longer than
	 * zero bytes.
	 */
	private boolean isExit(String imgUrl) {
		boolean result = false;
		String imgname = ImageDb.getInstance().search(imgUrl);
		if (!imgname.equals("")) {
			File file = new File(Constants.getAppPathImg() + "/" + imgname);
			if (file.isFile()) {
				if (file.length() > 0) {
					result = true;
				}
			}
		}
		return result;
	}
}
