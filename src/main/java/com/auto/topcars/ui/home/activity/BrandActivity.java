/*
 * Shows a lettered brand list fetched from the server; tapping a brand splits a snapshot of the
 * screen into two images that slide apart to reveal that brand's series list, and tapping the
 * brand title bar slides them back together. fillStaticUI wires the views and starts the brand
 * request, whose reply arrives in onRequestSucceed and fills brandMap, brandDataList and the
 * sectioned adapter. The chosen brand and series are held in the m-prefixed fields and handed to
 * FindSourceActivity by startFindCarActivity. Leaving the screen, choosing a series or sliding
 * back all clear that selection and restore the brand list.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.PinnedMainAdapter;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.jsonParser.HomeBrandParser;
import com.auto.topcars.ui.home.view.FilterImageView;
import com.auto.topcars.ui.mine.activity.RzCompanyActivity;
import com.auto.topcars.ui.mine.activity.RzPeopleActivity;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.MyLetterListView;
import com.auto.topcars.widget.RemoteImageView;
import com.auto.topcars.widget.filtercar.FilterBrandAdapter;
import com.auto.topcars.widget.filtercar.FilterSeriesView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrandActivity extends BaseActivity {
	// buttons
	private TextView ivback;

	/**
	 * Shows the chosen brand's logo and name while its series list is open; tapping it slides the
	 * pieces back.
	 */
	private RelativeLayout brandtitlelayout;// 品牌标题栏
	private RemoteImageView ivbrandlogo;
	private TextView tvbrandtitle;

	/**
	 * Holds the two snapshot pieces while they slide, tvcut1 above the cut line and tvcut2 below
	 * it.
	 */
	private LinearLayout brandcutlayout;
	/**
	 * Created anew on each brand tap and set to null once the slide back ends.
	 */
	private FilterImageView tvcut1, tvcut2;
	/**
	 * Its drawing cache is the snapshot that gets cut into the two pieces.
	 */
	private RelativeLayout carlayout;
	private ListView lvbrand;// 品牌listview
	private MyLetterListView letterListView1;// 品牌listview字母索引
	private PinnedMainAdapter brandMainAdapter;// listviewadapter
	private FilterBrandAdapter brandAdapter;// listviewadapter
	/**
	 * Flat list of all brands in section order; the same list object is handed to brandAdapter in
	 * fillStaticUI and then refilled in place on each brand reply.
	 */
	private ArrayList<BrandEntity> brandDataList = new ArrayList<BrandEntity>();// 品牌列表
	/**
	 * Maps each section key to its brands; LinkedHashMap keeps insertion order, which both the
	 * adapter sections and searchIndex rely on to line up rows.
	 */
	private Map<String, ArrayList<BrandEntity>> brandMap = new LinkedHashMap<String, ArrayList<BrandEntity>>();

	private RelativeLayout serieslayout;// 车系
	private RelativeLayout seriestitlelayout;// 车系标题栏
	private TextView tvseriestitle;
	private TextView tvseriesprice;

	/**
	 * Current selection passed on to FindSourceActivity; zero ids and empty names are the cleared
	 * state.
	 */
	private int mBrandId;
	private String mBrandName;
	private int mSeriesId;
	private String mSeriesName;
	private String mBrandImg;

	/**
	 * Request codes that onRequestSucceed switches on.
	 */
	private final int BrandRequest = 1000;
	private final int RzRequest_Car = 2000;

	private FilterSeriesView lvseriesview;// 车系列表

	/**
	 * Length in milliseconds of every slide, both apart and back.
	 */
	private final int OPEN_CLOSE_Duration = 100;

	private Handler handler=new Handler();

	/**
	 * Spinner shown while the brand list loads and hidden on either success or error.
	 */
	private View loading;

	// 初始化,只调用一次
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_activity);
		UMHelper.onEvent(this, "home");
		// Listview sections
		brandMainAdapter.getSections();

	}

	/**
	 * Looks up and wires each view, joins brandAdapter to the sectioned brandMainAdapter, then
	 * shows the spinner and starts the brand-list request, whose reply comes to onRequestSucceed
	 * or onRequestError.
	 */
	protected void fillStaticUI() {
		// buttons
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(onClick);

		lvbrand = (ListView) findViewById(R.id.lvbrand);// left listview
		lvbrand.setOnItemClickListener(onItemClickListener);

		letterListView1 = (MyLetterListView) findViewById(R.id.letterview);
		letterListView1.setOnTouchingLetterChangedListener(new Letter1ListViewListener());

		brandMainAdapter = new PinnedMainAdapter(this);
		brandAdapter = new FilterBrandAdapter(this);
		lvbrand.setAdapter(brandMainAdapter);// listview adapter set
		brandAdapter.setList(brandDataList);
		brandMainAdapter.addChildAdatper(brandAdapter);

		serieslayout = (RelativeLayout) findViewById(R.id.serieslayout);// 车系

		brandtitlelayout = (RelativeLayout) findViewById(R.id.brandtitlelayout);// 品牌标题栏
		brandtitlelayout.setOnClickListener(onClick);
		ivbrandlogo = (RemoteImageView) findViewById(R.id.ivlogo);
		tvbrandtitle = (TextView) findViewById(R.id.tvbrandtitle);

		lvseriesview = (FilterSeriesView) findViewById(R.id.lvseriesview);
		lvseriesview.setOnFilterSeriesItemClickListener(onFilterSeriesItemClickListener);

		seriestitlelayout = (RelativeLayout) findViewById(R.id.seriestitlelayout);// 车系标题栏
		seriestitlelayout.setOnClickListener(onClick);
		tvseriestitle = (TextView) findViewById(R.id.tvseriestitle);
		tvseriesprice = (TextView) findViewById(R.id.tvseriesprice);

		carlayout = (RelativeLayout) findViewById(R.id.carlayout);// 动画
		brandcutlayout = (LinearLayout) findViewById(R.id.brandcutlayout);

		loading = findViewById(R.id.loading);
		loading.setVisibility(View.VISIBLE);
		doGetRequest(BrandRequest, UrlHelper.makeBrandListUrl(), HomeBrandParser.class);

	}

	/**
	 * Hides the spinner first, then handles the reply according to its request code.
	 */
	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case BrandRequest:
			Map<String, ArrayList<BrandEntity>> brandMap_temp = (Map<String, ArrayList<BrandEntity>>) responseEntity
					.getResult();
			// putAll merges into the existing map: a repeated key keeps its first position but
			// takes the new list, so the rebuild below sees every section exactly once.
			brandMap.putAll(brandMap_temp);
			// The flat list and the sections are rebuilt together so the section counts match the
			// rows; e.g. section A with 3 brands and B with 2 give 5 brands in brandDataList and
			// sections of size 3 and 2.
			brandDataList.clear();
			brandMainAdapter.clear();
			for (Map.Entry<String, ArrayList<BrandEntity>> m : brandMap.entrySet()) {
				ArrayList<BrandEntity> carlist = m.getValue();
				brandDataList.addAll(carlist);
				brandMainAdapter.addSection(m.getKey(), carlist.size());
			}
			brandMainAdapter.notifyDataSetChanged();
			break;
		case RzRequest_Car:
			// The result is a certification state: 0 asks the user to submit certification, 1 says
			// it is still under review, 2 opens PublishCarActivity, 3 says it was rejected and
			// asks for resubmission; any other value does nothing.
			int rz = (Integer) responseEntity.getResult();
			if (rz == 0) {
				toast("请您提交认证，审核通过之后方可发布车源");
				Intent intent11 = new Intent();
				// MemberType 1 picks RzPeopleActivity and any other value RzCompanyActivity; state
				// 3 makes the same choice.
				if (SPUserHelper.getInstance().getInt("MemberType") == 1) {
					intent11.setClass(this, RzPeopleActivity.class);
				} else {
					intent11.setClass(this, RzCompanyActivity.class);
				}
				startActivity(intent11);
			} else if (rz == 1) {
				toast("您的认证还在审核中，请稍后再试");
			} else if (rz == 2) {
				Intent intent11 = new Intent();
				intent11.setClass(this, PublishCarActivity.class);
				startActivity(intent11);
			} else if (rz == 3) {
				toast("您提交的认证未通过审核，请再次提交");
				Intent intent11 = new Intent();
				if (SPUserHelper.getInstance().getInt("MemberType") == 1) {
					intent11.setClass(this, RzPeopleActivity.class);
				} else {
					intent11.setClass(this, RzCompanyActivity.class);
				}
				startActivity(intent11);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Any failure hides the spinner and shows the generic error toast, whatever the request code.
	 */
	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		toastException();
	}

	/**
	 * Restores the brand list and clears the selection whenever the screen is left, so coming back
	 * starts from the brand list.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		lvseriesview.clearSeriesData();
		lvseriesview.setVisibility(View.GONE);
		brandtitlelayout.setVisibility(View.GONE);
		seriestitlelayout.setVisibility(View.GONE);
		lvbrand.setVisibility(View.VISIBLE);
		letterListView1.setVisibility(View.VISIBLE);
		mBrandId = 0;
		mBrandName = "";
		mSeriesId = 0;
		mSeriesName = "";
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivback:
				finish();
				break;
			// Slide back: the top piece starts a full height above its place and the bottom piece
			// a full height below, and both move into place; the lists reappear and the pieces are
			// dropped when they land.
			case R.id.brandtitlelayout:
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
						tvcut1 = null;
					}
				});
				// The piece was hidden at the end of the slide apart, so it is shown again before
				// it animates.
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
						// The lists are shown only when the bottom piece lands, once the closing
						// slide is over.
						lvbrand.setVisibility(View.VISIBLE);
						letterListView1.setVisibility(View.VISIBLE);
						tvcut2.setImageBitmap(null);
						tvcut2 = null;
					}
				});
				tvcut2.setVisibility(View.VISIBLE);
				tvcut2.startAnimation(ta2);

				// The series view, title bars and selection are cleared immediately, while the
				// pieces are still moving.
				lvseriesview.clearSeriesData();
				lvseriesview.setVisibility(View.GONE);
				brandtitlelayout.setVisibility(View.GONE);
				seriestitlelayout.setVisibility(View.GONE);
				mBrandId = 0;
				mBrandName = "";
				mSeriesId = 0;
				mSeriesName = "";
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only lvbrand uses this listener; taps from any other parent id fall through.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			switch (parent.getId()) {
			case R.id.lvbrand:
				final BrandEntity brandEntity = (BrandEntity) brandMainAdapter
						.getItem(position);
				// A brand id of 0 skips the series step: the selection is cleared and
				// FindSourceActivity opens at once.
				if (brandEntity.getBrandId() != 0) {
					mBrandId = brandEntity.getBrandId();
					mBrandName = brandEntity.getBrandName();
					mBrandImg = brandEntity.getBrandLogo();

					tvcut1 = new FilterImageView(BrandActivity.this);

					ivbrandlogo.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.default_min));
					ivbrandlogo.setTag(brandEntity.getBrandLogo());
					ivbrandlogo.setImageUrl(brandEntity.getBrandLogo());
					tvbrandtitle.setText(brandEntity.getBrandName());

					brandcutlayout.setVisibility(View.VISIBLE);

					// With the drawing cache on, getDrawingCache returns a bitmap of the whole car
					// layout as it looks now, which is then split at the tapped row.
					carlayout.setDrawingCacheEnabled(true);
					final Bitmap bm = carlayout.getDrawingCache();

					// The cut line is the tapped row's bottom edge, capped at the snapshot height
					// so createBitmap stays inside it; e.g. a 1200-pixel snapshot and a row ending
					// at 400 give a 400-pixel top piece and an 800-pixel bottom piece.
					int tvcut1H = view.getBottom();
					// Pieces left from an earlier tap are removed before the new top piece is
					// added.
					brandcutlayout.removeAllViews();
					brandcutlayout.addView(tvcut1);
					if (tvcut1H > bm.getHeight()) {
						tvcut1H = bm.getHeight();
					}
					final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0,
							carlayout.getWidth(), tvcut1H);
					tvcut1.setImageBitmap(bm1);
					tvcut1.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, tvcut1H));

					// Moves the top piece up by its own height, from its place to just above it.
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
							// The snapshot is released only after the top piece has finished
							// sliding. The pieces keep their images for the slide back, which
							// clears them.
							tvcut1.clearAnimation();
							tvcut1.setVisibility(View.GONE);
							brandtitlelayout.setVisibility(View.VISIBLE);
							carlayout.setDrawingCacheEnabled(false);
							bm.recycle();
							// The series list for this brand is requested and shown only after the
							// top piece has finished sliding.
							lvseriesview.getSeriesList(brandEntity
									.getBrandId());
							lvseriesview.setVisibility(View.VISIBLE);
						}
					});
					tvcut1.startAnimation(ta1);

					// Everything below the cut becomes the bottom piece, which slides down by its
					// own height.
					int tvcut2H = bm.getHeight() - tvcut1H;
					tvcut2 = new FilterImageView(BrandActivity.this);
					// When the row reaches the snapshot's bottom there is nothing below the cut,
					// and createBitmap rejects a zero height, so an empty piece is added instead;
					// this keeps tvcut2 non-null for the slide back.
					if (tvcut2H > 0) {
						final Bitmap bm2 = Bitmap.createBitmap(bm, 0, tvcut1H,
								bm.getWidth(), tvcut2H);
						tvcut2.setImageBitmap(bm2);
						brandcutlayout.addView(tvcut2);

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
						brandcutlayout.addView(tvcut2);
					}
					// The brand list is hidden and the series layout shown at once, while the
					// pieces are still sliding; the series title bar stays hidden.
					lvbrand.setVisibility(View.GONE);
					serieslayout.setVisibility(View.VISIBLE);
					seriestitlelayout.setVisibility(View.GONE);
				}else{
					mBrandId = 0;
					mBrandName = "";
					mSeriesId = 0;
					mSeriesName = "";
					startFindCarActivity();
				}
				break;
			default:
				break;

			}

		}
	};

	private FilterSeriesView.OnFilterSeriesItemClickListener onFilterSeriesItemClickListener = new FilterSeriesView.OnFilterSeriesItemClickListener() {
		// A series id of 0 clears the series so that only the brand is passed on; otherwise the
		// chosen series goes with it.
		@Override
		public void onFilterSeriesItemClick(SeriesEntity seriesEntity, int y) {
			if (seriesEntity.getSeriesId() != 0) {
				mSeriesId = seriesEntity.getSeriesId();
				mSeriesName = seriesEntity.getSeriesName();
			}else {
				mSeriesId = 0;
				mSeriesName = "";				
			}
			// FindSourceActivity is started before any reset, so it receives the current
			// selection.
			startFindCarActivity();
			// The views and fields are restored one second later, after the next screen has
			// already been opened.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					lvseriesview.clearSeriesData();
					lvseriesview.setVisibility(View.GONE);
					brandtitlelayout.setVisibility(View.GONE);
					seriestitlelayout.setVisibility(View.GONE);
					lvbrand.setVisibility(View.VISIBLE);
					letterListView1.setVisibility(View.VISIBLE);
					mBrandId = 0;
					mBrandName = "";
					mSeriesId = 0;
					mSeriesName = "";
				}
			}, 1000);
		}
	};

	/**
	 * Sends the current brand and series to FindSourceActivity with isfrombrand set; a cleared
	 * field goes out as 0 or an empty string.
	 */
	private void startFindCarActivity() {
		Intent intent = new Intent();
		intent.putExtra("brandid", mBrandId);
		intent.putExtra("brandname", mBrandName);
		intent.putExtra("seriesid", mSeriesId);
		intent.putExtra("seriesname", mSeriesName);
		intent.putExtra("brandimg", mBrandImg);
		intent.putExtra("isfrombrand", true);
		intent.setClass(this, FindSourceActivity.class);
		startActivity(intent);
	}

	// 品牌listview 字母索引listener
	private class Letter1ListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Jumps the brand list to the row searchIndex finds for the touched letter, or to the
			// top if no section matches.
			int index = searchIndex(s, brandMap);
			lvbrand.setSelection(index);
		}
	}

	// 品牌listview 字母索引 listview的点击索引到具体位置的index
	private int searchIndex(String key, Map<String, ArrayList<BrandEntity>> map) {
		// Adds each earlier section's brand count plus one until a key's first character equals
		// the letter; e.g. sections A with 3 brands and B with 2 put B at row 4 and an absent
		// letter at row 0. Every key must be non-empty, since substring(0, 1) is taken from each.
		int index = 0;
		boolean found = false;
		for (Map.Entry<String, ArrayList<BrandEntity>> m : map.entrySet()) {
			if (key.equals(m.getKey().substring(0, 1))) {
				found = true;
				break;
			} else {
				index += m.getValue().size() + 1;
			}
		}
		// Without this reset, an unmatched letter would leave index past the last row.
		if (!found) {
			index = 0;
		}
		return index;
	}
}
