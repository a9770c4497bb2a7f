/*
 * Lets the user narrow car listings by five filters (brand and series, spec, color, type, and
 * province or city) and shows how many listings match. Each tab brings one right-hand panel into
 * view. Picking a row in a panel updates a filter field, rebuilds the tab labels through textColor
 * and sends a count request; the count reply rewrites the match count text. A brand-list request
 * fills the brand panel. Picking a brand splits a snapshot of that panel into two pieces that
 * slide apart to reveal its series, and tapping the brand title slides them back. Tapping the
 * count text opens FindSourceActivity with every current filter as an extra.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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
import com.auto.topcars.entity.CarSourceNew2Entity;
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.jsonParser.AreaParser;
import com.auto.topcars.jsonParser.CarSourceParseNew2;
import com.auto.topcars.jsonParser.HomeBrandParser;
import com.auto.topcars.ui.home.adapter.FIndSouceNewByColorAdapter;
import com.auto.topcars.ui.home.adapter.FIndSouceNewByGuigeAdapter;
import com.auto.topcars.ui.home.adapter.FIndSouceNewByTypeAdapter;
import com.auto.topcars.ui.home.view.FilterImageView;
import com.auto.topcars.ui.setting.adapter.AreaAdapter;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.MyLetterListView;
import com.auto.topcars.widget.MySlidingDrawer;
import com.auto.topcars.widget.RefreshListView;
import com.auto.topcars.widget.RemoteImageView;
import com.auto.topcars.widget.filtercar.FilterBrandAdapter;
import com.auto.topcars.widget.filtercar.FilterSeriesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the brand title bar and the five tab labels. It is also the item
 * listener for the spec, color, type, province and city lists. The brand list uses the separate
 * onItemClickListener field instead.
 */
public class FindSourceNewActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, RefreshListView.RefreshListener {

    /**
     * Ten tab views in five numbered pairs. Each Right view is the tappable label that textColor
     * rewrites. The Left view with the same number is its strip: #0097dd while that tab is active,
     * #f2f2f2 otherwise.
     */
    private TextView tvbgcolorLeft1, tvbgcolorRight1, tvbgcolorLeft2,
            tvbgcolorRight2, tvbgcolorLeft3, tvbgcolorRight3, tvbgcolorLeft4,
            tvbgcolorRight4, tvbgcolorLeft5, tvbgcolorRight5;
    /**
     * One panel per tab; each tab handler shows its own panel and hides the other four.
     */
    private RelativeLayout navLayoutRightList1, navLayoutRightList2,
            navLayoutRightList3, navLayoutRightList4, navLayoutRightList5;
    /**
     * Lists inside the panels, in tab order: brands, specs, colors, types and provinces.
     */
    private ListView listViewNew1, listViewNew2, listViewNew3, listViewNew4,
            listViewNew5;

    private TextView tvseriestitle, tvseriesprice, tvtitlecz, tvbrandtitle,
            tvtitlenumber, tvreturn;

    /**
     * Progress view shown from onCreate until a request reply, success or error, hides it.
     */
    private View loading;

    private MyLetterListView letterListView1;
    private ListView lvcity;

    /**
     * Series list for the picked brand, loaded and shown only once the top piece of the split
     * animation has finished.
     */
    private FilterSeriesView lvseriesview;
    private RelativeLayout serieslayout;
    /**
     * Holds the two snapshot pieces, tvcut1 and tvcut2, that make up the split animation; it is
     * emptied before each new split.
     */
    private LinearLayout brandcutlayout;

    /**
     * Top piece of the brand panel snapshot. It is created on a brand pick and set to null when
     * the slide-back ends, so the brand title tap needs an earlier brand pick.
     */
    private FilterImageView tvcut1;
    /**
     * Bottom piece. Both branches of a brand pick add it to brandcutlayout, even when it is empty,
     * so the slide-back handler always has a view to animate.
     */
    private FilterImageView tvcut2;

    private RelativeLayout seriestitlelayout;
    private RelativeLayout brandtitlelayout;
    private RemoteImageView ivbrandlogo;

    /**
     * Drawer holding the city list. It is looked up and wired each time the province panel is set
     * up, and opened when a province other than 0 is picked.
     */
    private MySlidingDrawer myDrawer;
    private RelativeLayout handlelayout;
    private RelativeLayout contentlayout;

    /**
     * Recreated on every tap of their tab, from the lists that initGuigeDate, initColorDate and
     * initTypeDate refill.
     */
    private FIndSouceNewByGuigeAdapter guigeAdapter;
    private FIndSouceNewByColorAdapter colorAdapter;
    private FIndSouceNewByTypeAdapter typeAdapter;

    private FilterBrandAdapter brandAdapter;
    private AreaAdapter mProvinceAdapter;
    /**
     * Adapter set on the brand list. It wraps brandAdapter and receives one section per brandMap
     * key, with its brand count, in onRequestSucceed.
     */
    private PinnedMainAdapter brandMainAdapter;
    private AreaAdapter mCityAdapter;

    // 品牌请求返回码
    private final int BrandRequest = 1000;
    private final int ColorRequest = 1001;

    private final int RzRequest_Car = 2000;

    /**
     * Duration in milliseconds of every split and slide-back animation.
     */
    private final int OPEN_CLOSE_Duration = 100;

    /**
     * Flat list of all brands in brandMap order. The same list object is given to brandAdapter in
     * onCreate and is cleared and refilled in place, never replaced.
     */
    private ArrayList<BrandEntity> brandDataList = new ArrayList<BrandEntity>();
    /**
     * Maps each section key to its brands. A LinkedHashMap keeps keys in arrival order. Both the
     * adapter sections and searchIndex walk it in that order, so list positions line up with it.
     */
    private Map<String, ArrayList<BrandEntity>> brandMap = new LinkedHashMap<String, ArrayList<BrandEntity>>();

    /**
     * Current filter values. A zero id or an empty string means no filter on that field; textColor
     * uses this to choose between the default label and the chosen name.
     */
    private int mBrandId = 0;
    private String mBrandName = "";
    private String mBrandImg = "";
    private int mSeriesId = 0;
    private String mSeriesName = "";
    private String mColor = "";
    private int mGuigeId = 0;
    /**
     * City filter sent with the count request. It is 0 when no city is chosen, including right
     * after a province is picked.
     */
    private int mCityId = 0;
    private int mTypeId = 0;

    private static final int CountRequest = 1090;

    /**
     * Province filter sent with the count request. 0 means nationwide and makes the city tab show
     * its default label.
     */
    private int mProvinceId = 0;
    /**
     * Last picked province and city ids and names. mCName takes the province name until a city is
     * picked, and textColor shows it on the city tab.
     */
    private int mPid;
    private String mPName;
    private int mCid;
    private String mCName;
    private ArrayList<AreaEntity> mProvinceDataList = new ArrayList<AreaEntity>();
    private ArrayList<AreaEntity> mCityDataList = new ArrayList<AreaEntity>();
    /**
     * Passed to AreaParser.getProviceList each time the province list is loaded.
     */
    private boolean isNeedAllCity = true;
    /**
     * Preferences file "htc". The spec, color and type handlers save the picked row position under
     * GUIGEPOI, COLORPOI and TYPEPOI, and finish() overwrites all three with the string "null".
     */
    private SharedPreferences sharedPreferences;

    /**
     * Binds views and opens on the brand tab. It then fires two requests: a count with every
     * filter at its initial value, and the brand list. loading stays visible until one of them
     * replies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_findsouce_new_activity);
        sharedPreferences = getSharedPreferences("htc", MODE_PRIVATE);
        tvbgcolorLeft1 = (TextView) findViewById(R.id.tvbgcolorLeft1);
        tvbgcolorRight1 = (TextView) findViewById(R.id.tvbgcolorRight1);
        tvbgcolorLeft2 = (TextView) findViewById(R.id.tvbgcolorLeft2);
        tvbgcolorRight2 = (TextView) findViewById(R.id.tvbgcolorRight2);
        tvbgcolorLeft3 = (TextView) findViewById(R.id.tvbgcolorLeft3);
        tvbgcolorRight3 = (TextView) findViewById(R.id.tvbgcolorRight3);
        tvbgcolorLeft4 = (TextView) findViewById(R.id.tvbgcolorLeft4);
        tvbgcolorRight4 = (TextView) findViewById(R.id.tvbgcolorRight4);
        tvbgcolorLeft5 = (TextView) findViewById(R.id.tvbgcolorLeft5);
        tvbgcolorRight5 = (TextView) findViewById(R.id.tvbgcolorRight5);

        navLayoutRightList1 = (RelativeLayout) findViewById(R.id.navlayoutRightList1);
        navLayoutRightList2 = (RelativeLayout) findViewById(R.id.navlayoutRightList2);
        navLayoutRightList3 = (RelativeLayout) findViewById(R.id.navlayoutRightList3);
        navLayoutRightList4 = (RelativeLayout) findViewById(R.id.navlayoutRightList4);
        navLayoutRightList5 = (RelativeLayout) findViewById(R.id.navlayoutRightList5);

        listViewNew1 = (ListView) findViewById(R.id.listviewnew1);
        listViewNew2 = (ListView) findViewById(R.id.listviewnew2);
        listViewNew3 = (ListView) findViewById(R.id.listviewnew3);
        listViewNew4 = (ListView) findViewById(R.id.listviewnew4);
        listViewNew5 = (ListView) findViewById(R.id.listviewnew5);

        // The brand list has its own listener field, while the spec, color and type lists share
        // this activity's onItemClick. The province and city lists get their listener only when
        // the province panel is set up.
        listViewNew1.setOnItemClickListener(onItemClickListener);
        listViewNew2.setOnItemClickListener(this);
        listViewNew3.setOnItemClickListener(this);
        listViewNew4.setOnItemClickListener(this);
        letterListView1 = (MyLetterListView) findViewById(R.id.letterview);
        letterListView1.setOnTouchingLetterChangedListener(new Letter1ListViewListener());

        // brandMainAdapter is the list's adapter, and brandAdapter is registered inside it as the
        // child holding brandDataList. That list stays empty until the brand reply arrives.
        brandMainAdapter = new PinnedMainAdapter(this);
        brandAdapter = new FilterBrandAdapter(this);
        listViewNew1.setAdapter(brandMainAdapter);
        brandAdapter.setList(brandDataList);
        brandMainAdapter.addChildAdatper(brandAdapter);

        serieslayout = (RelativeLayout) findViewById(R.id.serieslayout);
        brandtitlelayout = (RelativeLayout) findViewById(R.id.brandtitlelayout);
        brandtitlelayout.setOnClickListener(this);
        ivbrandlogo = (RemoteImageView) findViewById(R.id.ivlogo);
        tvbrandtitle = (TextView) findViewById(R.id.tvbrandtitle);

        lvseriesview = (FilterSeriesView) findViewById(R.id.lvseriesview);
        lvseriesview.setOnFilterSeriesItemClickListener(onFilterSeriesItemClickListener);

        seriestitlelayout = (RelativeLayout) findViewById(R.id.seriestitlelayout);
        seriestitlelayout.setOnClickListener(this);
        tvseriestitle = (TextView) findViewById(R.id.tvseriestitle);
        tvseriesprice = (TextView) findViewById(R.id.tvseriesprice);
        brandcutlayout = (LinearLayout) findViewById(R.id.brandcutlayout);

        loading = findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);

        tvbgcolorRight1.setOnClickListener(this);
        tvbgcolorRight2.setOnClickListener(this);
        tvbgcolorRight3.setOnClickListener(this);
        tvbgcolorRight4.setOnClickListener(this);
        tvbgcolorRight5.setOnClickListener(this);

        // The brand tab starts active: its strip gets the active color and the other four get the
        // inactive one.
        tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#0097dd"));
        tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#f2f2f2"));
        tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#f2f2f2"));
        tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#f2f2f2"));
        tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#f2f2f2"));

        // The count text doubles as the button that opens the results list with the current
        // filters.
        tvtitlenumber = (TextView) findViewById(R.id.tvtitlenumber);
        tvtitlenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startFindCarActivity();
            }
        });
        // Resets the filters by relaunching this activity, whose new instance starts from the
        // field initial values. Calling finish() here also runs the override that writes "null"
        // over the saved row positions.
        tvtitlecz = (TextView) findViewById(R.id.tvtitlecz);
        tvtitlecz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mBrandName = "";
                mBrandImg = "";
                mSeriesId = 0;
                mSeriesName = "";
                mColor = "";
                mGuigeId = 0;
                mCityId = 0;
                mTypeId = 0;
                mBrandId = 0;
                mProvinceId = 0;
                // 页面刷新
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),
                        FindSourceNewActivity.class);
                finish();
                startActivity(intent);
            }
        });
        // The back button returns fixed nationwide area extras through finishActivityForResult,
        // not the current filters.
        tvreturn = (TextView) findViewById(R.id.tvreturn);
        tvreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finishActivityForResult();
            }
        });

        // First count, with all filters at 0 or empty, so the first number shown is for no filter
        // at all.
        doGetRequest(CountRequest,
                UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId, mGuigeId, mColor,
                        mCityId, mTypeId, mProvinceId), CarSourceParseNew2.class);

        // The brand reply fills brandMap and the brand panel in onRequestSucceed.
        doGetRequest(BrandRequest, UrlHelper.makeBrandListUrl(),
                HomeBrandParser.class);

    }

    @Override
    public void onRefresh(int pageIndex) {
    }

    @Override
    public void onLoadMore(int pageIndex) {
    }

    /**
     * Handles picks in the brand list. Only listviewnew1 is wired to this listener, so the switch
     * has that single case.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            switch (parent.getId()) {
                case R.id.listviewnew1:
                    // 品牌id
                    final BrandEntity brandEntity = (BrandEntity) brandMainAdapter
                            .getItem(position);
                    // A row whose brand id is 0 does not open the series view; it only resends the
                    // count with the filters unchanged.
                    if (brandEntity.getBrandId() != 0) {
                        // Picking a brand clears any series chosen under the previous brand before
                        // the tab label is rebuilt.
                        mBrandId = brandEntity.getBrandId();
                        mBrandName = brandEntity.getBrandName();
                        mBrandImg = brandEntity.getBrandLogo();
                        mSeriesId = 0;
                        mSeriesName = "";
                        textColor();
                        // cut动画
                        tvcut1 = new FilterImageView(FindSourceNewActivity.this);
                        ivbrandlogo.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.default_min));
                        ivbrandlogo.setTag(brandEntity.getBrandLogo());
                        ivbrandlogo.setImageUrl(brandEntity.getBrandLogo());
                        tvbrandtitle.setText(brandEntity.getBrandName());
                        brandcutlayout.setVisibility(View.VISIBLE);

                        // Snapshots the visible brand panel so it can be cut in two. The cut sits
                        // at tvcut1H, the bottom of the tapped row, clamped to the snapshot height
                        // so createBitmap stays inside the bitmap. Example: a snapshot 800 px tall
                        // and a row bottom of 300 give a top piece of 0 to 300 and a bottom piece
                        // of 300 to 800. A row bottom of 900 clamps to 800 and leaves no bottom
                        // piece.
                        navLayoutRightList1.setDrawingCacheEnabled(true);
                        final Bitmap bm = navLayoutRightList1
                                .getDrawingCache();
                        int tvcut1H = view.getBottom();
                        brandcutlayout.removeAllViews();
                        brandcutlayout.addView(tvcut1);
                        if (tvcut1H > bm.getHeight()) {
                            tvcut1H = bm.getHeight();
                        }
                        final Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0,
                                navLayoutRightList1.getWidth(), tvcut1H);
                        tvcut1.setImageBitmap(bm1);
                        tvcut1.setLayoutParams(new LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                                tvcut1H));
                        // Moves the top piece from 0 to -1.0 of its own height, so it slides up
                        // out of the panel.
                        TranslateAnimation ta1 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                        ta1.setDuration(OPEN_CLOSE_Duration);
                        ta1.setInterpolator(new AccelerateInterpolator());
                        ta1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            // Only after the top piece has gone does the brand title bar appear
                            // and the series list load for the picked brand. The bottom piece runs
                            // at the same time and only hides itself when done.
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvcut1.clearAnimation();
                                tvcut1.setVisibility(View.GONE);
                                brandtitlelayout.setVisibility(View.VISIBLE);
                                navLayoutRightList1.setDrawingCacheEnabled(false);
                                // bm is the panel's drawing cache and is let go only after the
                                // slide completes. The pieces keep their images for the slide
                                // back, which clears them.
                                bm.recycle();

                                lvseriesview.getSeriesList(brandEntity.getBrandId());
                                lvseriesview.setVisibility(View.VISIBLE);
                            }
                        });
                        tvcut1.startAnimation(ta1);

                        // Height left below the cut; in the example above, 800 − 300 = 500.
                        int tvcut2H = bm.getHeight() - tvcut1H;
                        tvcut2 = new FilterImageView(FindSourceNewActivity.this);
                        // The bottom piece slides down by its own height. With nothing left below
                        // the cut, tvcut2 is still added, with no image and no animation, so the
                        // brand title tap finds a non-null piece to slide back.
                        if (tvcut2H > 0) {
                            final Bitmap bm2 = Bitmap.createBitmap(bm, 0,
                                    tvcut1H, bm.getWidth(), tvcut2H);
                            tvcut2.setImageBitmap(bm2);
                            brandcutlayout.addView(tvcut2);
                            TranslateAnimation ta2 = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                            ta2.setDuration(OPEN_CLOSE_Duration);
                            ta2.setInterpolator(new AccelerateInterpolator());
                            ta2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(
                                        Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(
                                        Animation animation) {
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
                        // The brand list and letter bar hide at once and the series area shows
                        // under the pieces. Its title bar stays hidden.
                        listViewNew1.setVisibility(View.GONE);
                        letterListView1.setVisibility(View.GONE);
                        serieslayout.setVisibility(View.VISIBLE);
                        seriestitlelayout.setVisibility(View.GONE);
                    } else {
                        // Same count request as any other filter change; mBrandId still holds
                        // whatever value it had before.
                        doGetRequest(CountRequest,
                                UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId,
                                        mGuigeId, mColor, mCityId, mTypeId,
                                        mProvinceId),
                                CarSourceParseNew2.class);
                    }
                    break;
            }
        }
    };

    /**
     * Returns RESULT_OK with a fixed area whatever filters are set: pid and cid as the string "0",
     * an empty pname, and cname 全国.
     */
    private void finishActivityForResult() {
        Intent intent = new Intent();
        intent.putExtra("pid", "0");
        intent.putExtra("pname", "");
        intent.putExtra("cid", "0");
        intent.putExtra("cname", "全国");
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Shared handler for the spec, color, type, province and city lists. Spec, color and type each
     * save the row position and recolor the rows. Each then reads the id and name from the list
     * its init method built, refreshes the labels and resends the count.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.listviewnew2:
                // Saves the row position as a string; commit writes it synchronously.
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString("GUIGEPOI", String.valueOf(position));
                editor2.commit();

                // Row backgrounds come from comparing position with the child index i: the
                // matching row gets the orange color and every other on-screen row white.
                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    // 只有可见的行才有子视图
                    if (v == null) {
                        continue;
                    }
                    if (position != i) {
                        v.setBackgroundColor(getResources().getColor(
                                R.color.white_bg));
                    } else {
                        v.setBackgroundColor(getResources().getColor(
                                R.color.orange_bg_bt_normal));
                    }
                }
                view.setSelected(true);
                // Rows map to ids through guigeDate, not by position: position 6 is id "8" and
                // position 7 is id "9". Row 0 has id "0", which clears the spec filter and
                // restores the tab's default label.
                String guigeId = guigeDate.get(position).get("id").toString();
                guigeName = guigeDate.get(position).get("name").toString();
                mGuigeId = Integer.valueOf(guigeId);
                textColor();
                doGetRequest(CountRequest,
                        UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId,
                                mGuigeId, mColor, mCityId, mTypeId,
                                mProvinceId),
                        CarSourceParseNew2.class);

                break;
            case R.id.listviewnew3:
                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                editor3.putString("COLORPOI", String.valueOf(position));
                editor3.commit();

                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    // 只有可见的行才有子视图
                    if (v == null) {
                        continue;
                    }
                    // The child index i is turned into an adapter position by adding
                    // getFirstVisiblePosition before it is compared with position.
                    if (position != parent.getFirstVisiblePosition() + i) {
                        v.setBackgroundColor(getResources().getColor(
                                R.color.white_bg));
                    } else {
                        v.setBackgroundColor(getResources().getColor(
                                R.color.orange_bg_bt_normal));
                    }
                }
                view.setSelected(true);
                // mColor holds the id as a string. For example, position 1 gives "3" with the name
                // 棕, because the rows run in display order, not id order.
                mColor = colorDate.get(position).get("id").toString();
                colorName = colorDate.get(position).get("name").toString();
                textColor();
                doGetRequest(CountRequest,
                        UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId,
                                mGuigeId, mColor, mCityId, mTypeId,
                                mProvinceId),
                        CarSourceParseNew2.class);
                break;
            case R.id.listviewnew4:
                SharedPreferences.Editor editor4 = sharedPreferences.edit();
                editor4.putString("TYPEPOI", String.valueOf(position));
                editor4.commit();

                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    // 只有可见的行才有子视图
                    if (v == null) {
                        continue;
                    }
                    if (position != i) {
                        v.setBackgroundColor(getResources().getColor(
                                R.color.white_bg));
                    } else {
                        v.setBackgroundColor(getResources().getColor(
                                R.color.orange_bg_bt_normal));
                    }
                }
                view.setSelected(true);
                // In typeDate the ids equal the positions 0 to 2, and id 0 clears the type filter.
                String typeId = typeDate.get(position).get("id").toString();
                typeName = typeDate.get(position).get("name").toString();
                mTypeId = Integer.parseInt(typeId);
                // Here the count request goes out before textColor. The two do not depend on each
                // other, since both only read the filter fields.
                doGetRequest(CountRequest,
                        UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId,
                                mGuigeId, mColor, mCityId, mTypeId,
                                mProvinceId),
                        CarSourceParseNew2.class);
                textColor();
                break;

            case R.id.listviewnew5:
                // Province id 0 stands for nationwide. It clears city and province, makes the city
                // tab active, rebuilds the province panel and sends the count.
                final AreaEntity provinceEntity = (AreaEntity) mProvinceAdapter.getItem(position);
                mPid = provinceEntity.getAreaId();
                mPName = provinceEntity.getName();
                if (mPid == 0) {
                    mCid = 0;
                    mCName = "全国";
                    mCityId = mCid;
                    mProvinceId = 0;
                    textColor();
                    tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#0097dd"));
                    tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    navLayoutRightList1
                            .setVisibility(View.GONE);
                    navLayoutRightList2
                            .setVisibility(View.GONE);
                    navLayoutRightList3
                            .setVisibility(View.GONE);
                    navLayoutRightList4
                            .setVisibility(View.GONE);
                    navLayoutRightList5
                            .setVisibility(View.VISIBLE);

                    // Same panel setup as the city tab tap: a new province adapter over
                    // mProvinceDataList, the drawer wiring, and a new city adapter over
                    // mCityDataList.
                    mProvinceAdapter = new AreaAdapter(this);
                    listViewNew5.setOnItemClickListener(this);
                    listViewNew5.setAdapter(mProvinceAdapter);
                    mProvinceAdapter.setList(mProvinceDataList);

                    myDrawer = (MySlidingDrawer) findViewById(R.id.slidingdrawer);
                    handlelayout = (RelativeLayout) findViewById(R.id.handle);
                    contentlayout = (RelativeLayout) findViewById(R.id.content);
                    myDrawer.setView(handlelayout, contentlayout);
                    mCityAdapter = new AreaAdapter(this);
                    lvcity = (ListView) findViewById(R.id.lvcity);
                    lvcity.setAdapter(mCityAdapter);
                    lvcity.setOnItemClickListener(this);
                    mCityAdapter.setList(mCityDataList);

                    // Clears and reloads the provinces in place; the adapter was given this same
                    // list object.
                    mProvinceDataList.clear();
                    mProvinceDataList.addAll(AreaParser.getProviceList(isNeedAllCity));
                    mProvinceAdapter.notifyDataSetChanged();
                    doGetRequest(CountRequest,
                            UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId,
                                    mGuigeId, mColor, mCityId, mTypeId, mProvinceId),
                            CarSourceParseNew2.class);
                }

                // A real province becomes the filter with city 0, the tab name takes the province
                // name, and the drawer opens on that province's cities. No count request or label
                // refresh happens until a city is picked.
                if (mPid != 0) {
                    mProvinceId = mPid;
                    mCid = 0;
                    mCName = mPName;
                    mCityId = mCid;
                    mCityDataList.clear();
                    // Reloads the city list for the picked province in place, into the list
                    // mCityAdapter was given.
                    mCityDataList.addAll(AreaParser.getCityList(provinceEntity.getAreaId()));
                    mCityAdapter.notifyDataSetChanged();
                    myDrawer.animateOpen();
                }
                break;
            case R.id.lvcity:
                view.setSelected(true);
                // Relies on mCityAdapter from the last province panel setup. Picking a city keeps
                // mProvinceId and adds the city id to the count request.
                final AreaEntity cityEntity = (AreaEntity) mCityAdapter.getItem(position);
                mCid = cityEntity.getAreaId();
                mCName = cityEntity.getName();
                mCityId = mCid;
                textColor();
                doGetRequest(CountRequest,
                        UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId,
                                mGuigeId, mColor, mCityId, mTypeId, mProvinceId),
                        CarSourceParseNew2.class);
                break;
        }
    }

    /**
     * A series id of 0 clears the series, so the brand tab falls back to the brand name. Any other
     * id sets the series name shown there. Either way the count is resent.
     */
    private FilterSeriesView.OnFilterSeriesItemClickListener onFilterSeriesItemClickListener = new FilterSeriesView.OnFilterSeriesItemClickListener() {
        @Override
        public void onFilterSeriesItemClick(SeriesEntity seriesEntity, int y) {
            if (seriesEntity.getSeriesId() != 0) {
                mSeriesId = seriesEntity.getSeriesId();
                mSeriesName = seriesEntity.getSeriesName();
            } else {
                mSeriesId = 0;
                mSeriesName = "";
            }
            textColor();
            doGetRequest(CountRequest,UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId, mGuigeId, mColor, mCityId, mTypeId, mProvinceId),CarSourceParseNew2.class );

        }
    };

    /**
     * Handles the brand title bar, which undoes a brand pick, and the five tab labels, each of
     * which makes its tab active.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brandtitlelayout:
                // The slide-back mirrors the split: the top piece moves from -1.0 to 0 of its
                // height and the bottom piece from 1.0 to 0, each made visible again first. It
                // needs tvcut1 and tvcut2 from a brand pick, since each end handler sets its piece
                // to null.
                TranslateAnimation ta1 = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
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
                tvcut1.setVisibility(View.VISIBLE);
                tvcut1.startAnimation(ta1);

                TranslateAnimation ta2 = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                ta2.setDuration(OPEN_CLOSE_Duration);
                ta2.setInterpolator(new AccelerateInterpolator());
                ta2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    // The brand list and letter bar come back only when the bottom piece finishes,
                    // so they appear after the pieces have closed over them.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvcut2.clearAnimation();
                        tvcut2.setVisibility(View.GONE);
                        listViewNew1.setVisibility(View.VISIBLE);
                        letterListView1.setVisibility(View.VISIBLE);
                        tvcut2.setImageBitmap(null);
                        tvcut2 = null;
                    }

                });
                tvcut2.setVisibility(View.VISIBLE);
                tvcut2.startAnimation(ta2);

                // The series view and title bars hide at once, and the brand and series filters
                // are cleared before the count is resent.
                lvseriesview.setVisibility(View.GONE);
                brandtitlelayout.setVisibility(View.GONE);
                seriestitlelayout.setVisibility(View.GONE);
                mBrandId = 0;
                mBrandName = "";
                mSeriesId = 0;
                mSeriesName = "";
                textColor();
                doGetRequest(
                        CountRequest,
                        UrlHelper.makeCarSourceCountNew(mBrandId, mSeriesId, mGuigeId, mColor, mCityId, mTypeId, mProvinceId),
                        CarSourceParseNew2.class);
                break;
            // Tab 1 only switches panels; the brand list was filled when the brand reply arrived.
            case R.id.tvbgcolorRight1:
                textColor();
                tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#0097dd"));
                tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#f2f2f2"));
                navLayoutRightList1.setVisibility(View.VISIBLE);
                navLayoutRightList2.setVisibility(View.GONE);
                navLayoutRightList3.setVisibility(View.GONE);
                navLayoutRightList4.setVisibility(View.GONE);
                navLayoutRightList5.setVisibility(View.GONE);
                break;
            case R.id.tvbgcolorRight2:
                textColor();
                tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#0097dd"));
                tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#f2f2f2"));
                navLayoutRightList1.setVisibility(View.GONE);
                navLayoutRightList2.setVisibility(View.VISIBLE);
                navLayoutRightList3.setVisibility(View.GONE);
                navLayoutRightList4.setVisibility(View.GONE);
                navLayoutRightList5.setVisibility(View.GONE);

                // Spec rows are rebuilt and a new adapter is made on every tap, so the list shows
                // what initGuigeDate produces.
                initGuigeDate();
                guigeAdapter = new FIndSouceNewByGuigeAdapter(getApplicationContext(), guigeDate);
                listViewNew2.setAdapter(guigeAdapter);
                break;
            case R.id.tvbgcolorRight3:
                textColor();
                tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#0097dd"));
                tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#f2f2f2"));
                navLayoutRightList1.setVisibility(View.GONE);
                navLayoutRightList2.setVisibility(View.GONE);
                navLayoutRightList3.setVisibility(View.VISIBLE);
                navLayoutRightList4.setVisibility(View.GONE);
                navLayoutRightList5.setVisibility(View.GONE);

                // Color rows are rebuilt by initColorDate and given a new adapter on every tap.
                initColorDate();
                colorAdapter = new FIndSouceNewByColorAdapter(getApplicationContext(), colorDate);
                listViewNew3.setAdapter(colorAdapter);
                break;
            case R.id.tvbgcolorRight4:
                textColor();
                tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#0097dd"));
                tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#f2f2f2"));
                navLayoutRightList1.setVisibility(View.GONE);
                navLayoutRightList2.setVisibility(View.GONE);
                navLayoutRightList3.setVisibility(View.GONE);
                navLayoutRightList4.setVisibility(View.VISIBLE);
                navLayoutRightList5.setVisibility(View.GONE);
                // Type rows are rebuilt by initTypeDate and given a new adapter on every tap.
                initTypeDate();
                typeAdapter = new FIndSouceNewByTypeAdapter(getApplicationContext(), typeDate);
                listViewNew4.setAdapter(typeAdapter);
                break;

            case R.id.tvbgcolorRight5:
                textColor();
                tvbgcolorLeft5.setBackgroundColor(Color.parseColor("#0097dd"));
                tvbgcolorLeft2.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft3.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft4.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tvbgcolorLeft1.setBackgroundColor(Color.parseColor("#f2f2f2"));
                navLayoutRightList1
                        .setVisibility(View.GONE);
                navLayoutRightList2
                        .setVisibility(View.GONE);
                navLayoutRightList3
                        .setVisibility(View.GONE);
                navLayoutRightList4
                        .setVisibility(View.GONE);
                navLayoutRightList5
                        .setVisibility(View.VISIBLE);

                // City tab: builds the province panel and the drawer's city list, then loads the
                // provinces. No count request is sent here.
                mProvinceAdapter = new AreaAdapter(this);
                listViewNew5.setOnItemClickListener(this);
                listViewNew5.setAdapter(mProvinceAdapter);
                mProvinceAdapter.setList(mProvinceDataList);

                myDrawer = (MySlidingDrawer) findViewById(R.id.slidingdrawer);
                handlelayout = (RelativeLayout) findViewById(R.id.handle);
                contentlayout = (RelativeLayout) findViewById(R.id.content);
                myDrawer.setView(handlelayout, contentlayout);
                mCityAdapter = new AreaAdapter(this);
                lvcity = (ListView) findViewById(R.id.lvcity);
                lvcity.setAdapter(mCityAdapter);
                lvcity.setOnItemClickListener(this);
                mCityAdapter.setList(mCityDataList);

                mProvinceDataList.clear();
                mProvinceDataList.addAll(AreaParser.getProviceList(isNeedAllCity));
                mProvinceAdapter.notifyDataSetChanged();
                break;

        }

    }

    /**
     * Rewrites all five tab labels from the filter fields: a set filter shows its name in orange,
     * an unset one its default label in black. The brand tab shows the series name if one is
     * picked, else the brand name. For example, brand 5 with series "" shows mBrandName. The city
     * tab shows mCName, or the province name when mCName is 不限城市.
     */
    private void textColor() {
        if (mBrandId != 0) {
            String tagmSeriesName = "";
            if ("".equals(mSeriesName)) {
                tagmSeriesName = mBrandName;
            } else {
                tagmSeriesName = mSeriesName;
            }

            tvbgcolorRight1.setTextColor(getResources().getColor(
                    R.color.orange_bg_bt_normal));
            tvbgcolorRight1.setText(tagmSeriesName);
        } else {
            tvbgcolorRight1.setTextColor(getResources().getColor(
                    R.color.black_bg));
            tvbgcolorRight1.setText("品牌");
        }

        // guigeName, colorName and typeName are each set in onItemClick just before their id, so
        // any non-zero id or non-empty color has a name here.
        if (mGuigeId != 0) {
            tvbgcolorRight2.setTextColor(getResources().getColor(
                    R.color.orange_bg_bt_normal));
            tvbgcolorRight2.setText(guigeName);
        } else {
            tvbgcolorRight2.setTextColor(getResources()
                    .getColor(R.color.black_bg));
            tvbgcolorRight2.setText("规格");
        }
        if (!"".equals(mColor)) {
            tvbgcolorRight3.setTextColor(getResources().getColor(
                    R.color.orange_bg_bt_normal));
            tvbgcolorRight3.setText(colorName);
        } else {
            tvbgcolorRight3.setTextColor(getResources()
                    .getColor(R.color.black_bg));
            tvbgcolorRight3.setText("颜色");
        }
        if (mTypeId != 0) {
            tvbgcolorRight4.setTextColor(getResources().getColor(R.color.orange_bg_bt_normal));
            tvbgcolorRight4.setText(typeName);
        } else {
            tvbgcolorRight4.setTextColor(getResources().getColor(R.color.black_bg));
            tvbgcolorRight4.setText("类型");
        }

        // mProvinceId alone decides between a chosen area and the default label. A city id without
        // a province still shows 城市.
        if (mProvinceId != 0) {
            String tageCPName = "";
            if ("不限城市".equals(mCName)) {
                tageCPName = mPName;
            } else {
                tageCPName = mCName;
            }
            tvbgcolorRight5.setTextColor(getResources().getColor(R.color.orange_bg_bt_normal));
            tvbgcolorRight5.setText(tageCPName);
        } else {
            tvbgcolorRight5.setTextColor(getResources().getColor(R.color.black_bg));
            tvbgcolorRight5.setText("城市");
        }
    }

    /**
     * Both replies hide loading. The brand reply merges into brandMap and rebuilds brandDataList
     * and the adapter sections in map order. The count reply writes the match count into the title
     * text.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onRequestSucceed(int requestCode,
                                    ResponseEntity responseEntity, Object[] objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case BrandRequest:
                Map<String, ArrayList<BrandEntity>> brandMap_temp =(Map<String, ArrayList<BrandEntity>>) responseEntity.getResult();
                // putAll leaves keys already present in their place and replaces their brand
                // lists, so a repeated reply does not duplicate sections.
                brandMap.putAll(brandMap_temp);
                // 品牌库数据
                brandDataList.clear();
                brandMainAdapter.clear();
                // Each entry adds its brands to the flat list and one section of that size to the
                // adapter, so the two stay in step.
                for (Map.Entry<String, ArrayList<BrandEntity>> m : brandMap.entrySet()) {
                    ArrayList<BrandEntity> carlist = m.getValue();
                    brandDataList.addAll(carlist);
                    brandMainAdapter.addSection(m.getKey(), carlist.size());
                }
                brandMainAdapter.notifyDataSetChanged();
                break;
            // CountRequest serves only as the request code for the count query. 1090 just has to
            // differ from BrandRequest.
            case CountRequest:
                CarSourceNew2Entity countEntity = (CarSourceNew2Entity) responseEntity.getResult();
                // A count of 12, for example, shows 共找到12个车源>.
                tvtitlenumber.setText("共找到" + countEntity.getCount() + "个车源>");
                break;
        }
    }

    /**
     * Any failed request, brand or count, hides loading and shows the base class exception toast;
     * the count text keeps its last value.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode,
                                  String message, Object[] objs) {
        super.onRequestError(requestCode, returnCode, message, objs);
        loading.setVisibility(View.GONE);
        toastException();
    }

    /**
     * Jumps the brand list to the section whose key starts with the touched letter.
     */
    private class Letter1ListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            int index = searchIndex(s, brandMap);
            listViewNew1.setSelection(index);
        }
    }

    /**
     * Walks the sections in map order, adding each section's brand count plus one, and stops at
     * the first key whose first character equals key. Example: with A holding 3 brands and B
     * holding 2, touching C gives (3+1)+(2+1) = 7 and touching A gives 0. A letter with no section
     * returns 0, the top of the list.
     */
    private int searchIndex(String key, Map<String, ArrayList<BrandEntity>> map) {
        int index = 0;
        boolean found = false;
        for (Map.Entry<String, ArrayList<BrandEntity>> m : map.entrySet()) {
            if (key.equals(m.getKey().substring(0, 1))) {
                found = true;
                break;
            }
            index += m.getValue().size() + 1;
        }
        if (!found) {
            index = 0;
        }
        return index;
    }

    // 跳转到找车页
    private void startFindCarActivity() {
        // The filters travel as extras: ids as ints, color and names as strings, plus isfrombrand
        // set to true and need_filter false, so that the list uses them and not the saved filter.
        final Intent intent = new Intent();
        intent.putExtra("brandid", mBrandId);
        intent.putExtra("brandname", mBrandName);
        intent.putExtra("seriesid", mSeriesId);
        intent.putExtra("seriesname", mSeriesName);
        intent.putExtra("brandimg", mBrandImg);
        intent.putExtra("cityid", mCityId);
        intent.putExtra("provinceid", mProvinceId);
        intent.putExtra("typeid", mTypeId);
        intent.putExtra("guigeid", mGuigeId);
        intent.putExtra("color", mColor);
        intent.putExtra("isfrombrand",true);
        intent.putExtra("need_filter", false);
        intent.setClass(this, FindSourceActivity.class);
        startActivity(intent);
    }

    /**
     * On each pause, for example when the results list opens, resets the brand panel to the plain
     * brand list with the series view and title bars hidden. Only visibility changes; the brand
     * and series filters keep their values.
     */
    @Override
    protected void onPause() {
        super.onPause();
        lvseriesview.setVisibility(View.GONE);
        brandtitlelayout.setVisibility(View.GONE);
        seriestitlelayout.setVisibility(View.GONE);
        listViewNew1.setVisibility(View.VISIBLE);
        letterListView1.setVisibility(View.VISIBLE);
    }

    /**
     * Spec rows as maps holding a string id and a name, filled by initGuigeDate and read by
     * position in onItemClick.
     */
    List<Map<String, Object>> guigeDate = new ArrayList<Map<String, Object>>();

    /**
     * Clears and refills eight rows. The ids skip 6 and 7, so after row 5 a row's position no
     * longer equals its id.
     */
    public void initGuigeDate() {
        guigeDate.clear();
        Map<String, Object> map0 = new HashMap<String, Object>();
        map0.put("id", "0");
        map0.put("name", "不限规格");
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("id", "1");
        map1.put("name", "美规");
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("id", "2");
        map2.put("name", "欧规");
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("id", "3");
        map3.put("name", "中东规");
        Map<String, Object> map4 = new HashMap<String, Object>();
        map4.put("id", "4");
        map4.put("name", "墨西哥版");
        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put("id", "5");
        map5.put("name", "加规");
        Map<String, Object> map8 = new HashMap<String, Object>();
        map8.put("id", "8");
        map8.put("name", "德版");
        Map<String, Object> map9 = new HashMap<String, Object>();
        map9.put("id", "9");
        map9.put("name", "中规");
        guigeDate.add(map0);
        guigeDate.add(map1);
        guigeDate.add(map2);
        guigeDate.add(map3);
        guigeDate.add(map4);
        guigeDate.add(map5);
        guigeDate.add(map8);
        guigeDate.add(map9);
    }

    /**
     * Color rows as maps holding a string id and a name, filled by initColorDate and read by
     * position in onItemClick.
     */
    List<Map<String, Object>> colorDate = new ArrayList<Map<String, Object>>();

    /**
     * Clears and refills thirteen rows in display order, not id order. Row 0, with id "0", is the
     * no-color choice.
     */
    public void initColorDate() {
        colorDate.clear();
        Map<String, Object> map0 = new HashMap<String, Object>();
        map0.put("id", "0");
        map0.put("name", "不限颜色");
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("id", "3");
        map3.put("name", "棕");
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("id", "2");
        map2.put("name", "白");
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("id", "1");
        map1.put("name", "黑");
        Map<String, Object> map10 = new HashMap<String, Object>();
        map10.put("id", "10");
        map10.put("name", "紫");
        Map<String, Object> map7 = new HashMap<String, Object>();
        map7.put("id", "7");
        map7.put("name", "蓝");
        Map<String, Object> map6 = new HashMap<String, Object>();
        map6.put("id", "6");
        map6.put("name", "红");
        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put("id", "5");
        map5.put("name", "灰");
        Map<String, Object> map4 = new HashMap<String, Object>();
        map4.put("id", "4");
        map4.put("name", "银");
        Map<String, Object> map9 = new HashMap<String, Object>();
        map9.put("id", "9");
        map9.put("name", "绿");
        Map<String, Object> map8 = new HashMap<String, Object>();
        map8.put("id", "8");
        map8.put("name", "金");
        Map<String, Object> map26 = new HashMap<String, Object>();
        map26.put("id", "26");
        map26.put("name", "米");
        Map<String, Object> map12 = new HashMap<String, Object>();
        map12.put("id", "12");
        map12.put("name", "黄");
        colorDate.add(map0);
        colorDate.add(map3);
        colorDate.add(map2);
        colorDate.add(map1);
        colorDate.add(map10);
        colorDate.add(map7);
        colorDate.add(map6);
        colorDate.add(map5);
        colorDate.add(map4);
        colorDate.add(map9);
        colorDate.add(map8);
        colorDate.add(map26);
        colorDate.add(map12);
    }

    /**
     * Names of the picked spec, color and type, kept for textColor; each is null until a row of
     * its list is picked.
     */
    private String guigeName;
    private String colorName;
    private String typeName;

    /**
     * Type rows as maps holding a string id and a name, filled by initTypeDate and read by
     * position in onItemClick.
     */
    List<Map<String, Object>> typeDate = new ArrayList<Map<String, Object>>();

    /**
     * Clears and refills three rows whose ids 0 to 2 match their positions.
     */
    public void initTypeDate() {
        typeDate.clear();
        Map<String, Object> map0 = new HashMap<String, Object>();
        map0.put("id", "0");
        map0.put("name", "不限类型");
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("id", "1");
        map1.put("name", "现货");
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("id", "2");
        map2.put("name", "期货");
        typeDate.add(map0);
        typeDate.add(map1);
        typeDate.add(map2);

    }

    // 清除SharedPreferences里面保存的选中位置
    @Override
    public void finish() {
        // Runs on every finish, including the reset button's relaunch and the back button.
        // super.finish comes first and the writes follow, saved with a synchronous commit.
        super.finish();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("GUIGEPOI", "null");
        editor.putString("COLORPOI", "null");
        editor.putString("TYPEPOI", "null");
        editor.commit();
    }
}
