/*
 * Shows a popup for picking a car in three levels (brand, then series, then spec), each a list
 * inside the popup's content layout. A brand or series click fills the m-prefixed selection
 * fields. It then either ends the popup or snapshots the current list, splits the snapshot at the
 * touched y into two image pieces and slides them apart while the next list loads. Clicking the
 * brand or series title bar goes back one level, either sliding the kept pieces together again or,
 * when that level was preset by setData, just swapping lists. Each pick that ends the selection
 * goes through finishPop, which dismisses and passes the current selection to the dismiss
 * listener, while onDismiss undoes the window dim set in init.
 */
package com.auto.topcars.widget.filtercar;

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
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.entity.SpecEntity;
import com.auto.topcars.ui.home.view.FilterImageView;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.widget.RemoteImageView;

/**
 * 筛选车系窗口
 */
public class FilterCarView extends PopupWindow implements View.OnClickListener {

	/**
	 * Receives the selection from finishPop; it may stay null, in which case the popup just
	 * closes.
	 */
	private OnFilterCarViewDismissListener mOnFilterCarViewDismissListener;

	public void setOnFilterCarViewDismiss(
			OnFilterCarViewDismissListener onFilterCarViewDismissListener) {
		mOnFilterCarViewDismissListener = onFilterCarViewDismissListener;
	}

	/**
	 * Parent of the brand level; its drawing cache is the snapshot that a brand click splits.
	 */
	private RelativeLayout carlayout;

	/**
	 * Holds the two brand snapshot pieces, tvcut1 and tvcut2, while they slide; it is emptied and
	 * refilled on every brand click.
	 */
	private LinearLayout brandcutlayout;

	/**
	 * Holds the series snapshot pieces tvcut3 and tvcut4, the same way brandcutlayout holds the
	 * brand pieces.
	 */
	private LinearLayout seriescutlayout;

	private RelativeLayout brandtitlelayout;

	private RemoteImageView ivbrandlogo;

	private TextView tvbrandtitle;

	private RelativeLayout seriestitlelayout;

	private TextView tvseriestitle;

	private TextView tvseriesprice;

	/**
	 * Wraps the series and spec levels; it is shown once a brand is chosen.
	 */
	private RelativeLayout serieslayout;

	private FilterBrandView lvbrandview;

	private FilterSeriesView lvseriesview;

	private FilterSpecView lvspecview;

	private Context mContext;

	/**
	 * Length in milliseconds of every split and rejoin slide.
	 */
	private final int OPEN_CLOSE_Duration = 100;

	// 品牌
	private int mBrandId;

	// 品牌名称
	private String mBrandName;

	// 品牌Img
	private String mBrandImg;

	// 是否点击品牌列表时直接关闭弹层
	private boolean mIsDeepBrand;

	// 车系Id
	private int mSeriesId;

	// 车系名称
	private String mSeriesName;

	// 车款Id
	private int mSpecId;

	// 车款名称
	private String mSpecName;

	/**
	 * The mStore fields keep the values last passed to setData. While a stored id is above zero, a
	 * title click treats that level as preset and swaps lists without animation, because no
	 * snapshot pieces were made for it. The click then zeroes the matching stored ids.
	 */
	private int mStoreBrandId;

	// 品牌名称
	private String mStoreBrandName;

	// 品牌Img
	private String mStoreBrandImg;

	// 车系Id
	private int mStoreSeriesId;

	// 车系名称
	private String mStoreSeriesName;

	// 车款Id
	private int mStoreSpecId;

	// 车款名称
	private String mStoreSpecName;

	/**
	 * Top piece of the brand split; set on each brand click and nulled after it slides back.
	 */
	private FilterImageView tvcut1;

	/**
	 * Bottom piece of the brand split; when the cut is at or below the snapshot's bottom edge it
	 * is added empty and does not animate on open.
	 */
	private FilterImageView tvcut2;

	/**
	 * Top and bottom pieces of the series split, handled the same way as tvcut1 and tvcut2.
	 */
	private FilterImageView tvcut3;

	private FilterImageView tvcut4;

	/**
	 * A height of zero falls back to the screen-derived height computed in init.
	 */
	public FilterCarView(Context context, int height) {
		super(context);
		this.mContext = context;
		init(height);
	}

	/**
	 * Same as passing a height of zero.
	 */
	public FilterCarView(Context context) {
		super(context);
		this.mContext = context;
		init(0);
	}

    /**
     * Handles a brand pick. It stores the brand and clears series and spec, so a stale lower
     * selection is never reported. With deep brand on, the popup closes at once with only the
     * brand. Otherwise the brand level splits open at y, and the series list for the brand loads
     * when the top piece finishes sliding.
     */
    private FilterBrandView.OnFilterBrandItemClickListener onBrandItemClickListener = new FilterBrandView.OnFilterBrandItemClickListener() {
        @Override
        public void onFilterBrandItemClick(final BrandEntity brandEntity, final int y) {// 品牌点击事件
            tvcut1 = new FilterImageView(mContext);
            mBrandId = brandEntity.getBrandId();
            mBrandName = brandEntity.getBrandName();
            mBrandImg = brandEntity.getBrandLogo();
            mSeriesId = 0;
            mSeriesName = "";
            mSpecId = 0;
            mSpecName = "";
            // 是否点击品牌列表时直接关闭弹层
            if (mIsDeepBrand) {
                finishPop();
            } else {
                ivbrandlogo.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.default_min));
                ivbrandlogo.setTag(brandEntity.getBrandLogo());
                ivbrandlogo.setImageUrl(brandEntity.getBrandLogo());
                tvbrandtitle.setText(brandEntity.getBrandName());
                brandcutlayout.setVisibility(View.VISIBLE);
                // The drawing cache gives a bitmap of the whole brand level as it looks now, and
                // both pieces are cut from it. The cache is turned off and the bitmap recycled
                // only when the top piece ends its slide.
                carlayout.setDrawingCacheEnabled(true);
                final Bitmap bm = carlayout.getDrawingCache();
                int tvcut1H = y;
                brandcutlayout.removeAllViews();
                brandcutlayout.addView(tvcut1);
                // The cut line is the y passed by the brand view, clamped so the crop stays inside
                // the bitmap. For example, a 1000 px snapshot with y 1200 gives a 1000 px top
                // piece.
                if (tvcut1H > bm.getHeight())
                    tvcut1H = bm.getHeight();
                final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0,
                        carlayout.getWidth(), tvcut1H);
                tvcut1.setImageBitmap(bm1);
                // The fixed height keeps the piece exactly the cropped size, so the bottom piece
                // starts where the cut was.
                tvcut1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, tvcut1H));
                // Moves the top piece from 0 to -100% of its own height, so it leaves through the
                // top edge.
                TranslateAnimation ta1 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f);
                ta1.setDuration(OPEN_CLOSE_Duration);
                ta1.setInterpolator(new AccelerateInterpolator());
                ta1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The piece is hidden but kept; a back click in onClick shows it again and
                        // slides it from -100% back to 0.
                        tvcut1.clearAnimation();
                        tvcut1.setVisibility(View.GONE);
                        brandtitlelayout.setVisibility(View.VISIBLE);
                        carlayout.setDrawingCacheEnabled(false);
                        bm.recycle();
                        // Series loading waits for the slide to end, so the list appears once the
                        // pieces are gone.
                        lvseriesview.getSeriesList(brandEntity.getBrandId());
                        lvseriesview.setVisibility(View.VISIBLE);
                    }
                });
                tvcut1.startAnimation(ta1);

                // The bottom piece takes the rest. With a 1000 px snapshot and y 300, it is
                // cropped from 300 down and is 700 px tall.
                int tvcut2H = bm.getHeight() - tvcut1H;
                tvcut2 = new FilterImageView(mContext);
                if (tvcut2H > 0) {
                    final Bitmap bm2 = Bitmap.createBitmap(bm, 0, tvcut1H,
                            bm.getWidth(), tvcut2H);
                    tvcut2.setImageBitmap(bm2);
                    brandcutlayout.addView(tvcut2);
                    // Moves the bottom piece down by its own height, the mirror of ta1.
                    TranslateAnimation ta2 = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f);
                    ta2.setDuration(OPEN_CLOSE_Duration);
                    ta2.setInterpolator(new AccelerateInterpolator());
                    ta2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tvcut2.clearAnimation();
                            tvcut2.setVisibility(View.GONE);
                        }
                    });
                    tvcut2.startAnimation(ta2);
                } else {
                    // An empty piece is still added, so tvcut2 exists and sits in the layout for a
                    // back click.
                    brandcutlayout.addView(tvcut2);
                }
                // These swaps run at once, while the pieces are still sliding over the list area.
                lvbrandview.setVisibility(View.GONE);
                serieslayout.setVisibility(View.VISIBLE);
                seriestitlelayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Handles a series pick. A series id of zero clears series and spec and closes with just the
     * brand. Any other id is stored with spec cleared; the series list then splits open like the
     * brand level, and the specs for that series load when the top piece stops.
     */
    private FilterSeriesView.OnFilterSeriesItemClickListener onFilterSeriesItemClickListener = new FilterSeriesView.OnFilterSeriesItemClickListener() {
        @Override
        public void onFilterSeriesItemClick(final SeriesEntity seriesEntity, int y) {
            // 车系点击事件
            if (seriesEntity.getSeriesId() != 0) {
                // 车系Id
                mSeriesId = seriesEntity.getSeriesId();
                // 车系名称
                mSeriesName = seriesEntity.getSeriesName();
                // 车款Id
                mSpecId = 0;
                // 车款名称
                mSpecName = "";
            } else {
                // 车系Id
                mSeriesId = 0;
                // 车系名称
                mSeriesName = "";
                // 车款Id
                mSpecId = 0;
                // 车款名称
                mSpecName = "";

                finishPop();
                return;
            }
            tvseriestitle.setText(seriesEntity.getSeriesName());
            tvseriesprice.setText(seriesEntity.getFctPrice());
            // Here the snapshot is taken of the series list itself rather than its parent, and it
            // is cut at y with the same clamp as on a brand click.
            lvseriesview.setDrawingCacheEnabled(true);
            final Bitmap bm = lvseriesview.getDrawingCache();
            int tvcut3H = y;
            seriescutlayout.setVisibility(View.VISIBLE);
            tvcut3 = new FilterImageView(mContext);

            if (tvcut3H > bm.getHeight())
                tvcut3H = bm.getHeight();
            final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    tvcut3H);
            tvcut3.setImageBitmap(bm1);
            tvcut3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    tvcut3H));

            seriescutlayout.removeAllViews();
            seriescutlayout.addView(tvcut3);
            TranslateAnimation ta3 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            ta3.setDuration(OPEN_CLOSE_Duration);
            ta3.setInterpolator(new AccelerateInterpolator());
            ta3.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvcut3.clearAnimation();
                    tvcut3.setVisibility(View.GONE);
                    // Specs load only after the top piece has slid away; the cache is released
                    // after that.
                    lvspecview.loadSpecList(seriesEntity.getSeriesId());
                    lvseriesview.setDrawingCacheEnabled(false);
                    bm.recycle();
                }
            });
            tvcut3.startAnimation(ta3);

            // The bottom height is the snapshot height minus the clamped cut, so it is zero when
            // the click was at the bottom.
            int tvcut4H = bm.getHeight() - tvcut3H;
            tvcut4 = new FilterImageView(mContext);
            if (tvcut4H > 0) {
                final Bitmap bm2 = Bitmap.createBitmap(bm, 0, tvcut3H,
                        bm.getWidth(), tvcut4H);

                tvcut4.setImageBitmap(bm2);
                seriescutlayout.addView(tvcut4);
                TranslateAnimation ta4 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f);
                ta4.setDuration(OPEN_CLOSE_Duration);
                ta4.setInterpolator(new AccelerateInterpolator());
                ta4.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvcut4.clearAnimation();
                        tvcut4.setVisibility(View.GONE);
                    }
                });
                tvcut4.startAnimation(ta4);
            } else {
                // An empty piece is still added so tvcut4 exists for the back animation.
                seriescutlayout.addView(tvcut4);
            }
            // The spec list is shown under the series title at once, while the pieces slide.
            lvseriesview.setVisibility(View.GONE);
            seriestitlelayout.setVisibility(View.VISIBLE);
            lvspecview.setVisibility(View.VISIBLE);
        }
    };

    /**
     * A spec pick ends the selection; brand and series keep the values from earlier clicks or from
     * setData.
     */
    private FilterSpecView.OnFilterSpecItemClickListener onFilterSpecItemClickListener = new FilterSpecView.OnFilterSpecItemClickListener() {

        @Override
        public void onFilterSpecItemClick(SpecEntity specEntity) {
            // 车款点击事件
            // 车款Id
            mSpecId = specEntity.getSpecId();
            // 车款名称
            mSpecName = specEntity.getSpecName();

            finishPop();
        }
    };

	/**
	 * When true, a brand click closes the popup with the brand alone and the series level is never
	 * shown. The flag is read on each click, so it can be changed while the popup is open.
	 */
	public void setDeepBrand(boolean isDeepBrand) {
		mIsDeepBrand = isDeepBrand;
	}

	/**
	 * Builds the popup and binds each list's click listener, plus both title bars, to this view.
	 * It casts the context to Activity, so the popup must be made from an Activity. It also sets
	 * that activity's window alpha and dim amount to 0.8, and onDismiss sets them back to 1.0.
	 */
	private void init(int height) {

		setWidth(LinearLayout.LayoutParams.FILL_PARENT);// 多少宽度
		// Height zero means the screen height less the status bar, nav_height and bottom_height.
		// For example, a 1920 px screen, 75 px status bar, 144 px nav_height and 150 px
		// bottom_height give 1551 px.
		if (height == 0) {
			setHeight(SystemHelper.getScreenHeight(((Activity) mContext))
					- SystemHelper
							.getStatusBarHeight((Activity) mContext)
					- mContext.getResources().getDimensionPixelSize(
							R.dimen.nav_height)
					- mContext.getResources().getDimensionPixelSize(
							R.dimen.bottom_height));// 多少高度
		} else {
			setHeight(height);
		}
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_filtercar, null);
		setContentView(view);// 设置视图

		// With a background, focus and outside touch set, a tap outside dismisses the popup; that
		// still runs onDismiss but not finishPop, so the selection listener is not called.
		setOutsideTouchable(true);// 是否支持外部点击

		setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.white_bg));// 设置窗口背景
		setTouchable(true);
		setFocusable(true);// 设置拾取用户焦点

		// 品牌列表
		lvbrandview = (FilterBrandView) view.findViewById(R.id.lvbrandview);
		lvbrandview.setOnFilteBrandItemClickListener(onBrandItemClickListener);
		serieslayout = (RelativeLayout) view.findViewById(R.id.serieslayout);
		brandtitlelayout = (RelativeLayout) view
				.findViewById(R.id.brandtitlelayout);
		brandtitlelayout.setOnClickListener(this);
		ivbrandlogo = (RemoteImageView) view.findViewById(R.id.ivlogo);
		tvbrandtitle = (TextView) view.findViewById(R.id.tvbrandtitle);
		// 车系列表
		lvseriesview = (FilterSeriesView) view
				.findViewById(R.id.lvseriesview);
		lvseriesview.setOnFilterSeriesItemClickListener(onFilterSeriesItemClickListener);
		seriestitlelayout = (RelativeLayout) view
				.findViewById(R.id.seriestitlelayout);
		seriestitlelayout.setOnClickListener(this);
		tvseriestitle = (TextView) view.findViewById(R.id.tvseriestitle);
		tvseriesprice = (TextView) view.findViewById(R.id.tvseriesprice);
		// 车款列表
		lvspecview = (FilterSpecView) view.findViewById(R.id.lvspecview);
		lvspecview.setOnFilterSpecItemClickListener(onFilterSpecItemClickListener);

		carlayout = (RelativeLayout) view.findViewById(R.id.carlayout);
		brandcutlayout = (LinearLayout) view.findViewById(R.id.brandcutlayout);
		seriescutlayout = (LinearLayout) view
				.findViewById(R.id.seriescutlayout);
		// When the activity has a parent, the parent's window is the one dimmed.
		Activity a = ((Activity) mContext);
		if (a.getParent() != null) {
			a = a.getParent();
		}
		WindowManager.LayoutParams lp = a.getWindow().getAttributes();
		lp.alpha = 0.8f;
		lp.dimAmount = 0.8f;
		a.getWindow().setAttributes(lp);
		setOnDismissListener(onDismiss);
	}

	/**
	 * Runs on every dismiss, whether from finishPop or not, and undoes the 0.8 dim from init on
	 * the same window.
	 */
	private OnDismissListener onDismiss = new OnDismissListener() {

		@Override
		public void onDismiss() {
			Activity a = ((Activity) mContext);
			if (a.getParent() != null) {
				a = a.getParent();
			}
			WindowManager.LayoutParams lp = a.getWindow().getAttributes();
			lp.alpha = 1.0f;
			lp.dimAmount = 1.0f;
			a.getWindow().setAttributes(lp);
		}
	};

	/**
	 * Presets the selection and its stored copy, then opens the popup at the deepest level the ids
	 * allow. A spec or series above zero shows the brand and series titles with the spec list for
	 * that series; for example, series 12 with spec 0 loads specs for 12. A brand alone, with
	 * series 0, shows the brand title and the series list. If every id is zero or below, no view
	 * is changed. No snapshot pieces are made here, which is why the title clicks check the stored
	 * ids.
	 */
	public void setData(int brandId, String brandName, String brandImg,
			int seriesId, String seriesName, int specId, String specName) {
		mBrandId = brandId;
		mBrandName = brandName;
		mBrandImg = brandImg;
		mSeriesId = seriesId;
		mSeriesName = seriesName;
		mSpecId = specId;
		mSpecName = specName;

		mStoreBrandId = brandId;
		mStoreBrandName = brandName;
		mStoreBrandImg = brandImg;
		mStoreSeriesId = seriesId;
		mStoreSeriesName = seriesName;
		mStoreSpecId = specId;
		mStoreSpecName = specName;
		if (mSpecId > 0 || (mSeriesId > 0 && mSpecId == 0)) {
			brandtitlelayout.setVisibility(View.VISIBLE);
			tvbrandtitle.setText(mBrandName);
			ivbrandlogo.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.default_min));
			ivbrandlogo.setTag(mBrandImg);
			ivbrandlogo.setImageUrl(mBrandImg);
			brandcutlayout.setVisibility(View.GONE);
			lvbrandview.setVisibility(View.GONE);
			serieslayout.setVisibility(View.VISIBLE);
			seriestitlelayout.setVisibility(View.VISIBLE);
			tvseriestitle.setText(mSeriesName);
			seriescutlayout.setVisibility(View.GONE);
			lvseriesview.setVisibility(View.GONE);
			lvspecview.setVisibility(View.VISIBLE);
			lvspecview.loadSpecList(mSeriesId);
		} else if (mSeriesId > 0
				|| (mBrandId > 0 && mSeriesId == 0)) {
			tvbrandtitle.setText(mBrandName);
			ivbrandlogo.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.default_min));
			ivbrandlogo.setTag(mBrandImg);
			ivbrandlogo.setImageUrl(mBrandImg);
			brandtitlelayout.setVisibility(View.VISIBLE);
			brandcutlayout.setVisibility(View.GONE);
			lvbrandview.setVisibility(View.GONE);
			serieslayout.setVisibility(View.VISIBLE);
			seriestitlelayout.setVisibility(View.GONE);
			seriescutlayout.setVisibility(View.GONE);
			lvseriesview.setVisibility(View.VISIBLE);
			lvseriesview.getSeriesList(mBrandId);
		}
	}

	/**
	 * Both loaders forward to the brand view's method of the same name.
	 */
	public void getBrandMap() {
		lvbrandview.getBrandMap();
	}
	
	public void getBrandAllMap(){
	    lvbrandview.getBrandAllMap();
	}

	/**
	 * 选择车系结束
	 */
	private void finishPop() {
		// Dismiss runs first, so onDismiss restores the window before the listener gets the brand,
		// series and spec; any level cleared by a click comes through as zero and an empty string.
		dismiss();
		if (mOnFilterCarViewDismissListener != null) {
			mOnFilterCarViewDismissListener.onFilterCarViewDismiss(mBrandId,
					mBrandName, mBrandImg, mSeriesId, mSeriesName, mSpecId,
					mSpecName);
		}
	}

	/**
	 * Title bar clicks step back one level: the brand bar returns to the brand list, and the
	 * series bar returns to the series list.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.brandtitlelayout:
			// A preset brand level has no pieces, so the lists are just swapped and the brand list
			// is reloaded. Only the stored ids are zeroed, so the next click on this bar takes the
			// animated path, which needs tvcut1 and tvcut2 from a brand click.
			if (mStoreSeriesId > 0 || (mStoreBrandId > 0 && mStoreSeriesId == 0)) {
				{
					lvseriesview.clearSeriesData();
					lvseriesview.setVisibility(View.GONE);
					brandtitlelayout.setVisibility(View.GONE);
					seriestitlelayout.setVisibility(View.GONE);
					lvspecview.clearSpecData();
					lvspecview.setVisibility(View.GONE);
					lvbrandview.setVisibility(View.VISIBLE);
					lvbrandview.getBrandMap();
					mStoreSeriesId = 0;
					mStoreBrandId = 0;
				}
				return;
			}
			// Slides the top piece from -100% back to 0 and the bottom piece from +100% to 0,
			// closing the split; the brand list reappears when the bottom piece lands.
			TranslateAnimation ta1 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			ta1.setDuration(OPEN_CLOSE_Duration);
			ta1.setInterpolator(new AccelerateInterpolator());
			ta1.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					tvcut1.clearAnimation();
					tvcut1.setVisibility(View.GONE);
					tvcut1.setImageBitmap(null);
					// The piece is dropped after use; a new one is made on the next brand click.
					tvcut1 = null;

				}
			});
			tvcut1.setVisibility(View.VISIBLE);
			tvcut1.startAnimation(ta1);

			TranslateAnimation ta2 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			ta2.setDuration(OPEN_CLOSE_Duration);
			ta2.setInterpolator(new AccelerateInterpolator());
			ta2.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					tvcut2.clearAnimation();
					tvcut2.setVisibility(View.GONE);
					lvbrandview.setVisibility(View.VISIBLE);

					tvcut2.setImageBitmap(null);
					// The series pieces are dropped as well, because the series level is gone.
					tvcut2 = null;
					tvcut3 = null;
					tvcut4 = null;
				}
			});
			tvcut2.setVisibility(View.VISIBLE);
			tvcut2.startAnimation(ta2);
			lvseriesview.clearSeriesData();
			lvseriesview.setVisibility(View.GONE);
			brandtitlelayout.setVisibility(View.GONE);
			seriestitlelayout.setVisibility(View.GONE);
			lvspecview.clearSpecData();
			lvspecview.setVisibility(View.GONE);

			// The brand, series and spec ids and names are cleared, so a close from here reports
			// no brand until one is picked again.
			mBrandId = 0;
			// 品牌名称
			mBrandName = "";
			// 车系Id
			mSeriesId = 0;
			// 车系名称
			mSeriesName = "";
			// 车款Id
			mSpecId = 0;
			// 车款名称
			mSpecName = "";
			break;
		case R.id.seriestitlelayout:
			// A preset series level is handled like a preset brand: the series list for mBrandId
			// is reloaded with mSeriesId marked as selected, and the stored ids are zeroed.
			if (mStoreSpecId > 0 || (mStoreSeriesId > 0 && mStoreSpecId == 0)) {
				{
					seriestitlelayout.setVisibility(View.GONE);
					lvspecview.clearSpecData();
					lvspecview.setVisibility(View.GONE);

					lvseriesview.setVisibility(View.VISIBLE);

					lvspecview.clearSpecData();
					lvspecview.setVisibility(View.GONE);
					lvseriesview.setSelectSeriesId(mSeriesId);
					lvseriesview.getSeriesList(mBrandId);

					mStoreSpecId = 0;
					mStoreSeriesId = 0;
				}
				return;
			}
			// Closes the series split the same way, showing the series list when the bottom piece
			// lands; the brand values are untouched, so the brand stays chosen.
			TranslateAnimation ta3 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			ta3.setDuration(OPEN_CLOSE_Duration);
			ta3.setInterpolator(new AccelerateInterpolator());
			ta3.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					tvcut3.clearAnimation();
					tvcut3.setVisibility(View.GONE);
					tvcut3.setImageBitmap(null);
					tvcut3 = null;

				}
			});
			tvcut3.setVisibility(View.VISIBLE);
			tvcut3.startAnimation(ta3);

			TranslateAnimation ta4 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			ta4.setDuration(OPEN_CLOSE_Duration);
			ta4.setInterpolator(new AccelerateInterpolator());
			ta4.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					tvcut4.clearAnimation();
					tvcut4.setVisibility(View.GONE);
					lvseriesview.setVisibility(View.VISIBLE);

					tvcut4.setImageBitmap(null);
					tvcut4 = null;
				}
			});
			tvcut4.setVisibility(View.VISIBLE);
			tvcut4.startAnimation(ta4);
			seriestitlelayout.setVisibility(View.GONE);
			lvspecview.clearSpecData();
			lvspecview.setVisibility(View.GONE);

			// Only series and spec are cleared here, so a close now reports the brand alone.
			mSeriesId = 0;
			// 车系名称
			mSeriesName = "";
			// 车款Id
			mSpecId = 0;
			// 车款名称
			mSpecName = "";
			break;
		}

	}

	/**
	 * 筛选弹层消失时返回的信息
	 */
	public static interface OnFilterCarViewDismissListener {
		/**
		 * 弹层消失时返回的信息需要筛选的品牌和车系
		 */
		public void onFilterCarViewDismiss(int brandId, String brandName,
			String brandImg, int seriesId, String seriesName, int specId,
			String specName);
	}

}
