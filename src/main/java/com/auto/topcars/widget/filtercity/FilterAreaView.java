/*
 * Shows a popup for choosing a province and then one of its cities, and reports the choice to a
 * registered listener. A province click takes a snapshot of the list area and splits it at the
 * clicked row's bottom edge into two image slices. The slices slide apart, and then the city list
 * for that province is loaded and shown. A click on the province title slides the slices back
 * together and resets the selection. The selected ids and names are fields shared by both click
 * handlers and read by finishPop, and the host window stays dimmed until the dismiss listener
 * restores it.
 */
package com.auto.topcars.widget.filtercity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.ui.home.view.FilterImageView;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.utils.SystemHelper;

public class FilterAreaView extends PopupWindow implements View.OnClickListener {
	/**
	 * Duration in milliseconds of all four slide animations, opening and closing.
	 */
	private final int OPEN_CLOSE_Duration = 100;
	private Context mContext;
	private RelativeLayout carlayout, provincetitlelayout, citylayout;
	private FilterProvinceView lvprovince;
	private FilterCityView lvcityview;
	private LinearLayout provincecutlayout, citycutlayout;
	/**
	 * Views holding the upper and lower slices of the snapshot; both are created on each province
	 * click, and the closing slide in onClick clears them.
	 */
	private FilterImageView tvcut1, tvcut2;
	private FilterImageView tvcut3, tvcut4;

	private TextView tvprovincetitle;
	/**
	 * Current selection: ids of 0 and empty names mean nothing is chosen, and these values are
	 * what finishPop passes to the listener.
	 */
	private int mProvinceId, mCityId;
	private String mProvinceName, mCityName;

	private OnFilterAreaViewDismissListener mOnFilterAreaViewDismissListener;

	public void setOnFilterAreaViewDismiss(
			OnFilterAreaViewDismissListener onFilterAreaViewDismissListener) {
		this.mOnFilterAreaViewDismissListener = onFilterAreaViewDismissListener;
	}

	public FilterAreaView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// Height is the screen minus the status bar, the bottom bar and nav_height twice. Example:
		// a 1920 px screen, 60 px status bar, 150 px nav and 140 px bottom give
		// 1920-60-150-140-150 = 1420 px. The casts require an Activity context.
		this.setHeight(SystemHelper.getScreenHeight((Activity) mContext)
				- SystemHelper.getStatusBarHeight((Activity) mContext)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.nav_height)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.bottom_height)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.nav_height));
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_filterarea, null);
		setContentView(view);
		// With a background drawable set, a touch outside can dismiss the popup, which runs
		// onDismiss without informing the selection listener.
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.white_bg));
		setTouchable(true);
		setFocusable(true);
		carlayout = (RelativeLayout) view.findViewById(R.id.carlayout);
		lvprovince = (FilterProvinceView) view
				.findViewById(R.id.lvprovinceview);
		lvprovince
				.setOnFilteProvinceItemClickListener(onProvinceItemClickListener);
		citylayout = (RelativeLayout) view.findViewById(R.id.citylayout);

		provincetitlelayout = (RelativeLayout) view
				.findViewById(R.id.provincetitlelayout);
		provincetitlelayout.setOnClickListener(this);
		tvprovincetitle = (TextView) view.findViewById(R.id.tvprovincetitle);

		lvcityview = (FilterCityView) view.findViewById(R.id.lvcityview);
		lvcityview
				.setOnFilteCityItemClickListener(onFilterCityItemClickListener);
		provincecutlayout = (LinearLayout) view
				.findViewById(R.id.provincecutlayout);
		citycutlayout = (LinearLayout) view.findViewById(R.id.citycutlayout);

		// For an activity hosted inside a parent, the parent's window is the one dimmed; onDismiss
		// uses the same lookup so it restores that same window.
		Activity activity = (Activity) mContext;
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Both values stay at 0.8 while the popup is open, and onDismiss puts them back to 1.
		lp.alpha = 0.8f;
		lp.dimAmount = 0.8f;
		activity.getWindow().setAttributes(lp);
		this.setOnDismissListener(onDismiss);
	}

	/**
	 * Handles a province pick: it records the province and, unless it is the nationwide entry,
	 * runs the split animation that opens the city list.
	 */
	private FilterProvinceView.OnFilterProvinceItemClickListener onProvinceItemClickListener = new FilterProvinceView.OnFilterProvinceItemClickListener() {

		@Override
		public void onFilterProvinceItemClick(final AreaEntity provinceEntity,
				final int bottom) {
			// A new top-slice view is made for each click; removeAllViews below drops any slice
			// left from before.
			tvcut1 = new FilterImageView(mContext);
			mProvinceId = provinceEntity.getAreaId();
			mProvinceName = provinceEntity.getName();
			// Picking a province clears any earlier city, so a later finishPop cannot report a
			// city from another province.
			mCityId = 0;
			mCityName = "";
			// Province id 0 is the nationwide entry. It reports "全国" as the city and dismisses at
			// once, skipping the split animation below.
			if (mProvinceId == 0) {
				mCityName = "全国";
				finishPop();
				return;
			}
			tvprovincetitle.setText(provinceEntity.getName());
			provincecutlayout.setVisibility(View.VISIBLE);
			// The drawing cache yields a bitmap of the whole area as it is drawn now; slicing it
			// makes the list appear to split open, and the cache is turned off again once the
			// upward slide ends.
			carlayout.setDrawingCacheEnabled(true);
			final Bitmap bm = carlayout.getDrawingCache();
			// The split point is the clicked row's bottom edge, clamped to the snapshot height.
			// Example: a bottom of 600 in a 1400 px snapshot gives a 600 px top slice and an 800
			// px lower one; a bottom of 1500 is clamped to 1400, which leaves no lower slice.
			int tvcut1H = bottom;
			provincecutlayout.removeAllViews();
			provincecutlayout.addView(tvcut1);
			if (tvcut1H > bm.getHeight()) {
				tvcut1H = bm.getHeight();
			}
			final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, carlayout
					.getWidth(), tvcut1H);
			tvcut1.setImageBitmap(bm1);
			tvcut1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, tvcut1H));

			// Moves the top slice up by its own full height.
			TranslateAnimation ta1 = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1);
			ta1.setDuration(OPEN_CLOSE_Duration);
			ta1.setInterpolator(new AccelerateInterpolator());
			ta1.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Only after the top slice has gone is the province title revealed and the
					// city list filled and shown; the snapshot is recycled here, after both slices
					// were cut from it.
					tvcut1.clearAnimation();
					tvcut1.setVisibility(View.GONE);
					provincetitlelayout.setVisibility(View.VISIBLE);
					carlayout.setDrawingCacheEnabled(false);
					bm.recycle();
					lvcityview.getCityList(provinceEntity.getAreaId());
					lvcityview.setVisibility(View.VISIBLE);
				}
			});
			tvcut1.startAnimation(ta1);

			// Remainder below the split point; when it is 0, an empty tvcut2 is still added so
			// that onClick has a view to animate back.
			int tvcut2H = bm.getHeight() - tvcut1H;
			tvcut2 = new FilterImageView(mContext);
			if (tvcut2H > 0) {
				final Bitmap bm2 = Bitmap.createBitmap(bm, 0, tvcut1H, bm
						.getWidth(), tvcut2H);
				tvcut2.setImageBitmap(bm2);
				provincecutlayout.addView(tvcut2);

				// Moves the lower slice down by its own height, at the same time as the top slice
				// rises.
				TranslateAnimation ta2 = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 1);
				ta2.setDuration(OPEN_CLOSE_Duration);
				ta2.setInterpolator(new AccelerateInterpolator());
				ta2.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						tvcut2.clearAnimation();
						tvcut2.setVisibility(View.GONE);
					}
				});
				tvcut2.startAnimation(ta2);
			} else {
				provincecutlayout.addView(tvcut2);
			}

			// The province list is hidden and the city layout shown right away, while the slices
			// are still moving.
			lvprovince.setVisibility(View.GONE);
			citylayout.setVisibility(View.VISIBLE);
		}
	};
	/**
	 * A city pick completes the selection and closes the popup with both province and city filled
	 * in.
	 */
	private FilterCityView.OnFilterCityItemClickListener onFilterCityItemClickListener = new FilterCityView.OnFilterCityItemClickListener() {

		@Override
		public void onFilterCityItemClick(AreaEntity cityEntity, int bottom) {
			mCityId = cityEntity.getAreaId();
			mCityName = cityEntity.getName();
			finishPop();
		}
	};

	/**
	 * dismiss() runs onDismiss, which restores the window; the listener, if one is set, then
	 * receives the current selection.
	 */
	private void finishPop() {
		dismiss();
		if (mOnFilterAreaViewDismissListener != null) {
			mOnFilterAreaViewDismissListener.onFilterAreaViewDismiss(mProvinceId,
					mProvinceName,mCityId,mCityName);
		}
	}

	/**
	 * For the nationwide entry, provinceId and cityId are both 0.
	 */
	public interface OnFilterAreaViewDismissListener {
		public abstract void onFilterAreaViewDismiss(int provinceId,String provinceName,int cityId,
				String cityName);
	}

	/**
	 * Runs on every dismissal, including those not made through finishPop, and undoes the dimming
	 * applied in init.
	 */
	private OnDismissListener onDismiss = new OnDismissListener() {
		@Override
		public void onDismiss() {
			Activity activity = (Activity) mContext;
			if (activity.getParent() != null) {
				activity = activity.getParent();
			}
			WindowManager.LayoutParams lp = activity.getWindow()
					.getAttributes();
			lp.alpha = 1f;
			lp.dimAmount = 1f; // 0.0 完全不暗，1.0完全黑暗
			activity.getWindow().setAttributes(lp);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provincetitlelayout:
			// Starts one full height above its resting place and ends there, mirroring ta1 in the
			// province handler.
			TranslateAnimation ta1 = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			ta1.setDuration(OPEN_CLOSE_Duration);
			ta1.setInterpolator(new AccelerateInterpolator());
			ta1.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					tvcut1.clearAnimation();
					tvcut1.setVisibility(View.GONE);
					// Dropping the bitmap and the reference lets the slice image be freed; the
					// next province click builds new views.
					tvcut1.setImageBitmap(null);
					tvcut1 = null;
				}
			});
			tvcut1.setVisibility(View.VISIBLE);
			tvcut1.startAnimation(ta1);

			TranslateAnimation ta2 = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 1,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			ta2.setDuration(OPEN_CLOSE_Duration);
			ta2.setInterpolator(new AccelerateInterpolator());
			ta2.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					tvcut2.clearAnimation();
					tvcut2.setVisibility(View.GONE);
					lvprovince.setVisibility(View.VISIBLE);
					tvcut2.setImageBitmap(null);
					tvcut2 = null;
					tvcut3 = null;
					tvcut4 = null;
				}
			});
			tvcut2.setVisibility(View.VISIBLE);
			tvcut2.startAnimation(ta2);
			// The city list is emptied now, so old cities never flash up before the next
			// getCityList.
			lvcityview.clearList();
			lvcityview.setVisibility(View.GONE);
			provincetitlelayout.setVisibility(View.GONE);
			mProvinceId = 0;
			mProvinceName = "";
			mCityId = 0;
			mCityName = "";
			break;
		}
	}
}
