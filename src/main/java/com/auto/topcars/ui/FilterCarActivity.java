/*
 * Lets the user narrow a car choice from brand to series to spec, then returns the chosen ids and
 * names to the calling screen in the result intent. Picking a brand or series snapshots the
 * visible list into a bitmap and cuts it at the tapped row's y into two image pieces. The top
 * piece slides up and the bottom piece slides down to uncover the next list. Tapping the selected
 * brand or series title slides the pieces back together and clears that level and every level
 * below it. The m* fields hold the selection that all handlers share, and mImportType, read from
 * the launching intent, picks the list-loading overloads when it is positive.
 */
package com.auto.topcars.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.entity.SpecEntity;
import com.auto.topcars.ui.home.view.FilterImageView;
import com.auto.topcars.widget.RemoteImageView;
import com.auto.topcars.widget.filtercar.FilterBrandView;
import com.auto.topcars.widget.filtercar.FilterSeriesView;
import com.auto.topcars.widget.filtercar.FilterSpecView;

public class FilterCarActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Brand list, the first level; it is hidden while a brand is selected and shown again after
	 * the brand title is tapped.
	 */
	private FilterBrandView lvbrandview;

	private RemoteImageView ivbrandlogo;
	private TextView tvbrandtitle;
	private TextView ivback;
	/**
	 * Container for the series level, made visible once a brand is picked.
	 */
	private RelativeLayout serieslayout;

	private FilterSeriesView lvseriesview;

	private TextView tvseriestitle;
	private TextView tvseriesprice;

	private FilterSpecView lvspecview;

	/**
	 * Layout whose drawing cache is captured as the snapshot that the brand-level pieces are cut
	 * from.
	 */
	private RelativeLayout carlayout;

	private RelativeLayout brandtitlelayout;
	private RelativeLayout seriestitlelayout;

	/**
	 * tvcut1 and tvcut2 are the top and bottom pieces of the brand snapshot, and tvcut3 and tvcut4
	 * are the same for the series snapshot. They are kept in fields so onClick can slide them
	 * back, and each is set to null once its return slide ends.
	 */
	private FilterImageView tvcut2;
	private FilterImageView tvcut4;

	/**
	 * Hosts tvcut1 and tvcut2; it is emptied with removeAllViews before each new split so old
	 * pieces do not pile up.
	 */
	private LinearLayout brandcutlayout;
	/**
	 * Hosts tvcut3 and tvcut4 in the same way for the series level.
	 */
	private LinearLayout seriescutlayout;
	private FilterImageView tvcut1;

	private FilterImageView tvcut3;
	
	// 车品牌id
	private int mBrandId;
	// 名称
	private String mBrandName;
	// 车系列id
	private int mSeriesId;
	private String mSeriesName;
	

	// 规格id
	private int mSpecId;
	private String mSpecName;

	/**
	 * Defaults to 0 when the launching intent has no "importtype" extra; any positive value is
	 * passed on to every brand, series and spec load.
	 */
	private int mImportType;
	
	/**
	 * Length of each slide in milliseconds, used for both the opening and closing animations.
	 */
	private final int OPEN_CLOSE_Duration = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here so the value is set before fillStaticUI starts the brand load.
		mImportType = getIntent().getIntExtra("importtype", 0);
		setContentView(R.layout.filter_car_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		// 品牌列表
		lvbrandview = (FilterBrandView) findViewById(R.id.lvbrandview);
		lvbrandview.setOnFilteBrandItemClickListener(onBrandItemClickListener);
		if(mImportType > 0)
		{
			lvbrandview.getBrandMap(mImportType);
		}else
		{
			lvbrandview.getBrandMap();
		}
		
		
		// ----------------------
		serieslayout = (RelativeLayout) findViewById(R.id.serieslayout);

		// 选中的品牌名称logo
		brandtitlelayout = (RelativeLayout) findViewById(R.id.brandtitlelayout);
		brandtitlelayout.setOnClickListener(this);
		ivbrandlogo = (RemoteImageView) findViewById(R.id.ivlogo);
		tvbrandtitle = (TextView) findViewById(R.id.tvbrandtitle);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		// 选中的车系列显示
		lvseriesview = (FilterSeriesView)findViewById(R.id.lvseriesview);
		// 点击车系列操作
		lvseriesview.setOnFilterSeriesItemClickListener(onFilterSeriesItemClickListener);
		seriestitlelayout = (RelativeLayout) findViewById(R.id.seriestitlelayout);
		seriestitlelayout.setOnClickListener(this);
		tvseriestitle = (TextView) findViewById(R.id.tvseriestitle);
		tvseriesprice = (TextView) findViewById(R.id.tvseriesprice);

		// 选中车系列后，规格显示
		lvspecview = (FilterSpecView)findViewById(R.id.lvspecview);
		// 点击车规格显示
		lvspecview.setOnFilterSpecItemClickListener(onFilterSpecItemClickListener);

		// ----------------
		carlayout = (RelativeLayout) findViewById(R.id.carlayout);
		brandcutlayout = (LinearLayout) findViewById(R.id.brandcutlayout);
		seriescutlayout = (LinearLayout) findViewById(R.id.seriescutlayout);
	}
	
	/**
	 * Puts the current selection into the result intent. A level that was never chosen, or was
	 * cleared by a later action, goes out as id 0 and an empty name.
	 */
	private void finishPop()
	{
		Intent intent = new Intent();
		intent.putExtra("brandid", mBrandId);
		intent.putExtra("brandname", mBrandName);
		intent.putExtra("seriesid", mSeriesId);
		intent.putExtra("seriesname", mSeriesName);
		intent.putExtra("specid", mSpecId);
		intent.putExtra("specname", mSpecName);
		setResult(RESULT_OK, intent);
		FilterCarActivity.this.finish();
	}

	@Override
	public void onClick(View v) {

		// ivback finishes without calling setResult, so the caller receives no selection extras.
		switch (v.getId()) {

		case R.id.ivback:
			FilterCarActivity.this.finish();
			break;
		// Only reachable after a brand pick, because the brand title becomes visible only when the
		// opening slide ends and is hidden again below. So tvcut1 and tvcut2 exist at this point.
		case R.id.brandtitlelayout:
			// 取消选中的品牌，合拢分割布局并恢复品牌列表
			TranslateAnimation tvcut1animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			tvcut1animation.setDuration(OPEN_CLOSE_Duration);
			tvcut1animation.setInterpolator(new AccelerateInterpolator());
			tvcut1animation.setAnimationListener(new Animation.AnimationListener() {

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
					tvcut1.setImageBitmap(null);
					tvcut1 = null;
				}
			});
			// The piece was set to GONE when it slid out, so it must be made visible again before
			// it can animate back.
			tvcut1.setVisibility(View.VISIBLE);
			tvcut1.startAnimation(tvcut1animation);

			// Starts one own height below and rises to 0, bringing the bottom piece back up to
			// meet the top piece.
			TranslateAnimation tvcut2Animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			tvcut2Animation.setDuration(OPEN_CLOSE_Duration);
			tvcut2Animation.setInterpolator(new AccelerateInterpolator());
			tvcut2Animation.setAnimationListener(new Animation.AnimationListener() {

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

					// 显示品牌车列表
					lvbrandview.setVisibility(View.VISIBLE);
					tvcut2.setImageBitmap(null);
					tvcut2 = null;
					// Series pieces are dropped as well, since the series level is cleared along
					// with the brand.
					tvcut3 = null;
					tvcut4 = null;
				}
			});
			tvcut2.setVisibility(View.VISIBLE);
			tvcut2.startAnimation(tvcut2Animation);
			// Series and spec lists are cleared and hidden right away while the pieces are still
			// moving; the selection is then reset at every level.
			lvseriesview.clearSeriesData();
			lvseriesview.setVisibility(View.GONE);
			brandtitlelayout.setVisibility(View.GONE);
			seriestitlelayout.setVisibility(View.GONE);
			lvspecview.clearSpecData();
			lvspecview.setVisibility(View.GONE);
			mBrandId = 0;
			mBrandName= "";
			mSeriesId = 0;
			mSeriesName = "";
			mSpecId = 0;
			mSpecName = "";
			break;
		// Same closing slide, done one level down: tvcut3 and tvcut4 meet again over the series
		// list, and only the series and spec choices are reset, so the brand stays selected.
		case R.id.seriestitlelayout:
			TranslateAnimation tvcut3Animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			tvcut3Animation.setDuration(OPEN_CLOSE_Duration);
			tvcut3Animation.setInterpolator(new AccelerateInterpolator());

			tvcut3Animation.setAnimationListener(new Animation.AnimationListener() {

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
			tvcut3.startAnimation(tvcut3Animation);

			TranslateAnimation tvcut4Animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			tvcut4Animation.setDuration(OPEN_CLOSE_Duration);
			tvcut4Animation.setInterpolator(new AccelerateInterpolator());
			tvcut4Animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					tvcut4.clearAnimation();
					tvcut4.setVisibility(View.GONE);

					// 显示车系列表
					lvseriesview.setVisibility(View.VISIBLE);
					tvcut4.setImageBitmap(null);
					tvcut4 = null;
				}
			});
			tvcut4.setVisibility(View.VISIBLE);
			tvcut4.startAnimation(tvcut4Animation);
			seriestitlelayout.setVisibility(View.GONE);
			lvspecview.clearSpecData();
			lvspecview.setVisibility(View.GONE);
			mSeriesId = 0;
			mSeriesName = "";
			mSpecId = 0;
			mSpecName = "";
			break;
		}
	}

	// 品牌车列表选中后
	private FilterBrandView.OnFilterBrandItemClickListener onBrandItemClickListener = new FilterBrandView.OnFilterBrandItemClickListener() {

		@Override
		public void onFilterBrandItemClick(final BrandEntity brandEntity, int _y) {
			tvcut1 = new FilterImageView(FilterCarActivity.this);

			mBrandId = brandEntity.getBrandId();
			mBrandName = brandEntity.getBrandName();
			mSeriesId = 0;
			mSeriesName = "";
			mSpecId = 0;
			mSpecName = "";
			// 选中后车系列中logo显示，名称显示
			ivbrandlogo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.default_min));
			ivbrandlogo.setTag(brandEntity.getBrandLogo());
			ivbrandlogo.setImageUrl(brandEntity.getBrandLogo());
			tvbrandtitle.setText(brandEntity.getBrandName());
			// 选中后，点击menu分割menu list布局显示
			brandcutlayout.setVisibility(View.VISIBLE);
			// Enabling the cache makes getDrawingCache return a bitmap of carlayout as it looks
			// now, which is the image being cut.
			carlayout.setDrawingCacheEnabled(true);
			final Bitmap bm = carlayout.getDrawingCache();

			int _cy = _y;
			brandcutlayout.removeAllViews();
			brandcutlayout.addView(tvcut1);
			// The cut line is capped at the snapshot's height so createBitmap stays in range. With
			// a height of 800 and _y of 900, _cy becomes 800 and the bottom piece gets no rows.
			if (_cy > bm.getHeight()) {
				_cy = bm.getHeight();
			}
			final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, carlayout.getWidth(),
					_cy);

			tvcut1.setImageBitmap(bm1);
			tvcut1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, _cy));

			// Slides the top piece from 0 to -1.0 of its own height, which moves it up out of
			// view.
			TranslateAnimation tvcut1Animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			tvcut1Animation.setDuration(OPEN_CLOSE_Duration);
			tvcut1Animation.setInterpolator(new AccelerateInterpolator());
			tvcut1Animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				// The series list is fetched only after the top piece has left. The fetch uses the
				// import-type overload when mImportType is positive.
				@Override
				public void onAnimationEnd(Animation animation) {
					tvcut1.clearAnimation();
					tvcut1.setVisibility(View.GONE);
					brandtitlelayout.setVisibility(View.VISIBLE);
					carlayout.setDrawingCacheEnabled(false);
					// The snapshot is recycled once the top piece has slid away; the pieces keep
					// their images for the slide back. Turning the drawing cache off first means
					// the next tap takes a fresh snapshot.
					bm.recycle();
					
					if(mImportType > 0)
					{
						lvseriesview.getNoAllSeriesList(brandEntity.getBrandId(),mImportType);
					}else
					{
						lvseriesview.getNoAllSeriesList(brandEntity.getBrandId());
					}
					
					lvseriesview.setVisibility(View.VISIBLE);
				}
			});
			tvcut1.startAnimation(tvcut1Animation);

			// Rows left below the cut. With a height of 800 and _cy of 300, the top piece covers
			// rows 0 to 299 and the bottom piece covers 500 rows starting at row 300.
			int _h = bm.getHeight() - _cy;
			tvcut2 = new FilterImageView(FilterCarActivity.this);
			// When no rows are left, tvcut2 is added without an image or animation, so the closing
			// slide still has a view to work with.
			if (_h > 0) {
				final Bitmap bm2 = Bitmap.createBitmap(bm, 0, _cy,
						bm.getWidth(), _h);
				tvcut2.setImageBitmap(bm2);
				brandcutlayout.addView(tvcut2);
				TranslateAnimation tvcut2Animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				tvcut2Animation.setDuration(OPEN_CLOSE_Duration);
				tvcut2Animation.setInterpolator(new AccelerateInterpolator());
				tvcut2Animation.setAnimationListener(new Animation.AnimationListener() {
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
				tvcut2.startAnimation(tvcut2Animation);
			} else {
				brandcutlayout.addView(tvcut2);
			}

			// 隐藏品牌列表
			lvbrandview.setVisibility(View.GONE);

			// 显示车系列列表
			serieslayout.setVisibility(View.VISIBLE);

			// 隐藏选中车系列信息（名称，图标，价格）
			seriestitlelayout.setVisibility(View.GONE);
		}
	};

	// 点击车系列表
	private FilterSeriesView.OnFilterSeriesItemClickListener onFilterSeriesItemClickListener = new FilterSeriesView.OnFilterSeriesItemClickListener() {

		@Override
		public void onFilterSeriesItemClick(final SeriesEntity seriesEntity, int _y) {
			// seriestitlelayout是车系列的品牌图标、名称、价格布局
			// 点选"不限"（车系id为0）时直接返回筛选结果
			if(seriesEntity.getSeriesId() != 0)
			{
				mSeriesId = seriesEntity.getSeriesId();
				mSeriesName = seriesEntity.getSeriesName();
				mSpecId = 0;
				mSpecName = "";
			}else
			{
				mSeriesId = 0;
				mSeriesName = "";
				mSpecId = 0;
				mSpecName = "";
				finishPop();
			}
			tvseriestitle.setText(seriesEntity.getSeriesName());
			tvseriesprice.setText(seriesEntity.getFctPrice());

			// Unlike the brand level, the snapshot here comes from the series list view itself,
			// not from a surrounding layout.
			lvseriesview.setDrawingCacheEnabled(true);
			final Bitmap bm = lvseriesview.getDrawingCache();

			seriescutlayout.setVisibility(View.VISIBLE);

			tvcut3 = new FilterImageView(FilterCarActivity.this);

			int _cy = _y;
			// Capped in the same way as the brand cut, so the top piece is never taller than the
			// snapshot.
			if (_cy > bm.getHeight()) {
				_cy = bm.getHeight();
			}
			final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0,
					bm.getWidth(), _cy);
			tvcut3.setImageBitmap(bm1);
			tvcut3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _cy));
			seriescutlayout.removeAllViews();
			seriescutlayout.addView(tvcut3);
			TranslateAnimation tvcut3Animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			tvcut3Animation.setDuration(OPEN_CLOSE_Duration);
			tvcut3Animation.setInterpolator(new AccelerateInterpolator());

			tvcut3Animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				// The spec list loads only after the top piece is out of view. The cache is then
				// turned off so the next series tap captures a fresh snapshot before this one is
				// recycled.
				@Override
				public void onAnimationEnd(Animation animation) {
					tvcut3.clearAnimation();
					tvcut3.setVisibility(View.GONE);
					if(mImportType > 0)
					{
						lvspecview.loadNoAllSpecList(seriesEntity.getSeriesId(),mImportType);
					}else
					{
						lvspecview.loadNoAllSpecList(seriesEntity.getSeriesId());
					}
					
					lvseriesview.setDrawingCacheEnabled(false);
					bm.recycle();
				}
			});
			tvcut3.startAnimation(tvcut3Animation);
			// Same split as the brand level: rows below the cut go to tvcut4, or tvcut4 stays
			// empty and still when none remain.
			int _h = bm.getHeight() - _cy;
			tvcut4 = new FilterImageView(FilterCarActivity.this);
			if (_h > 0) {
				final Bitmap bm2 = Bitmap.createBitmap(bm, 0, _cy,
						bm.getWidth(), _h);
				tvcut4.setImageBitmap(bm2);
				seriescutlayout.addView(tvcut4);
				TranslateAnimation tvcut4Animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				tvcut4Animation.setDuration(OPEN_CLOSE_Duration);
				tvcut4Animation.setInterpolator(new AccelerateInterpolator());
				tvcut4Animation.setAnimationListener(new Animation.AnimationListener() {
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
				tvcut4.startAnimation(tvcut4Animation);
			} else {
				seriescutlayout.addView(tvcut4);
			}
			lvseriesview.setVisibility(View.GONE);
			// The series title shows immediately here, while the brand title waits for its slide
			// to finish. Tapping it runs the seriestitlelayout branch of onClick.
			seriestitlelayout.setVisibility(View.VISIBLE);

			// 车规格显示
			lvspecview.setVisibility(View.VISIBLE);
		}
	};

	private FilterSpecView.OnFilterSpecItemClickListener onFilterSpecItemClickListener = new FilterSpecView.OnFilterSpecItemClickListener() {

		@Override
		public void onFilterSpecItemClick(SpecEntity specEntity) {
			mSpecId = specEntity.getSpecId();
			mSpecName = specEntity.getSpecName();
			finishPop();
		}
	};

}
