/*
 * A clickable filter header made of a name label and an arrow icon, inflated into this layout. A
 * tap anywhere on the view switches the icon to its selected drawable and then passes the clicked
 * view to the registered listener.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;

public class FilterTitleView extends RelativeLayout implements View.OnClickListener{

    private Context mContext;
    private TextView tvname;
    private ImageView ivicon;

    public interface OnFilterTitleClickListener{
        public void onClick(View view);
    }
    private OnFilterTitleClickListener mOnFilterTitleClickListener;

    public void setOnFilterTitleClickListener(OnFilterTitleClickListener onFilterTitleClickListener) {
        mOnFilterTitleClickListener = onFilterTitleClickListener;
    }

    public FilterTitleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FilterTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FilterTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init(){
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, which is why findViewById on this finds them.
        LayoutInflater.from(mContext).inflate(R.layout.view_filtertitle, this);
        tvname = (TextView) this.findViewById(R.id.tvname);
        ivicon = (ImageView) this.findViewById(R.id.ivicon);
        this.setOnClickListener(this);
    }

    public void setTitleName(String titleName){
        tvname.setText(titleName);
    }

    @Override
    public void onClick(View view) {
        // Runs on every tap, before the listener is called; nothing in this class ever sets the
        // icon back.
        ivicon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.downgo_selected));
        if(mOnFilterTitleClickListener!=null){
            mOnFilterTitleClickListener.onClick(view);
        }
    }
}
