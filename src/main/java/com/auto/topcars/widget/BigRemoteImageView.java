/*
 * An image view that downloads a remote picture, caches it on the SD card and in memory, and shows
 * a fill-up progress effect while it loads. setImageUrl tries the memory cache first, then the
 * file name that ImageDb records for the URL. Only when both miss does it switch to porterduff
 * mode and submit a download. The worker streams the response into a file and posts
 * UPDATE_PROGRESS fractions to mHandler. At the end it posts FILL_IMG with the URL, and the
 * handler reloads the image from SD if the view's tag still equals that URL. In porterduff mode,
 * onDraw paints a placeholder and covers its unloaded rows. Once a real bitmap is set, normal
 * drawing takes over.
 */
package com.auto.topcars.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Toast;

import com.auto.topcars.R;
import com.auto.topcars.data.Constants;
import com.auto.topcars.db.ImageDb;
import com.auto.topcars.entity.ImageCacheEntity;
import com.auto.topcars.utils.SystemHelper;
import com.polites.android.GestureImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BigRemoteImageView extends GestureImageView {
	public static final int FG_HEIGHT = 1;
	public static final int TEXT_COLOR = 0x77FF0000;
	public static final int FOREGROUND_COLOR = 0xFF333333;
	private static int MAX_THREAD_COUNT = 10;
	public static final int FONT_SIZE = 30;
	/**
	 * The pool is shared by all instances, so at most ten downloads run at once and further ones
	 * wait in the queue.
	 */
	public static ExecutorService threadPool = Executors
			.newFixedThreadPool(MAX_THREAD_COUNT);
	/**
	 * These are the what-codes that the download thread posts to mHandler, which runs on the
	 * looper of the thread that built the view.
	 */
	private final int UPDATE_PROGRESS = 1;
	private final int FILL_IMG = 2;
	private final int HAVE_NOT_SPACE=3;
	private Bitmap bitmapBg;
	private Bitmap bitmapFg;
	private int width, height;
	private Paint paint;
	private float progress;
	/**
	 * True while the placeholder-and-progress drawing is active. It is cleared once a real bitmap
	 * is taken from the memory cache or the SD card.
	 */
	private boolean porterduffMode = true;
	public Drawable mBackgroundDrawable;
	/**
	 * This is the last non-empty URL passed to setImageUrl. FILL_IMG looks this URL up in ImageDb,
	 * not the URL carried in the message.
	 */
	private String mUrl = "";
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_PROGRESS:
				setProgress((Float) msg.obj);
				break;
			case FILL_IMG:
				// The view may have been given another tag before the download ended, so a result
				// is applied only while getTag() still equals the finished URL.
				if (msg.obj.toString().equals(BigRemoteImageView.this
						.getTag())) {
					String imgname = ImageDb.getInstance().search(mUrl);
					if (!imgname.equals(""))
						loadImgFromSD(msg.obj.toString(), imgname);
				}
				break;
				//SD卡空间不足
			case HAVE_NOT_SPACE:
				Toast.makeText(mContext, "SD卡空间不足", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	private Context mContext;

	/**
	 * The placeholder bitmap and the strip bitmap are recycled on detach. onAttachedToWindow
	 * rebuilds them if the view is shown again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (bitmapBg != null && !bitmapBg.isRecycled()) {
			bitmapBg.recycle();
			bitmapBg = null;
		}
		if (bitmapFg != null && !bitmapFg.isRecycled()) {
			bitmapFg.recycle();
			bitmapFg = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (bitmapBg == null) {
			decodeBackground();
			if (porterduffMode) {
				width = bitmapBg.getWidth();
				height = bitmapBg.getHeight();
			}
		}
		if (bitmapFg == null)
			bitmapFg = createForegroundBitmap(width);
	}

	public BigRemoteImageView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public BigRemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public BigRemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	@SuppressLint("NewApi")
	private void init() {

		try {
			// 3.0 以上通过反射切换为软件图层，使 PorterDuff 混合正常生效
			if (Build.VERSION.SDK_INT > 10) {
				Class<?> viewClass = Class.forName("android.widget.FrameLayout");
				Method method = viewClass.getMethod("setLayerType",
						new Class[] { Integer.TYPE, Paint.class });
				method.invoke(this, 1, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		paint = new Paint();
		paint.setFilterBitmap(false);
		paint.setAntiAlias(true);

		// Initial dimensions come from the placeholder, so progress drawing works before any URL
		// has been set.
		decodeBackground();
		width = bitmapBg.getWidth();
		height = bitmapBg.getHeight();

		bitmapFg = createForegroundBitmap(width);
	}

	private void decodeBackground() {
		final Options opt = new Options();
		opt.inDither = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		bitmapBg = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_big_img, opt);
	}

	/**
	 * Builds a strip one pixel tall in FOREGROUND_COLOR. onDraw stamps it once per covered row.
	 */
	private Bitmap createForegroundBitmap(int w) {
		Bitmap bm = Bitmap.createBitmap(w, FG_HEIGHT, Config.ARGB_8888);
		Canvas c = new Canvas(bm);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(FOREGROUND_COLOR);

		c.drawRect(0, 0, w, FG_HEIGHT, p);
		return bm;
	}

	@SuppressLint("NewApi")
	@Override
	public void onDraw(Canvas canvas) {
		if (porterduffMode) {
			// The placeholder is centred. For example, a 300-pixel-wide view with a 200-pixel-wide
			// bitmap gives left = 50.
			int left = (getWidth() - width) / 2;
			int top = (getHeight() - height) / 2;
			canvas.drawBitmap(bitmapBg, left, top, paint);

			// SRC_ATOP restricts the strip to pixels the placeholder has already painted. Older
			// versions use DARKEN instead.
			if (Build.VERSION.SDK_INT > 10) {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			} else {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
			}

			// Rows covered from the top. With progress 0.25 and height 200, coveredRows = 150, so only the
			// bottom 50 rows show as filled.
			int coveredRows = height - (int) (progress * height);
			for (int i = 0; i < coveredRows; i++) {
				canvas.drawBitmap(bitmapFg, left, top + i, paint);
			}

			// Clearing the mode stops the shared paint from affecting how the background is drawn
			// in the next frame.
			paint.setXfermode(null);
		} else {
			super.onDraw(canvas);
		}
	}

	/**
	 * progress 范围是 0 ~ 1
	 * 
	 * @param progress
	 */
	public void setProgress(float progress) {
		// Progress is ignored once a real bitmap is shown, so progress messages that arrive late
		// do not redraw the placeholder.
		if (porterduffMode) {
			this.progress = progress;
			invalidate();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The background is kept so setImageUrl can put back the XML background when the view is
		// reused.
		mBackgroundDrawable = this.getBackground();
	}

	public void setImageUrl(String url) {
		// An empty URL clears the image and leaves both mUrl and the drawing mode unchanged.
		if (url.equals("")) {
			super.setImageBitmap(null);
			return;
		}
		mUrl = url;

		if (mBackgroundDrawable != null)
			BigRemoteImageView.this
					.setBackgroundDrawable(mBackgroundDrawable);
		// On a memory-cache hit the bitmap is shown at once. On a miss, checkDb tries the SD file,
		// and only if that fails is progress reset to zero and a download started.
		if (ImageCacheEntity.getInstance().getBitmapFromMemCache(url) != null) {
			porterduffMode = false;
			setImageBitmap(ImageCacheEntity.getInstance()
					.getBitmapFromMemCache(url));
		} else {
			if (!checkDb(url)) {
				porterduffMode = true;
				progress = 0;
				if (bitmapBg != null) {
					width = bitmapBg.getWidth();
					height = bitmapBg.getHeight();
					bitmapFg = createForegroundBitmap(width);
				}
				invalidate();
				this.loadImg(url);
			}
		}
	}

	/**
	 * Returns false when ImageDb has no name for the URL, or when the file is missing or fails to
	 * decode.
	 */
	private boolean checkDb(String url) {
		String imgname = ImageDb.getInstance().search(url);
		if (imgname.equals(""))
			return false;
		else
			return loadImgFromSD(url, imgname);
	}

	protected void loadImg(final String TaskUrl) {

		threadPool.submit(new Runnable() {
			@Override
			public void run() {
				// Without SD space nothing is written and no FILL_IMG is posted, so the
				// placeholder keeps its last progress.
				if(!SystemHelper.sdCardHaveSpace()){
					mHandler.sendEmptyMessage(HAVE_NOT_SPACE);
					return;
				}
				FileOutputStream fos = null;
				InputStream ins = null;
				// The last path segment, renamed and prefixed with a hash of the whole URL, e.g.
				// ".../c.jpg" becomes "<hash>_c.tmp" and ".../d.png" becomes "<hash>_d.pngtmp".
				String filename = TaskUrl.substring(TaskUrl.lastIndexOf('/') + 1);
				filename = filename.replace(".jpg", ".tmp");
				filename = filename.replace(".png", ".pngtmp");
				filename = Integer.toHexString(TaskUrl.hashCode()) + "_" + filename;
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(TaskUrl);
				httpGet.setHeader("Referer", "http://www.autohome.com.cn/china");
				try {
					fos = new FileOutputStream(new File(Constants.getAppPathImg()
							+ File.separator + filename));
					HttpResponse httpResponse = httpClient.execute(httpGet);
					HttpEntity httpEntity = httpResponse.getEntity();
					// Progress is bytes read divided by Content-Length: after 512 of 2048 bytes
					// the message carries 0.25. One message is posted for each 256-byte read.
					long length = httpEntity.getContentLength();
					ins = httpEntity.getContent();
					if (ins != null) {
						byte[] buf = new byte[256];
						int ch = -1;
						int count = 0;
						while ((ch = ins.read(buf)) != -1) {
							fos.write(buf, 0, ch);
							count += ch;
							mHandler.sendMessage(mHandler.obtainMessage(UPDATE_PROGRESS,
									count * 1.0f / length));
						}
						// The file is registered in ImageDb only after the whole stream has been
						// copied. A transfer that throws partway leaves no entry.
						ImageDb.getInstance().add(TaskUrl, filename);
					} // end if
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					try {
						if (fos != null)
							fos.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					try {
						if (ins != null)
							ins.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				// FILL_IMG is posted whether or not the download succeeded, and the handler
				// decides what to show based on ImageDb.
				mHandler.sendMessage(mHandler.obtainMessage(FILL_IMG, TaskUrl));
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		width = bm.getWidth();
		height = bm.getHeight();
		bitmapFg = createForegroundBitmap(width);
		super.setImageBitmap(bm);
		invalidate();// 不加某些系统可能不刷新
	}

	/**
	 * Called on the view's thread from setImageUrl and from mHandler. Porterduff mode is switched
	 * off as soon as the file opens, even if decoding fails afterwards.
	 */
	protected boolean loadImgFromSD(final String imgUrl, String imgname) {
		File file = new File(Constants.getAppPathImg() + "/" + imgname);
		if (!file.exists()) {
			return false;
		}
		boolean result = true;
		final Options opt = new Options();
		opt.inDither = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (fs == null) {
			return false;
		} else {
			porterduffMode = false;
			Bitmap bm = null;
			try {
				bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
			} catch (Exception e) {
				result = false;
				e.printStackTrace();
			} finally {
				try {
					fs.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			if (bm != null) {
				if (imgUrl.equals(getTag()))
					setImageBitmap(bm);
				// The decoded bitmap is cached under its URL even when the view's tag has moved on
				// to another URL.
				ImageCacheEntity.getInstance().addBitmapToMemoryCache(imgUrl, bm);
			} else {
				result = false;
			}
		}
		return result;
	}

}
