/*
 * A dialog that collects one line of text: init inflates a layout with a title, an input field and
 * two clickable button areas, and onClick reports the user's choice to the listener set through
 * setAddBaseInfoClickListener. Confirming with non-empty text passes the text to onOkClick wrapped
 * in a SelectEntity with id 0. Cancelling calls onCancelClick. Either button dismisses the dialog
 * only when a listener is set, so without one both clicks do nothing. show widens the window to
 * 80% of the display after it appears.
 */
package com.auto.topcars.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.ui.publish.entity.SelectEntity;

public class AddBaseInfoDialog extends Dialog implements View.OnClickListener {

	public void setAddBaseInfoClickListener(OnAddBaseInfoClickListener click) {
		clickListener=click;
	}

	private OnAddBaseInfoClickListener clickListener;
	private Context mContext;
	private EditText etinfo;
	private TextView tvtitle;
	private LinearLayout oklayout;
	private LinearLayout cancellayout;
	private TextView okTv;
	private TextView cancleTv;

	public AddBaseInfoDialog(Context context) {
		super(context);
		mContext=context;
		init();
	}

	public AddBaseInfoDialog(Context context, int theme) {
		super(context, theme);
		mContext=context;
		init();
	}

	public AddBaseInfoDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext=context;
		init();
	}

	/**
	 * Every constructor calls this after setting mContext, because inflation depends on it. The
	 * click handlers are attached to the two layouts, not to the text views inside them.
	 */
	private void init(){
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.add_baseinfo_dialog, null);

		this.addContentView(mView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		tvtitle=(TextView) mView.findViewById(R.id.tvtitle);
		etinfo=(EditText) mView.findViewById(R.id.etinfo);
		
		oklayout=(LinearLayout) mView.findViewById(R.id.oklayout);
		oklayout.setOnClickListener(this);
		cancellayout=(LinearLayout) mView.findViewById(R.id.cancellayout);
		cancellayout.setOnClickListener(this);
		okTv=(TextView) mView.findViewById(R.id.tvok);
		cancleTv=(TextView) mView.findViewById(R.id.tvcancel);
	}
	
	public void setInfo(String title){
		tvtitle.setText(title);
	}
	
	//设置按钮名称
	public void setBtnName(String okName,String cancleName){
		okTv.setText(okName);
		cancleTv.setText(cancleName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//取消
		case R.id.cancellayout:
			if(clickListener!=null){
				clickListener.onCancelClick();
				this.dismiss();
			}
			break;
			//确定
		case R.id.oklayout:
			// With empty input the dialog stays open and no callback runs. Text made only of
			// spaces counts as non-empty and is passed on.
			if(!etinfo.getText().toString().equals("")){
				if(clickListener!=null){
					clickListener.onOkClick(new SelectEntity(0, etinfo.getText().toString()));
					this.dismiss();
				}
			}
			break;
		}
	}

	@Override
	public void show() {
		// super.show() runs first so the window exists before it is resized. For example, a
		// 1080-pixel-wide display gives a width of 864.
		super.show();
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int width = (int) (display.getWidth() * 0.8);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = width;
		getWindow().setAttributes(lp);
	}
	/**
	 * Both callbacks run on the click thread before the dialog is dismissed.
	 */
	public interface OnAddBaseInfoClickListener {
		public void onCancelClick();

		public void onOkClick(SelectEntity vo);

	}

}
