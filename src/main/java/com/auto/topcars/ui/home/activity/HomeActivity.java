/*
 * Shows the home screen: a list of recommended car sources whose header carries a rotating
 * focus-image pager, shortcut entries, two news tips, a brand grid and a nested special-sale list.
 * fillStaticUI builds the header and footers, binds the list adapter to mDataList and calls
 * getData, which sends one request through doGetRequest. onRequestSucceed then fills the header
 * and the list from the parsed HomeEntity, while onRequestError shows a tap-to-retry view. Taps
 * open detail, web, login or publish screens, or ask the parent MainActivity to switch to screen
 * 1. Results from the filter and login screens come back through onActivityResult.
 */
package com.auto.topcars.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.FocusEntity;
import com.auto.topcars.event.FilterSourceEvent;
import com.auto.topcars.jsonParser.HomeParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.MainActivity;
import com.auto.topcars.ui.WebActivity;
import com.auto.topcars.ui.dealer.activity.FilterCarSourceActivity;
import com.auto.topcars.ui.home.adapter.BrandNamesAdapter;
import com.auto.topcars.ui.home.adapter.HomeAdapter;
import com.auto.topcars.ui.home.adapter.HomeTeMaiCheAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.home.entity.HomeBrandEntity;
import com.auto.topcars.ui.home.entity.HomeEntity;
import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.ui.mine.activity.LoginActivity;
import com.auto.topcars.ui.mine.activity.MineLinkManActivity;
import com.auto.topcars.ui.publish.activity.PublishCarActivity;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.CircleFlowIndicator;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.FocusViewPager;
import com.auto.topcars.widget.MyGridView;
import com.auto.topcars.widget.MyListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code given to doGetRequest in getData. onRequestSucceed and onRequestError match on
     * it to recognise the home data response.
     */
    private static final int ListRequest = 1000;

    /**
     * loading is visible while the home request is in flight. nowifi appears after a failed
     * request, and tapping it retries.
     */
    private View loading;
    private View nowifi;
    @Bind(R.id.layout_search_bar)
    LinearLayout layout_search_bar;


    private ListView lvcar;
    private HomeAdapter carAdapter;
    /**
     * The adapter keeps this exact list instance from fillStaticUI onward. A refresh therefore
     * clears and refills it in place and then notifies; assigning a new list would leave the
     * adapter showing stale rows.
     */
    private ArrayList<CarSourceEntity> mDataList = new ArrayList<CarSourceEntity>();

    /**
     * 焦点图部分
     */
    private FocusViewPager focusimgView;
    private View findcarlayout;
    /**
     * Holds copies of the focus entries in pager order. The pager's item click listener looks up
     * the tapped page by the same index.
     */
    private ArrayList<FocusEntity> focusImgList = new ArrayList<FocusEntity>();

    /**
     * The last parsed home response. It stays null until a request succeeds, so dailyNews and
     * xcNews check it before reading their URLs.
     */
    private HomeEntity homeEntity;

    /**
     * Request codes for startActivityForResult. Each is handled by its own case in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_FILTER = 100;
    public static final int REQUEST_CODE_LOGIN_FOR_PUBLISH = 200;

    @OnClick(R.id.layout_search_bar)
    public void searchBar(View v) {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
        UMHelper.onEvent(this, "Click_Search");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fillStaticUI finds all its views by id, so it can only work once this layout is the
        // content view.
        setContentView(R.layout.home_activity);
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        loading = findViewById(R.id.loading);
        nowifi = findViewById(R.id.nowifi);
        nowifi.setVisibility(View.GONE);
        nowifi.setOnClickListener(onClick);
        lvcar = (ListView) findViewById(R.id.lvcar);
        lvcar.setOnItemClickListener(this);

        // The header is inflated without a parent and bound to the holder before being added. Both
        // headers and the footer are added before setAdapter at the end of this method, an order
        // older ListView versions require.
        View headerView = LayoutInflater.from(this).inflate(R.layout.home_header_layout, null);
        headerViewHolder = new HeaderViewHolder();
        ButterKnife.bind(headerViewHolder, headerView);
        lvcar.addHeaderView(headerView);
        headerViewHolder.txt_header.setText("车源推荐");
        // Gives the focus area a 640:200 shape across the full screen width. For example, a 1080
        // px wide screen gives 1080 * 200.0 / 640 = 337.5, truncated to 337 px.
        int focusHeight = (int) (DisplayTools.getScreenWidth() * 200.0 / 640);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, focusHeight);
        headerViewHolder.layout_focus.setLayoutParams(lp);
        focusimgView = (FocusViewPager) headerView.findViewById(R.id.focusimg);
        focusimgView.setOnFocusViewPagerChangedListener(new FocusViewPager.OnFocusViewPagerChangedListener() {

            @Override
            public void onPageChanged(int position) {
                // Keeps the highlighted dot of the indicator in step with the page the pager
                // shows.
                headerViewHolder.indicator.setCurrentIndex(position);
            }
        });
        focusimgView.setItemClickListener(new FocusViewPager.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The page position indexes focusImgList directly. The analytics event name uses
                // the 1-based position, so the first image reports suffix 1.
                FocusEntity entity = focusImgList.get(position);
                Intent intent = new Intent();
                intent.putExtra("url", entity.getNewsUrl());
                intent.setClass(HomeActivity.this, WebActivity.class);
                startActivity(intent);
                UMHelper.onEvent(HomeActivity.this, "Click_FocusMap_" + (position + 1));
            }
        });
        findcarlayout = headerView.findViewById(R.id.findcarlayout);
        findcarlayout.setOnClickListener(onClick);

        View temaicheHeader = DisplayTools.getLayoutInflater().inflate(R.layout.
                view_home_listview_headerview, null);
        TextView txthead = (TextView) temaicheHeader.findViewById(R.id.txt_header);
        txthead.setText("特卖车");
        // The nested list has its own header at row 0, which its item click handler skips.
        headerViewHolder.listview_temaiche.addHeaderView(temaicheHeader);

        View temaichefooter = DisplayTools.getLayoutInflater().inflate(R.layout.
                view_home_listview_footerview, null);
        TextView txtfooter = (TextView) temaichefooter.findViewById(R.id.txt_footer);
        txtfooter.setText("平行进口特卖车专场");
        temaichefooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, TeMaiCheActivity.class);
                startActivity(intent);
            }
        });
        headerViewHolder.listview_temaiche.addFooterView(temaichefooter);
        headerViewHolder.listview_temaiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the added header, so the adapter index is position - 1; tapping row 2
                // opens adapter item 1. The instanceof check skips any item that is not a
                // special-sale entity.
                if (teMaiCheAdapter != null && position != 0) {
                    if (teMaiCheAdapter.getItem(position - 1) instanceof TeMaiCheEntity) {
                        TeMaiCheEntity entity = (TeMaiCheEntity) teMaiCheAdapter.getItem(position - 1);
                        Intent intent = new Intent();
                        intent.putExtra("url", "http://www.autotrade.example/interface/index.php?c=hotcar&m=detailnew&car_id=" + entity.getId());
                        intent.setClass(HomeActivity.this, WebActivity.class);
                        startActivity(intent);
                        UMHelper.onEvent(HomeActivity.this, "Click_SpecialSale");
                    }
                }
            }
        });

        // Footer of the main list. Its tap switches the parent MainActivity to screen 1, which
        // requires this activity to run as a child of MainActivity.
        View footer = DisplayTools.getLayoutInflater().inflate(R.layout.
                view_home_listview_footerview, null);
        TextView txtfoot = (TextView) footer.findViewById(R.id.txt_footer);
        txtfoot.setText("查看全部车源");
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getParent()).changeScreen(1);
                UMHelper.onEvent(HomeActivity.this, "Click_SeeMoreCars");
            }
        });
        lvcar.addFooterView(footer);
        // The adapter is built once here over mDataList. Later responses only change the list's
        // contents.
        carAdapter = new HomeAdapter(this);
        carAdapter.setList(mDataList);
        lvcar.setAdapter(carAdapter);
        // Starts the first load. The list stays hidden until a response arrives.
        getData();
    }

    /**
     * Created along with the activity, so it posts to the main thread. It drives the focus pager's
     * timed rotation.
     */
    private Handler handler = new Handler();
    /**
     * Shared listener for the retry view and the find-car entry, told apart by view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nowifi:
                    // Retry path: the error view is swapped for the loading view before the same
                    // request is sent again.
                    nowifi.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    getData();
                    break;
                case R.id.findcarlayout:
                    ((MainActivity) getParent()).changeScreen(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A non-static inner class, so its click handlers can start activities and read homeEntity
     * from the enclosing activity.
     */
    class HeaderViewHolder {
        @Bind(R.id.layout_focus)
        RelativeLayout layout_focus;
        @Bind(R.id.indicator)
        CircleFlowIndicator indicator;


        @Bind(R.id.layout_findcar_with_brand)
        View layout_findcar_with_brand;
        @Bind(R.id.layout_publish_car_source)
        View layout_publish_car_source;
        @Bind(R.id.findbuylayout)
        View findbuylayout;
        @Bind(R.id.layout_my_favorite)
        View layout_my_favorite;

        @Bind(R.id.layout_daily_news)
        RelativeLayout layout_daily_news;
        @Bind(R.id.layout_xc_news)
        RelativeLayout layout_xc_news;

        @Bind(R.id.txt_daily_news)
        TextView txt_daily_news;
        @Bind(R.id.txt_xc_news)
        TextView txt_xc_news;
        @Bind(R.id.grid_brand_names)
        MyGridView grid_brand_names;
        @Bind(R.id.txt_header)
        TextView txt_header;
        @Bind(R.id.listview_temaiche)
        MyListView listview_temaiche;



        @OnClick(R.id.layout_findcar_with_brand)
        public void findcarWithBrand(View v) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), FilterCarSourceActivity.class);
            // The result comes back to onActivityResult under REQUEST_CODE_FILTER.
            startActivityForResult(intent, REQUEST_CODE_FILTER);
            UMHelper.onEvent(HomeActivity.this, "Click_BrandCar");
        }

        @OnClick(R.id.layout_publish_car_source)
        public void publishCarSource(View v) {
            UMHelper.onEvent(HomeActivity.this, "Click_Release", "Click_Release");
            // A logged-out user gets a confirm dialog. Choosing login starts LoginActivity for a
            // result, and on RESULT_OK onActivityResult opens PublishCarActivity, so the user
            // reaches publishing right after logging in. Cancel only closes the dialog.
            if (!SystemHelper.isLogined()) {
                ConfirmDialog dialog = new ConfirmDialog(HomeActivity.this, R.style.confirmDialogStyle);
                dialog.setInfo("登录提示", "你还没有登录，不能发布信息");
                dialog.setBtnName("去登录", "取消");
                dialog.setBtnColor(R.color.blue_txt);
                dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

                    @Override
                    public void onOkClick() {
                        startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class), REQUEST_CODE_LOGIN_FOR_PUBLISH);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show();
            } else {
                startActivity(new Intent(HomeActivity.this, PublishCarActivity.class));
            }
        }

        @OnClick(R.id.findbuylayout)
        public void findBuyInfo(View v) {
            UMHelper.onEvent(HomeActivity.this, "Looking to buy_home");
            UMHelper.onEvent(HomeActivity.this, "Click_PurchaseInformation");
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, FindBuyActivity.class);
            startActivity(intent);
        }

        @OnClick(R.id.layout_my_favorite)
        public void myFavorite(View v) {
            UMHelper.onEvent(HomeActivity.this, "Click_MyCollection");
            // Unlike publishing, login is started without a result code here, so after logging in
            // the user is not sent on to MineLinkManActivity.
            if (!SystemHelper.isLogined()) {
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            } else {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, MineLinkManActivity.class);
                startActivity(intent);
            }
        }

        @OnClick(R.id.layout_daily_news)
        public void dailyNews() {
            UMHelper.onEvent(HomeActivity.this, "Click_Express_News");
            // Before the first successful response, or when the response has no tip, the tap is
            // only logged and nothing opens.
            if (homeEntity != null && homeEntity.getCarTipEntity() != null) {
                Intent intent = new Intent();
                intent.putExtra("url", homeEntity.getCarTipEntity().url);
                intent.setClass(HomeActivity.this, WebActivity.class);
                startActivity(intent);
            }
        }

        @OnClick(R.id.layout_xc_news)
        public void xcNews() {
            UMHelper.onEvent(HomeActivity.this, "Click_FindTheCar_News");
            if (homeEntity != null && homeEntity.getCarAskTipEntity() != null) {
                Intent intent = new Intent();
                intent.putExtra("url", homeEntity.getCarAskTipEntity().url);
                intent.setClass(HomeActivity.this, WebActivity.class);
                startActivity(intent);
            }

        }
    }

    private HomeTeMaiCheAdapter teMaiCheAdapter;
    private HeaderViewHolder headerViewHolder;

    /**
     * Advances the pager by one page and reposts itself with a 3000 ms delay, repeating until
     * onDestroy removes it from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            focusimgView.showNext();
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting rotation, so it no longer calls the pager
        // after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are not handled here
        return false;
    }

    /**
     * Shows the loading view and hides the list. The outcome arrives in onRequestSucceed or
     * onRequestError under ListRequest.
     */
    private void getData() {
        loading.setVisibility(View.VISIBLE);
        lvcar.setVisibility(View.GONE);
        doGetRequest(ListRequest, UrlHelper.makeHomeUrl(),
                HomeParser.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        // The visibility reset runs for every request code, before the switch.
        loading.setVisibility(View.GONE);
        nowifi.setVisibility(View.GONE);
        lvcar.setVisibility(View.VISIBLE);
        switch (requestCode) {
            case ListRequest:
                homeEntity = (HomeEntity) responseEntity.getResult();
                if (homeEntity != null) {
                    // Clearing first means a retry or refresh replaces the pages instead of
                    // appending to them. Each entry is copied with only its image and news URLs.
                    focusImgList.clear();
                    for (FocusEntity entity : homeEntity.getFocusList()) {
                        FocusEntity focusEntity = new FocusEntity();
                        focusEntity.setImgUrl(entity.getImgUrl());
                        focusEntity.setNewsUrl(entity.getNewsUrl());
                        focusImgList.add(focusEntity);
                    }
                    focusimgView.setList(focusImgList);
                    // The indicator's dot count is set straight from the number of pages it
                    // tracks.
                    headerViewHolder.indicator.count = focusImgList.size();
                    // Rotation starts only with two or more images. With zero or one image the
                    // pager stays still and the runnable is never posted.
                    if (focusImgList.size() > 1) {
                        handler.post(runnable);
                    }
                    // A new special-sale adapter is created and attached on each successful
                    // response.
                    teMaiCheAdapter = new HomeTeMaiCheAdapter(this);
                    teMaiCheAdapter.setList(homeEntity.getTeMaiCheList());
                    headerViewHolder.listview_temaiche.setAdapter(teMaiCheAdapter);
                    // Refilled in place so carAdapter, which holds this list, sees the new rows
                    // once notified.
                    mDataList.clear();
                    mDataList.addAll(homeEntity.getSourceList());
                    carAdapter.notifyDataSetChanged();
                    // Either tip may be absent. Its text view then keeps whatever it showed
                    // before.
                    if (homeEntity.getCarTipEntity() != null)
                        headerViewHolder.txt_daily_news.setText(homeEntity.getCarTipEntity().title);
                    if (homeEntity.getCarAskTipEntity() != null)
                        headerViewHolder.txt_xc_news.setText(homeEntity.getCarAskTipEntity().title);

                    // Declared final so the click listener below can read from it. Each success
                    // installs a new adapter and a new listener together.
                    final BrandNamesAdapter brandAdapter = new BrandNamesAdapter();
                    brandAdapter.setList(homeEntity.brand_list);
                    headerViewHolder.grid_brand_names.setAdapter(brandAdapter);

                    headerViewHolder.grid_brand_names.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The grid has no header, so the position maps straight to the adapter
                            // item. The event name again uses the 1-based position.
                            Object object = brandAdapter.getItem(position);
                            if (object instanceof HomeBrandEntity) {
                                HomeBrandEntity entity = (HomeBrandEntity) object;
                                Intent intent = new Intent();
                                intent.putExtra("brandid", entity.brand_id);
                                intent.putExtra("brandname", entity.brand_name);
                                intent.putExtra("isfrombrand", true);
                                intent.putExtra("need_filter", false);
                                intent.setClass(HomeActivity.this, FindSourceActivity.class);
                                startActivity(intent);
                                UMHelper.onEvent(HomeActivity.this, "Click_Brand_" + (position + 1));
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        super.onRequestError(requestCode, returnCode, message, objs);
        // On failure the loading view goes away and a toast appears. For the home request the
        // retry view is also shown while the list stays hidden from getData.
        loading.setVisibility(View.GONE);
        toastException();
        switch (requestCode) {
            case ListRequest:
                nowifi.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Row 0 is the header view, so list rows start at 1 and map to adapter index position - 1.
        // For example, tapping row 3 opens carAdapter item 2.
        if (position == 0) {
            return;
        }
        CarSourceEntity entity = (CarSourceEntity) carAdapter
                .getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("sourceid", entity.getSourceId());
        intent.putExtra("from", CarSourceDetailActivity.From.SourceList);
        intent.setClass(HomeActivity.this, CarSourceDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A canceled filter or login leaves the home screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILTER:
                    //转到找车列表页
                    ((MainActivity) getParent()).changeScreen(1);
                    // After switching to screen 1, a FilterSourceEvent built with false is posted
                    // on the default EventBus for any subscriber to pick up.
                    FilterSourceEvent filterSourceEvent = new FilterSourceEvent(false);
                    EventBus.getDefault().post(filterSourceEvent);
                    break;
                case REQUEST_CODE_LOGIN_FOR_PUBLISH:
                    // Reached only after a successful login started from the publish prompt, so
                    // the user continues straight to publishing.
                    startActivity(new Intent(HomeActivity.this, PublishCarActivity.class));
                    break;
            }
        }
    }

}
