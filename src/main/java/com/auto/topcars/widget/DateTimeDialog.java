/*
 * A date picker dialog built from three wheels for year, month and day. init fills the years with
 * 2010 to 2030, the months with 1 to 12 and the days with 1 to 31, and binds each list to its
 * wheel. setSelect moves the wheels to a given date. On OK, onClick reads the wheel positions back
 * through the same arrays, turns the month into a 0-based value, trims the day to the length of
 * that month, and hands all three to the listener before dismissing.
 */
package com.auto.topcars.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.widget.wheel.OnWheelChangedListener;
import com.auto.topcars.widget.wheel.WheelView;
import com.auto.topcars.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.Calendar;

public class DateTimeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private LinearLayout oklayout;
    private LinearLayout cancellayout;
    private TextView okTv;
    private TextView cancleTv;
    public interface onDateTimeClickListener{
        /**
         * month is 0-based like Calendar months, for example 0 for January, and day is already
         * trimmed to the days that month has.
         */
        public void onOkClick(int year,int month,int day);
        public void onCancelClick();
    }
    private onDateTimeClickListener clickListener;
    /**
     * 21 years, 12 months, 31 days; init fills each array over its length.
     */
    private String years[] = new String[21];
    private String months[] = new String[12];
    private String days[] = new String[31];

    /** 选中的日期数值 */
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;

    public void setDateTimeClickListener(onDateTimeClickListener listener){
        this.clickListener = listener;
    }
    public DateTimeDialog(Context context){
        super(context);
        this.mContext = context;
        init();
    }
    public DateTimeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }
    public DateTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context,cancelable,cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_datetimedialog, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel = (WheelView)view.findViewById(R.id.yearwheel);
        monthWheel = (WheelView)view.findViewById(R.id.monthwheel);
        dayWheel = (WheelView)view.findViewById(R.id.daywheel);

        for (int i = 0; i < years.length; i++) {
            // Index i shows year 2010 + i, so index 0 is 2010 and index 20 is 2030; setSelect and
            // onClick both rely on this offset.
            years[i] = (2010 + i) + "";
        }
        for (int i = 0; i < months.length; i++) {
            months[i] = (1 + i) + "";
        }
        for (int i = 0; i < days.length; i++) {
            days[i] = (1 + i) + "";
        }

        // -1 as the highlight index matches no wheel position, so no item gets the highlight
        // colour.
        yearWheel.setViewAdapter(new DateArrayAdapter(mContext, years, -1));
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        monthWheel.setViewAdapter(new DateArrayAdapter(mContext, months, -1));
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        dayWheel.setViewAdapter(new DateArrayAdapter(mContext, days, -1));
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

        oklayout = (LinearLayout) view.findViewById(R.id.oklayout);
        oklayout.setOnClickListener(this);
        cancellayout = (LinearLayout) view.findViewById(R.id.cancellayout);
        cancellayout.setOnClickListener(this);
        okTv = (TextView) view.findViewById(R.id.tvok);
        cancleTv = (TextView) view.findViewById(R.id.tvcancel);
    }

    /**
     * 设置日期选择
     * @param year
     * @param month
     * @param day
     */
    public void setSelect(int year,int month,int day){
        mSelectYear = year;
        mSelectMonth = month;
        mSelectDay = day;
        // 2010 is the first entry of years, so 2016 selects index 6; a year outside 2010..2030
        // gives an index outside the list.
        yearWheel.setCurrentItem(mSelectYear-2010);
        // month is used as the index unchanged, so it is taken 0-based: 0 selects the entry "1",
        // matching the 0-based month that onClick returns.
        monthWheel.setCurrentItem(mSelectMonth);
        // 日期列表从1开始
        dayWheel.setCurrentItem(Math.max(mSelectDay - 1, 0));
    }

    public void setBtnName(String okName,String cancleName){
        okTv.setText(okName);
        cancleTv.setText(cancleName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancellayout:
                if(clickListener != null){
                    clickListener.onCancelClick();
                    dismiss();
                }
                break;
            case R.id.oklayout:
                if(clickListener != null){
                    // Values are parsed back from the strings shown, with 2014, 1 and 1 passed to
                    // StringHelper.getInt as defaults.
                    mSelectYear = StringHelper.getInt(years[yearWheel.getCurrentItem()], 2014);
                    // Subtracting 1 gives a Calendar month; for example, the wheel entry "2"
                    // becomes 1 for February.
                    mSelectMonth = StringHelper.getInt(months[monthWheel.getCurrentItem()], 1) - 1;
                    mSelectDay = StringHelper.getInt(days[dayWheel.getCurrentItem()],1);
                    Calendar cal = Calendar.getInstance();
                    // clear() drops the current time fields, so only the year and month set below
                    // decide the month length read afterwards.
                    cal.clear();
                    cal.set(mSelectYear, mSelectMonth, 1);
                    // Trims days the month lacks: year 2015, month 1 and day 31 become day 28,
                    // since February 2015 has 28 days.
                    mSelectDay = Math.min(mSelectDay, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    clickListener.onOkClick(mSelectYear, mSelectMonth, mSelectDay);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int width = (int) (d.getWidth() * 0.8);    //设置dialog宽度为屏幕的0.8
        WindowManager.LayoutParams lp = getWindow().getAttributes();  //获取dialog当前的参数值
        lp.width = width;  //宽度
        getWindow().setAttributes(lp);  //设置生效

    }

    /**
     * Wheel adapter for the date strings, with a text size of 18 and a sans-serif face. getItem
     * stores the index it is asked for, and configureTextView applies the highlight colour only
     * when that stored index equals the highlight index given at construction.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * Constructor
         *
         * @param context
         *            the current context
         * @param items
         *            the items
         * @param current
         *            the index of item to be highlighted
         */
        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(18);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}
