/*
 * A confirm dialog that shows one phone number above OK and cancel buttons. The constructors
 * inflate the layout and wire both button layouts through init. setTel fills in the number,
 * onClick forwards the tap to the listener and dismisses, and show sets the window width to 80% of
 * the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auto.topcars.R;

public class ConfirmTelDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private LinearLayout oklayout;
    private LinearLayout cancellayout;
    private TextView tvtel;

    /**
     * Neither method receives the number, so a caller that needs it must keep its own copy.
     */
    public interface onConfirmTelClickListener{
        public void onOkClick();
        public void onCancelClick();
    }
    private onConfirmTelClickListener clickListener;
    public void setOnConfirmTelClickListener(onConfirmTelClickListener listener){
        this.clickListener = listener;
    }
    public ConfirmTelDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }
    public ConfirmTelDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }
    public ConfirmTelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context,cancelable,cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        // Null root: the layout's root params are ignored, and the WRAP_CONTENT params passed to
        // addContentView apply instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirmteldialog, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvtel = (TextView) view.findViewById(R.id.tvtel);
        oklayout = (LinearLayout) view.findViewById(R.id.oklayout);
        oklayout.setOnClickListener(this);
        cancellayout = (LinearLayout) view.findViewById(R.id.cancellayout);
        cancellayout.setOnClickListener(this);
    }

    public void setTel(String tel){
        tvtel.setText(tel);
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap is ignored and the dialog stays open; with one, the callback
        // runs first and dismiss follows.
        switch (view.getId()){
            case R.id.cancellayout:
                if(clickListener != null){
                    clickListener.onCancelClick();
                    dismiss();
                }
                break;
            case R.id.oklayout:
                if(clickListener != null){
                    clickListener.onOkClick();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void show() {
        // Applied after super.show() so it overrides the width the window had when shown; 0.8 of a
        // 720 px display is 576 px.
        super.show();
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int width = (int) (d.getWidth() * 0.8);    //设置dialog宽度为屏幕的0.8
        WindowManager.LayoutParams lp = getWindow().getAttributes();  //获取dialog当前的参数值
        lp.width = width;  //宽度
        getWindow().setAttributes(lp);  //设置生效
    }
}
