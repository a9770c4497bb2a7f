/*
 * Provides a dialog that picks a date with three cyclic wheels for year, month and day. The labels
 * are built once for all instances, and getDate reads the numbers back by stripping each label's
 * suffix character. When the year or month wheel changes, onChanged works out how many days that
 * month has, clamps the selected day and redraws the day wheel, whose adapter reports the same day
 * count. The OK and cancel buttons pass the result to the listener and dismiss, and show widens
 * the window to 80% of the screen.
 */
package com.auto.topcars.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.widget.wheel.OnWheelChangedListener;
import com.auto.topcars.widget.wheel.WheelView;
import com.auto.topcars.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.Calendar;

public class TimeDialog extends Dialog implements View.OnClickListener,
		OnWheelChangedListener {

	// 年、月、日的可选项
	private static String[] Years = null;
	private static String[] Months = null;
	private static String[] Days = null;
	private WheelView yearwheel, monthwheel, daywheel;
	/**
	 * When no listener is set, OK and cancel clicks do nothing and the dialog stays open.
	 */
	private OnDateClickListener clickListener;
	private TextView tvtitle;
	private Context mContext;
	private LinearLayout oklayout, cancellayout;

	static {
		if (Years == null) {
			Years = new String[15];
			for (int i = 2015; i < 2030; i++) {
				Years[i - 2015] = i + "年";
			}
			Months = new String[12];
			for (int i = 1; i <= 12; i++) {
				Months[i - 1] = i + "月";
			}
			Days = new String[31];
			for (int i = 1; i <= 31; i++) {
				Days[i - 1] = i + "日";
			}
		}
	}

	public void setOnDateClickListener(OnDateClickListener listener) {
		this.clickListener = listener;
	}

	public interface OnDateClickListener {
		void onOkClick(Calendar calendar);

		void onCancelClick();
	}

	public TimeDialog(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public TimeDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		init();
	}

	public TimeDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
		init();
	}

	/**
	 * Builds the wheels from the shared label arrays, and then selects today through setDate.
	 */
	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.timedialog,
				null);
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		yearwheel = (WheelView) view.findViewById(R.id.yearwheel);
		monthwheel = (WheelView) view.findViewById(R.id.monthwheel);
		daywheel = (WheelView) view.findViewById(R.id.daywheel);
		yearwheel.setViewAdapter(new DateArrayAdapter(mContext, Years, -1));
		monthwheel.setViewAdapter(new DateArrayAdapter(mContext, Months, -1));
		daywheel.setViewAdapter(new DayAdapter(mContext, Days, -1));
		yearwheel.addChangingListener(this);
		monthwheel.addChangingListener(this);
		daywheel.addChangingListener(this);
		monthwheel.setCyclic(true);
		yearwheel.setCyclic(true);
		daywheel.setCyclic(true);

		tvtitle = (TextView) view.findViewById(R.id.tvtitle);

		oklayout = (LinearLayout) view.findViewById(R.id.oklayout);
		oklayout.setOnClickListener(this);
		cancellayout = (LinearLayout) view.findViewById(R.id.cancellayout);
		cancellayout.setOnClickListener(this);
		setDate(Calendar.getInstance());
	}

	public void setDate(Calendar calender) {
		// The year index is clamped to 0..14, so 2031 selects 2029 and 2010 selects 2015.
		// Calendar.MONTH is zero-based, like the Months index.
		yearwheel.setCurrentItem(Math.max(0, Math.min(Years.length - 1,
				calender.get(Calendar.YEAR) - 2015)));
		monthwheel.setCurrentItem(calender.get(Calendar.MONTH));
		daywheel.setCurrentItem(calender.get(Calendar.DATE) - 1);
	}

	public Calendar getDate() {
		// Starts from the current time, so fields other than the date keep their present values.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR,
				Integer.valueOf(Years[yearwheel.getCurrentItem()].replace("年",
						"")));
		calendar.set(Calendar.MONTH,
				Integer.valueOf(Months[monthwheel.getCurrentItem()].replace(
						"月", "")) - 1);
		calendar.set(Calendar.DATE,
				Integer.valueOf(Days[daywheel.getCurrentItem()].replace("日",
						"")));
		return calendar;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.yearwheel:
		case R.id.monthwheel:
			int count = 31;
			switch (monthwheel.getCurrentItem()) {
			case 1:
				int year = Integer.valueOf(Years[yearwheel
						.getCurrentItem()].replace("年", ""));
				if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
					count = 29;
				} else {
					count = 28;
				}
				break;
			case 3:
			case 5:
			case 8:
			case 10:
				count = 30;
				break;
			default:
				count = 31;
				break;
			}
			if (daywheel.getCurrentItem() > count - 1) {
				daywheel.setCurrentItem(count - 1, true);
			}
			// Redraws the day wheel so that DayAdapter's day count is read again.
			daywheel.invalidateWheel(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancellayout:
			if (clickListener != null) {
				clickListener.onCancelClick();
				// Dismissal happens only when a listener is set.
				dismiss();
			}
			break;
		case R.id.oklayout:
			if (clickListener != null) {
				clickListener.onOkClick(getDate());
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * configureTextView compares currentItem, which getItem sets, with currentValue. Every adapter
	 * here is built with -1, so no item matches and all of them use the grey color.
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
			// configureTextView then sets its own pixel size from resources after the base setup.
			setTextSize(18);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			} else {
				view.setTextColor(mContext.getResources().getColor(
						R.color.grey_txt));
			}
			int padding = mContext.getResources().getDimensionPixelSize(
					R.dimen.content_left);
			view.setPadding(padding, padding, padding, padding);
			view.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					mContext.getResources().getDimensionPixelSize(R.dimen.bt_size));
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	private class DayAdapter extends DateArrayAdapter {

		public DayAdapter(Context context, String[] items, int current) {
			super(context, items, current);
		}

		@Override
		public int getItemsCount() {
			int count = 31;
			switch (monthwheel.getCurrentItem()) {
			case 1:
				int year = Integer.valueOf(Years[yearwheel
						.getCurrentItem()].replace("年", ""));
				if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
					count = 29;
				} else {
					count = 28;
				}
				break;
			case 3:
			case 5:
			case 8:
			case 10:
				count = 30;
				break;
			default:
				count = super.getItemsCount();
				break;
			}
			return count;
		}
	}

	@Override
	public void show() {
		// The width is set after super.show(), using the default display's width: 1080 px becomes
		// 864.
		super.show();
		// 获取屏幕尺寸
		WindowManager windowManager = this.getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// 对话框宽度设为屏幕宽度的80%
		int width = (int) (display.getWidth() * 0.8);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = width;
		this.getWindow().setAttributes(params);
	}

}
