/*
 * A dialog that asks whether a photo should come from the camera or the gallery. It reports the
 * choice through an optional listener and closes after any tap. Each show widens the window to 80%
 * of the display width.
 */
package com.auto.topcars.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.auto.topcars.R;

/**
 * 选择图片来源的对话框: rows 拍照 / 相册 / 取消. A choice calls the listener, when one is set, then
 * dismisses; cancel only dismisses.
 */
public class TakePhotoDialog extends Dialog implements View.OnClickListener {

	/**
	 * Kept for inflating the layout in init.
	 */
	private Context mContext;

	public interface OnTakePhotoClickListener {
		void onGalleryClick();

		void onCameraClick();
	}

	/**
	 * May be null; a choice then only dismisses the dialog.
	 */
	private OnTakePhotoClickListener clickListener;

	public void setOnPhotoClickListener(OnTakePhotoClickListener listener) {
		this.clickListener = listener;
	}

	public TakePhotoDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		init();
	}

	private void init() {
		// Inflated without a root, so the size is given explicitly when the content is added.
		View view = LayoutInflater.from(mContext).inflate(R.layout.take_photo_dialog, null);
		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.findViewById(R.id.tvtakephoto_camera).setOnClickListener(this);
		view.findViewById(R.id.tvtakephoto_gallery).setOnClickListener(this);
		view.findViewById(R.id.tvtakephoto_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvtakephoto_camera:
			if (clickListener != null) {
				// The callback runs while the dialog is still showing, because dismiss comes after
				// it.
				clickListener.onCameraClick();
			}
			dismiss();
			break;
		case R.id.tvtakephoto_gallery:
			if (clickListener != null) {
				clickListener.onGalleryClick();
			}
			dismiss();
			break;
		case R.id.tvtakephoto_cancel:
			dismiss();
			break;
		}
	}

	@Override
	public void show() {
		// 对话框宽度设为屏幕宽度的0.8
		super.show();
		// Runs after super.show(), so the width is applied again on every show.
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		// Example: a 1080 px wide display gives 864 px.
		int width = (int) (d.getWidth() * 0.8);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = width;
		getWindow().setAttributes(lp);
	}
}
