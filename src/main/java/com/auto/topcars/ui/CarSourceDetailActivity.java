/*
 * Shows one car source. It reads the source id and the entry point from the launching intent,
 * fetches the detail, and fills a list whose header shows photos, specs, price and seller, with
 * similar sources as its rows. Requests go out through doGetRequest and come back to
 * onRequestSucceed or onRequestError, told apart by DetailRequest or DeleteRequest. mFrom chooses
 * between a contact bar (message, call) and an owner bar (edit, share, delete); an edit comes back
 * through onActivityResult and reloads the detail. Each detail response fills id, name, phone and
 * address, which the click handlers and the header holder then read.
 */
package com.auto.topcars.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.entity.BigImageEntity;
import com.auto.topcars.jsonParser.CarSourceDetailParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.dealer.activity.DealerHomeActivity;
import com.auto.topcars.ui.dealer.adapter.CarSourceDetailAdapter;
import com.auto.topcars.ui.dealer.adapter.CarSourceDetailViewPageAdapter;
import com.auto.topcars.ui.home.entity.CarSourceDetailEntity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.mine.activity.LoginActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.ui.publish.activity.PublishSellActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.utils.UMShareHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.CircleFlowIndicator;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.ConfirmTelDialog;

import java.util.ArrayList;

/**
 * 来至首页车源列表 或 我的车源列表 或 个人Home主页车列表 或者 个人Home主页车列表附近车源
 *
 */
public class CarSourceDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Values for the "from" extra. MineSourceList switches the bottom bar to the owner's edit and
     * delete bar, and SIMILAR_SOURCE hides the similar-source list. The other values get the
     * default contact bar.
     */
    public static interface From {
        final static int SourceList = 1;
        final static int MineSourceList = 2;
        final static int DealerHomeList = 3;
        final static int DealerCarList = 4;

        int SIMILAR_SOURCE = 5;//相似列表
    }

    /**
     * Copied from the "from" extra in onCreate and 0 when the extra is absent; fillStaticUI treats
     * 0 like any entry that is not the owner's.
     */
    public int mFrom;
    /**
     * Null until the first detail response arrives. The share, message and call handlers check it
     * before use, while edit and deleteMySource read it directly.
     */
    private CarSourceDetailEntity mDetailEntity;
    @Bind(R.id.navlayout_pic)
    View navlayout_pic;
    @Bind(R.id.navlayout)
    View navlayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ivback_pic)
    TextView ivback_pic;
    @Bind(R.id.ivback)
    TextView ivback;
    @Bind(R.id.tvshare)
    TextView tvshare;
    @Bind(R.id.imlayout)
    View imlayout;
    @Bind(R.id.phonelayout)
    View phonelayout;
    @Bind(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @Bind(R.id.bottomlayout_mysource)
    LinearLayout bottomlayout_mysource;
    @Bind(R.id.txt_edit_mysource)
    TextView txt_edit_mysource;
    @Bind(R.id.tvshare_mysource)
    TextView tvshare_mysource;
    @Bind(R.id.txt_delete_mysource)
    TextView txt_delete_mysource;
    @Bind(R.id.loading)
    View loading;
    @Bind(R.id.nowifi)
    View nowifi;


    /**
     * Request codes that let onRequestSucceed tell the detail and delete responses apart.
     * Edit_Request is used as an activity result code instead.
     */
    private final int DetailRequest = 1000;

    //我的车源 编辑
    @OnClick(R.id.txt_edit_mysource)
    void edit() {
        // Sends the loaded source_info and an isfrommysell flag to the publish screen for this
        // source. The result returns under Edit_Request, and an OK result reloads the detail.
        Intent i = new Intent();
        i.putExtra("detailentity", mDetailEntity.source_info);
        i.putExtra("isfrommysell", true);
        i.setClass(this, PublishSellActivity.class);
        startActivityForResult(i, Edit_Request);
    }

    private final int Edit_Request = 2000;

    //我的车源删除
    @OnClick(R.id.txt_delete_mysource)
    void deleteMySource() {
        // Deletion runs only after the user confirms. The OK handler sends the delete request for
        // this sourceId, and a successful reply under DeleteRequest shows a toast and closes the
        // screen.
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.confirmDialogStyle);
        dialog.setInfo("删除车源", "确定要删除此车源吗?");
        dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
            @Override
            public void onOkClick() {
                doGetRequest(DeleteRequest, UrlHelper.makeMineCarSourceDelete(mDetailEntity.source_info.sourceId), NoResultParser.class);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    private final int DeleteRequest = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read here because fillStaticUI switches on mFrom and requests the detail
        // by mSourceId. A missing extra gives 0 for each.
        mFrom = getIntent().getIntExtra("from", 0);
        mSourceId = getIntent().getIntExtra("sourceid", 0);
        setContentView(R.layout.carsource_detail_activity);
    }

    private int mSourceId;

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        // Back, share, message, call and retry taps all go to this activity's onClick, which
        // switches on the view id.
        ivback.setOnClickListener(this);
        ivback_pic.setOnClickListener(this);
        tvshare.setOnClickListener(this);
        tvshare_mysource.setOnClickListener(this);

        // Only an entry from the owner's own list gets the edit and delete bar. Every other value
        // falls to default and shows the message and call bar, including 0 and DealerHomeList,
        // which has no case of its own.
        switch (mFrom) {
            case From.MineSourceList:
                bottomlayout_mysource.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.GONE);
                break;

            case From.SourceList:
            case From.SIMILAR_SOURCE:
            case From.DealerCarList:
            default:
                bottomlayout_mysource.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.VISIBLE);
                break;
        }
        phonelayout.setOnClickListener(this);
        imlayout.setOnClickListener(this);

        // The no-network view starts hidden and also acts as a retry button: a tap on it calls
        // getSourceDetail again.
        nowifi.setVisibility(View.GONE);
        nowifi.setOnClickListener(this);

        listview.setOnItemClickListener(this);
        // The first detail request is sent here, once every listener above is in place.
        getSourceDetail();
    }

    private void getSourceDetail() {
        // Shows the spinner and hides the error view before each attempt, so a retry from nowifi
        // resets both. onRequestSucceed and onRequestError each hide the spinner again.
        loading.setVisibility(View.VISIBLE);
        nowifi.setVisibility(View.GONE);
        doGetRequest(DetailRequest, UrlHelper.makeCarSourceDetail(mSourceId), CarSourceDetailParser.class);
    }

    /**
     * Seller id, name, phone and address, copied from dealer_info on each detail response. id is
     * also the value the message and dealer-page actions send.
     */
    private int id;
    private String phone;
    private String name;
    private String address;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvshare:
            case R.id.tvshare_mysource://分享
                //友盟统计点击“分享”的次数
                UMHelper.onEvent(this, "Click_Share");
                // Sharing needs the loaded detail. The share text is the spec name, price and car
                // state joined by single spaces, and the first image goes with it.
                if (mDetailEntity != null) {
                    String content = mDetailEntity.source_info.getSpecName() + " "
                            + mDetailEntity.source_info.getPrice() + " " + mDetailEntity.source_info.getCarState_Str();
                    UMShareHelper.getInstance(this).shareArticle(this, content, mDetailEntity.source_info.getImg1());
                }
                break;
            case R.id.ivback:
            case R.id.ivback_pic://返回
                finish();
                break;
            case R.id.imlayout://发消息
                // Messaging requires a login. Without one, a dialog offers to open the login
                // screen and the click ends there, before any analytics event is recorded.
                if (!SystemHelper.isLogined()) {
                    ConfirmDialog d = new ConfirmDialog(this, R.style.confirmDialogStyle);
                    d.setInfo("登录提示", "您还没有登录，不能发布站内消息");
                    d.setBtnName("去登录", "取消");
                    d.setBtnColor(R.color.blue_txt);
                    d.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
                        @Override
                        public void onOkClick() {
                            startActivity(new Intent(CarSourceDetailActivity.this, LoginActivity.class));
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    d.show();
                    return;
                }
                UMHelper.onEvent(this, "Click_Car_Message");
                if (mDetailEntity != null) {
                    UMHelper.onEvent(this, "Send a message_details");
                    Intent intent = new Intent(this, MyChartActivity.class);
                    // id is the seller id chosen in onRequestSucceed: member_id for member_type 1
                    // and dealer_id for member_type 2.
                    intent.putExtra("memberid", id);
                    startActivity(intent);
                }
                break;
            case R.id.phonelayout://打电话 联系卖家
                UMHelper.onEvent(this, "Click_Car_MakeAPhoneCall");
                if (mDetailEntity != null) {
                    UMHelper.onEvent(this, "Call_details");
                    // The dialog shows the phone number and dials it only on OK. phone is the
                    // value taken from dealer_info according to member_type.
                    ConfirmTelDialog dialog = new ConfirmTelDialog(this,
                            R.style.confirmDialogStyle);
                    dialog.setTel(phone);
                    dialog.show();
                    dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {
                        @Override
                        public void onOkClick() {
                            AppHelper.makeCall(CarSourceDetailActivity.this, phone);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                }
                break;
            case R.id.nowifi:
                getSourceDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share helper first, so a share sign-in round trip can complete.
        // Only an OK result from the edit screen reloads the detail.
        UMShareHelper.getInstance(this).setSsoHandler(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Edit_Request:
                    //编辑后返回上一级后重新请求数据
                    getSourceDetail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An inner, non-static class, so toDealerDetail can read the activity's id and start
     * activities from it. onRequestSucceed creates and binds a fresh holder for each header it
     * builds.
     */
    class HeaderViewHolder {
        @Bind(R.id.txt_city)
        TextView txt_city;
        @Bind(R.id.tvspecname)
        TextView tvspecname;
        @Bind(R.id.tvdealerprice)
        TextView tvdealerprice;
        @Bind(R.id.tvcreatetime)
        TextView tvcreatetime;
        @Bind(R.id.tvcityname)
        TextView tvcityname;
        @Bind(R.id.tvconfig)
        TextView tvconfig;
        @Bind(R.id.dealerlayout)
        View dealerlayout;
        @Bind(R.id.tvdealername)
        TextView tvdealername;
        @Bind(R.id.tvaddress)
        TextView tvaddress;
        @Bind(R.id.tvdealerphone)
        TextView tvdealerphone;
        @Bind(R.id.txt_version)
        TextView txt_version;
        @Bind(R.id.txt_color)
        TextView txt_color;
        @Bind(R.id.txt_shouxu)
        TextView txt_shouxu;
        @Bind(R.id.txt_basicinfo)
        TextView txt_basicinfo;
        @Bind(R.id.txt_otherinfo)
        TextView txt_otherinfo;
        @Bind(R.id.similar_source)
        TextView similar_source;
        @Bind(R.id.layout_photos)
        View layout_photos;
        @Bind(R.id.viewpager)
        ViewPager viewpager;
        @Bind(R.id.indicator)
        CircleFlowIndicator indicator;

        @OnClick(R.id.dealerlayout)
            //商家信息一栏
        void toDealerDetail() {
            Intent intent = new Intent();
            // Sends id under dealerid. For a member_type 1 seller this id is the member_id, not a
            // dealer id.
            intent.putExtra("dealerid", id);
            intent.setClass(CarSourceDetailActivity.this, DealerHomeActivity.class);
            startActivity(intent);
            UMHelper.onEvent(CarSourceDetailActivity.this, "Click_Car_BusinessInformation");
        }
    }

    /**
     * The adapter stays null until the first detail response, and onItemClick ignores taps while
     * it is null.
     */
    private CarSourceDetailAdapter adapter;
    private HeaderViewHolder headerViewHolder;
    View headerView, footerview;

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        // The spinner is hidden for any successful request before the code branches on the request
        // code.
        loading.setVisibility(View.GONE);
        super.onRequestSucceed(requestCode, responseEntity, objs);
        switch (requestCode) {
            case DetailRequest:
                mDetailEntity = (CarSourceDetailEntity) (responseEntity.getResult());
                // member_type decides which dealer_info fields describe the seller. Any other type
                // keeps id, name, phone and address from the previous response, or leaves them
                // unset on the first one.
                if (mDetailEntity.dealer_info.member_type == 1) {
                    id = mDetailEntity.dealer_info.member_id;
                    name = mDetailEntity.dealer_info.member_name;
                    phone = mDetailEntity.dealer_info.member_phone;
                    address = mDetailEntity.dealer_info.member_company_address;
                } else if (mDetailEntity.dealer_info.member_type == 2) {
                    id = mDetailEntity.dealer_info.dealer_id;
                    name = mDetailEntity.dealer_info.dealer_name;
                    phone = mDetailEntity.dealer_info.dealer_phone;
                    address = mDetailEntity.dealer_info.dealer_address;
                }

                // Each reload replaces the header. The old header is removed first so headers do
                // not pile up, then a new layout is inflated and bound to a new holder.
                if (headerView != null) {
                    listview.removeHeaderView(headerView);
                }
                headerView = LayoutInflater.from(this).inflate(R.layout.carsource_detail_headerview, null);
                headerViewHolder = new HeaderViewHolder();
                ButterKnife.bind(headerViewHolder, headerView);//由ButterKnife 自动生成的类对View进行注入
                listview.addHeaderView(headerView);

                // Collects up to four photos, skips empty URLs and captions each with the spec
                // name. With no photos, the photo area and the picture navigation bar keep the
                // visibility that their layouts set.
                ArrayList<BigImageEntity> bigImageList = new ArrayList<BigImageEntity>();
                if (!TextUtils.isEmpty(mDetailEntity.source_info.getImg1()))
                    bigImageList.add(new BigImageEntity(mDetailEntity.source_info.getImg1(), mDetailEntity.source_info.getSpecName()));
                if (!TextUtils.isEmpty(mDetailEntity.source_info.getImg2()))
                    bigImageList.add(new BigImageEntity(mDetailEntity.source_info.getImg2(), mDetailEntity.source_info.getSpecName()));
                if (!TextUtils.isEmpty(mDetailEntity.source_info.getImg3()))
                    bigImageList.add(new BigImageEntity(mDetailEntity.source_info.getImg3(), mDetailEntity.source_info.getSpecName()));
                if (!TextUtils.isEmpty(mDetailEntity.source_info.getImg4()))
                    bigImageList.add(new BigImageEntity(mDetailEntity.source_info.getImg4(), mDetailEntity.source_info.getSpecName()));
                if (!CollectionsWrapper.isEmpty(bigImageList)) {
                    navlayout_pic.setVisibility(View.VISIBLE);
                    navlayout.setVisibility(View.GONE);

                    headerViewHolder.layout_photos.setVisibility(View.VISIBLE);
                    CarSourceDetailViewPageAdapter viewPagerAdapter = new CarSourceDetailViewPageAdapter(this);
                    viewPagerAdapter.setImageList(bigImageList);
                    headerViewHolder.viewpager.setAdapter(viewPagerAdapter);

                    //调整view Pager的高度为屏幕宽度的3/4
                    int photoHeight = (int) (DisplayTools.getScreenWidth() * 3.0 / 4.0);
                    // Example: on a screen 1080 pixels wide the pager is 810 pixels tall and spans
                    // the full width.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, photoHeight);
                    headerViewHolder.viewpager.setLayoutParams(lp);

                    // The indicator's count equals the number of photos, and its current index
                    // follows the selected page; the two scroll callbacks are left empty.
                    headerViewHolder.indicator.count = bigImageList.size();
                    headerViewHolder.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            headerViewHolder.indicator.setCurrentIndex(position);
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }

                headerViewHolder.txt_city.setText(mDetailEntity.dealer_info.city_name);
                // Car states 1 and 2 get different badge backgrounds, and any other state keeps
                // the layout's default.
                if (mDetailEntity.source_info.getCarStateId() == 1) {
                    headerViewHolder.txt_version.setBackgroundResource(R.drawable.shape_66cc99_xml);
                } else if (mDetailEntity.source_info.getCarStateId() == 2) {
                    headerViewHolder.txt_version.setBackgroundResource(R.drawable.shape_999999_xml);
                }
                headerViewHolder.txt_version.setText(mDetailEntity.source_info.getImportType());
                headerViewHolder.txt_color.setText(mDetailEntity.source_info.getOutColor() + "/" + mDetailEntity.source_info.getInColor());
                headerViewHolder.txt_shouxu.setText(mDetailEntity.source_info.getShouXu());
                headerViewHolder.txt_basicinfo.setText(mDetailEntity.source_info.getImportType() +
                        "  " + mDetailEntity.source_info.getCarState_Str() +
                        "  " + mDetailEntity.source_info.getOutColor() + "/" + mDetailEntity.source_info.getInColor() +
                        "  " + mDetailEntity.source_info.getShouXu());

                // A config of "0" counts as no configuration and leaves tvconfig at its layout
                // text. The trim runs first, so " 0 " counts the same way.
                String config = mDetailEntity.source_info.getConfig().trim();
                if (!TextUtils.equals(config, "0")) {
                    headerViewHolder.tvconfig.setText(config);
                }

                // An empty note or a note of "0" falls back to a fixed courtesy message.
                if (TextUtils.isEmpty(mDetailEntity.source_info.getNote()) || TextUtils.equals(mDetailEntity.source_info.getNote(), "0")) {
                    headerViewHolder.txt_otherinfo.setText("联系我时，请说是在海淘车上看到的，谢谢！");
                } else {
                    headerViewHolder.txt_otherinfo.setText(mDetailEntity.source_info.getNote());
                }

                headerViewHolder.tvspecname.setText(mDetailEntity.source_info.getSpecName());
                headerViewHolder.tvdealerprice.setText(mDetailEntity.source_info.getPrice() + "万");
                headerViewHolder.tvcreatetime.setText("发布时间: " + mDetailEntity.source_info.getCreateTime());
                headerViewHolder.tvcityname.setText("车源所在地: " + mDetailEntity.dealer_info.city_name);
                headerViewHolder.tvdealername.setText(name);

                // The address line is hidden when the address is empty, which also happens when
                // neither seller type filled it.
                if (TextUtils.isEmpty(address)) {
                    headerViewHolder.tvaddress.setVisibility(View.GONE);
                } else {
                    headerViewHolder.tvaddress.setVisibility(View.VISIBLE);
                    headerViewHolder.tvaddress.setText(address);
                }

                headerViewHolder.tvdealerphone.setText("联系电话: " + phone);

                adapter = new CarSourceDetailAdapter();

                // Reads the extra again, this time with SourceList as the default. A page opened
                // from a similar-source row clears and hides its own similar list and adds no
                // footer, so following similar sources goes only one step deep.
                if (getIntent().getIntExtra("from", From.SourceList) == From.SIMILAR_SOURCE) {
                    mDetailEntity.similar_source.clear();
                    adapter.setList(mDetailEntity.similar_source);
                    headerViewHolder.similar_source.setVisibility(View.GONE);
                } else {
                    adapter.setList(mDetailEntity.similar_source);
                    headerViewHolder.similar_source.setVisibility(View.VISIBLE);

                    // On a reload the gray gap footer is replaced, not added a second time.
                    if (footerview != null) {
                        listview.removeFooterView(footerview);
                    }
                    footerview = LayoutInflater.from(this).inflate(R.layout.common_gray_gap, null);
                    listview.addFooterView(footerview);
                }
                // A new adapter is created on every response and set only after the header and
                // footer are in place.
                listview.setAdapter(adapter);
                break;
            case DeleteRequest:
                // After a confirmed delete the screen closes, because the source no longer exists.
                Toast.makeText(this, "车源已删除", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Any failed request, detail or delete, hides the spinner and shows the retry view, and a
        // tap on that view asks for the detail again.
        loading.setVisibility(View.GONE);
        nowifi.setVisibility(View.VISIBLE);
        super.onRequestError(requestCode, returnCode, message, objs);
        toastException();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //viewgroup = header或footer header=0
        if (adapter != null && position != 0 && !CollectionsWrapper.isEmpty(mDetailEntity.similar_source)
                && position <= mDetailEntity.similar_source.size()) {
            // Position 0 is the header, and positions past the list size, which is where the
            // footer sits, are skipped. For example, with three similar sources positions 1 to 3
            // map to indexes 0 to 2, and position 4 is ignored.
            CarSourceEntity carSource = mDetailEntity.similar_source.get(position - 1);
            if (carSource != null) {
                Intent intent = new Intent();
                intent.putExtra("sourceid", carSource.getSourceId());
                // The new page is tagged SIMILAR_SOURCE, so it shows the contact bar and no
                // similar list of its own.
                intent.putExtra("from", From.SIMILAR_SOURCE);
                intent.setClass(CarSourceDetailActivity.this, CarSourceDetailActivity.class);
                startActivity(intent);
            }
        }
    }

}
