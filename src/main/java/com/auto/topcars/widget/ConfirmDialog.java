/*
 * A confirm dialog with a title, a message and OK and cancel buttons. Each constructor inflates
 * the layout and caches its views through init, so setInfo, setBtnName, setBtnColor and
 * setOnlyOKLayout can be called right after construction. A tap on either button reaches onClick,
 * which tells the registered listener and then dismisses the dialog. show widens the window to 80%
 * of the screen width once it is showing.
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

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvtitle;
    private TextView tvmsg;
    private LinearLayout oklayout;
    private LinearLayout cancellayout;
    private TextView okTv;
    private TextView cancleTv;
    /**
     * Only one of the two methods runs per tap, and the dialog is dismissed straight after it
     * returns.
     */
    public interface onConfirmClickListener{
        public void onOkClick();
        public void onCancelClick();
    }
    private onConfirmClickListener clickListener;
    public void setonConfirmClickListener(onConfirmClickListener listener){
        this.clickListener = listener;
    }
    public ConfirmDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }
    public ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context,cancelable,cancelListener);
        this.mContext = context;
        init();
    }

    /**
     * GONE rather than INVISIBLE, so the cancel button takes no room and OK is the only button
     * left.
     */
    public void setOnlyOKLayout(){
        cancellayout.setVisibility(View.GONE);
    }

    private void init() {
        // Inflated with a null root, so the layout's own root params are dropped and the
        // WRAP_CONTENT params passed to addContentView are used instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirmdialog, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvtitle = (TextView) view.findViewById(R.id.tvtitle);
        tvmsg = (TextView) view.findViewById(R.id.tvmsg);
        oklayout = (LinearLayout) view.findViewById(R.id.oklayout);
        oklayout.setOnClickListener(this);
        cancellayout = (LinearLayout) view.findViewById(R.id.cancellayout);
        cancellayout.setOnClickListener(this);
        okTv = (TextView) view.findViewById(R.id.tvok);
        cancleTv = (TextView) view.findViewById(R.id.tvcancel);
    }

    public void setInfo(String title,String msg){
        tvtitle.setText(title);
        tvmsg.setText(msg);
    }

    public void setBtnName(String okName,String cancleName){
        okTv.setText(okName);
        cancleTv.setText(cancleName);
    }

    /**
     * rsid is a colour resource id, not a colour value; it is resolved here and the same colour
     * goes to both button labels.
     */
    public void setBtnColor(int rsid){
        okTv.setTextColor(getContext().getResources().getColor(rsid));
        cancleTv.setTextColor(getContext().getResources().getColor(rsid));
    }

    @Override
    public void onClick(View view) {
        // The click targets are the button layouts, not the text views inside them. With no
        // listener set, a tap does nothing and the dialog stays open.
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
        super.show();
        // Runs after super.show(), so this width replaces the one the window was shown with; for
        // example, a 1080 px wide display gives 864 px.
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int width = (int) (d.getWidth() * 0.8);    //设置dialog宽度为屏幕的0.8
        WindowManager.LayoutParams lp = getWindow().getAttributes();  //获取dialog当前的参数值
        lp.width = width;  //宽度
        getWindow().setAttributes(lp);  //设置生效
    }
}
