/*
 * A clickable title bar that shows a city name. init inflates the layout into this view, finds the
 * bar and the city label, makes the whole view its own click target and sets the city text. A tap
 * calls the registered listener with no arguments.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;

public class LocationTitleView extends RelativeLayout implements View.OnClickListener{

    private Context mContext;
    public interface OnLocationTitleClickListener{
        public void onLocationTitleClick();
    }
    private OnLocationTitleClickListener onClickListener;

    public void setOnLocationTitleClickListener(OnLocationTitleClickListener listener){
        this.onClickListener = listener;
    }
    private RelativeLayout titleviewlayout;
    private TextView tvcity;

    public LocationTitleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LocationTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LocationTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();

    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_locationtitle_view, this);
        titleviewlayout = (RelativeLayout)findViewById(R.id.titleviewlayout);
        tvcity = (TextView) findViewById(R.id.tvcity);
        this.setOnClickListener(this);

        // Needs tvcity, so it has to run after the findViewById above.
        setCityName();
    }

    /**
     * Only the inner bar's background changes; this view's own background is left as it is.
     */
    public void setBgTransparent(){
        titleviewlayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap does nothing.
        if(onClickListener!=null){
            onClickListener.onLocationTitleClick();
        }
    }

    /**
     * Always writes the same fixed city name, so calling it again only resets the label to that
     * name.
     */
    public void setCityName(){
        tvcity.setText("北京");
    }
}
