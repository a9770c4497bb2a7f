/*
 * Shows a dealer's profile above a list of the dealer's car sources. From this screen the user can
 * follow or unfollow the dealer, call, send a message, or open the full car list. The dealer id
 * comes from the "dealerid" extra. fillStaticUI builds the views and starts the page-1 list
 * request. Every response comes back through onRequestSucceed or onRequestError, keyed by request
 * code. ListRequest fills the header, the follow state and the list. StoreRequest and
 * DelStoreRequest flip isStore together with the button text. mHomeEntity stays null until the
 * first list load succeeds.
 */
package com.auto.topcars.ui.dealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.jsonParser.DealerHomeParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.dealer.entity.DealerHomeEntity;
import com.auto.topcars.ui.home.adapter.HomeAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.mine.activity.LoginActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.ConfirmTelDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DealerHomeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView ivback;
    private TextView tvallcar;
    private CircleImageView ivdealerhead;
    private ImageView ivrz;
    private TextView tvdealername;
    private TextView tvdealertype;
    private TextView tvsellername;
    private TextView tvsellerphone;
    private TextView tvaddress;
    private TextView tvcityname;
    private TextView tvbrandname;
    private TextView tvdes;
    private HomeAdapter carAdapter;
    private ListView lvdealercar;
    /**
     * Filled in place by clear and addAll in onRequestSucceed, followed only by
     * notifyDataSetChanged, with no second setList call.
     */
    private ArrayList<CarSourceEntity> mDataList = new ArrayList<>();
    private View bottomlayout;
    private View phonelayout, imlayout;
    private View loading, nowifi;
    /**
     * Defaults to 0 when the "dealerid" extra is missing. It is sent both with the list request
     * and as focus_uid in follow requests.
     */
    private int mDealerId;
    /**
     * Stays null until a ListRequest succeeds, which is why the message and phone handlers check
     * it first.
     */
    private DealerHomeEntity mHomeEntity;
    /**
     * These are the request codes passed to doGetRequest and doPostRequest, so each response is
     * routed to the right case below.
     */
    public static final int ListRequest = 1000;
    public static final int StoreRequest = 2000;
    public static final int DelStoreRequest = 3000;

    private TextView tvaddstore;
    /**
     * True when the current user already follows this dealer. It decides which request addStore
     * sends and is kept in step with the tvaddstore text.
     */
    private boolean isStore;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDealerId = getIntent().getIntExtra("dealerid", 0);
        setContentView(R.layout.dealer_home_activity);

    }

    @Override protected void fillStaticUI() {
        super.fillStaticUI();
        ivback = (TextView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        tvaddstore = (TextView) findViewById(R.id.tvaddstore);
        tvaddstore.setOnClickListener(this);

        // Inflated without a parent because it is attached below as a list header, not into the
        // activity layout.
        View header = LayoutInflater.from(this).inflate(R.layout.dealer_home_header, null);

        ivdealerhead = (CircleImageView) header.findViewById(R.id.ivdealerhead);
        ivrz = (ImageView) header.findViewById(R.id.ivrz);
        tvdealername = (TextView) header.findViewById(R.id.tvdealername);
        tvdealertype = (TextView) header.findViewById(R.id.tvdealertype);
        tvsellername = (TextView) header.findViewById(R.id.tvsellername);
        tvsellerphone = (TextView) header.findViewById(R.id.tvsellerphone);
        tvaddress = (TextView) header.findViewById(R.id.tvaddress);
        tvcityname = (TextView) header.findViewById(R.id.tvcityname);
        tvbrandname = (TextView) header.findViewById(R.id.tvbrandname);
        tvdes = (TextView) header.findViewById(R.id.tvdes);

        tvallcar = (TextView) header.findViewById(R.id.tvallcar);
        tvallcar.setOnClickListener(this);
        lvdealercar = (ListView) findViewById(R.id.lvdealercar);
        lvdealercar.setOnItemClickListener(this);
        // On older Android versions a header must be added before setAdapter. The header takes
        // list position 0 and is not selectable, which is why onItemClick subtracts one.
        lvdealercar.addHeaderView(header, null, false);
        carAdapter = new HomeAdapter(this);
        lvdealercar.setAdapter(carAdapter);
        carAdapter.setList(mDataList);
        bottomlayout = findViewById(R.id.bottomlayout);
        phonelayout = findViewById(R.id.phonelayout);
        phonelayout.setOnClickListener(this);
        imlayout = findViewById(R.id.imlayout);
        imlayout.setOnClickListener(this);

        loading = findViewById(R.id.loading);
        nowifi = findViewById(R.id.nowifi);
        // nowifi starts hidden. It also serves as the retry button: clicking it reloads page 1.
        nowifi.setVisibility(View.GONE);
        nowifi.setOnClickListener(this);
        // Every load in this activity asks for page 1 only; the retry path passes 1 as well.
        getDealerSpecList(1);
    }

    /**
     * Hides all content and the retry view and shows the spinner. Success reveals the list, the
     * bottom bar and the follow button, while failure reveals only nowifi.
     */
    private void getDealerSpecList(int pageIndex) {
        loading.setVisibility(View.VISIBLE);
        nowifi.setVisibility(View.GONE);
        lvdealercar.setVisibility(View.GONE);
        bottomlayout.setVisibility(View.GONE);
        tvaddstore.setVisibility(View.GONE);
        doGetRequest(ListRequest, UrlHelper.makeDealerHome(mDealerId, pageIndex), DealerHomeParser.class);
    }

    /**
     * Toggles following. If isStore is set it posts the unfollow request (DelStoreRequest); otherwise
     * it posts the follow request (StoreRequest). The user id comes from the "MemberID" preference,
     * defaulting to 0.
     */
    private void addStore() {
        loading.setVisibility(View.VISIBLE);
        if (isStore) {
            // Both branches send the same uid and focus_uid strings and differ only in request
            // code and URL. For example, member 57 and dealer 12 send uid "57" and focus_uid "12".
            StringHashMap params = new StringHashMap();
            params.put("uid", "" + SPUserHelper.getInstance().getInt("MemberID", 0));
            params.put("focus_uid", "" + mDealerId);
            doPostRequest(DelStoreRequest, UrlHelper.makeDelStore(), params, NoResultParser.class);
        } else {
            StringHashMap params = new StringHashMap();
            params.put("uid", "" + SPUserHelper.getInstance().getInt("MemberID", 0));
            params.put("focus_uid", "" + mDealerId);
            doPostRequest(StoreRequest, UrlHelper.makeAddStore(), params, NoResultParser.class);
        }
    }

    @Override protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        // The spinner is hidden for every request code, including follow requests, before the
        // result is handled.
        loading.setVisibility(View.GONE);
        super.onRequestSucceed(requestCode, responseEntity, objs);
        switch (requestCode) {
            case ListRequest:
                lvdealercar.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                tvaddstore.setVisibility(View.VISIBLE);
                mHomeEntity = (DealerHomeEntity) responseEntity.getResult();

                // A value of 0 means the user does not follow the dealer. Any other value is
                // treated as followed.
                if (mHomeEntity.getIsFocused() == 0) {
                    isStore = false;
                    tvaddstore.setText("添加关注");
                } else {
                    isStore = true;
                    tvaddstore.setText("取消关注");
                }

                // The default avatar is set as the background, and Picasso loads into the view
                // only when the image URL is non-empty, using the same default as its placeholder.
                ivdealerhead.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_man));
                ivdealerhead.setTag(mHomeEntity.getDealerEntity().getDealerHeadImg());
                if (!TextUtils.isEmpty(mHomeEntity.getDealerEntity().getDealerHeadImg())) {
                    Picasso.with(this).load(mHomeEntity.getDealerEntity().getDealerHeadImg()).placeholder(R.drawable.default_man).into(ivdealerhead);
                }
                tvdealername.setText(mHomeEntity.getDealerEntity().getShortName());
                tvdealertype.setText(mHomeEntity.getDealerEntity().getDealerType_Str());
                // Individual dealers (个人) show the seller name without a label, keep the address
                // space but leave it blank (INVISIBLE), and drop the brand row (GONE). All other
                // dealer types show labeled contact, address and brand rows.
                if (mHomeEntity.getDealerEntity().getDealerType_Str().equals("个人")) {
                    tvsellername.setVisibility(View.VISIBLE);
                    tvsellername.setText(mHomeEntity.getDealerEntity().getSellerName());
                    tvaddress.setVisibility(View.INVISIBLE);
                    tvbrandname.setVisibility(View.GONE);
                } else {
                    tvsellername.setVisibility(View.VISIBLE);
                    tvsellername.setText("联系人: " + mHomeEntity.getDealerEntity().getSellerName());
                    tvaddress.setVisibility(View.VISIBLE);
                    tvaddress.setText("地址: " + mHomeEntity.getDealerEntity().getAddress());
                    tvbrandname.setVisibility(View.VISIBLE);
                    tvbrandname.setText("主营品牌:" + mHomeEntity.getDealerEntity().getSellBrand());
                }
                // A status of 2 shows the verified badge. Any other value shows the unverified
                // one.
                if (mHomeEntity.getDealerEntity().getMember_rz_status() == 2) {
                    ivrz.setBackgroundDrawable(getResources().getDrawable(R.drawable.rz));
                } else {
                    ivrz.setBackgroundDrawable(getResources().getDrawable(R.drawable.unrz));
                }
                tvsellerphone.setText("手机:" + mHomeEntity.getDealerEntity().getSellerPhone());
                tvcityname.setText("所在城市:" + mHomeEntity.getDealerEntity().getCityName());
                tvdes.setText("一句话介绍:" + mHomeEntity.getDealerEntity().getDes());

                // Replaces the contents of the list the adapter was given, then refreshes it.
                mDataList.clear();
                mDataList.addAll(mHomeEntity.getSourceList());
                carAdapter.notifyDataSetChanged();

                break;
            case StoreRequest:
                // The follow state changes only on success, so a failed request leaves isStore and
                // the button text as they were.
                isStore = true;
                tvaddstore.setText("取消关注");

                toast("关注成功");
                break;
            case DelStoreRequest:
                isStore = false;
                tvaddstore.setText("添加关注");
                toast("取消关注成功");
                break;
        }
    }

    /**
     * Only a failed list load shows the retry view. Follow failures just show a toast and leave
     * the state untouched.
     */
    @Override protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        loading.setVisibility(View.GONE);
        super.onRequestError(requestCode, returnCode, message, objs);
        switch (requestCode) {
            case ListRequest:
                toastException();
                nowifi.setVisibility(View.VISIBLE);
                break;
            case StoreRequest:
                toast("关注失败，请重试");
                break;
            case DelStoreRequest:
                toast("取消关注失败，请重试");
                break;
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.imlayout:
                // A user who is not logged in gets a dialog offering login, and no message screen
                // opens.
                if (!SystemHelper.isLogined()) {
                    ConfirmDialog d = new ConfirmDialog(this, R.style.confirmDialogStyle);
                    d.setInfo("登录提示", "您还没有登录，不能发布站内消息");
                    d.setBtnName("去登录", "取消");
                    d.setBtnColor(R.color.blue_txt);
                    d.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
                        @Override public void onOkClick() {
                            startActivity(new Intent(DealerHomeActivity.this, LoginActivity.class));
                        }

                        @Override public void onCancelClick() {

                        }
                    });
                    d.show();
                } else {
                    UMHelper.onEvent(this, "Page_Merchant details", "Click_Merchant_Message");
                    // Taps are ignored until the profile has loaded, because the message target's
                    // id comes from it.
                    if (mHomeEntity != null) {
                        Intent intent = new Intent(this, MyChartActivity.class);
                        intent.putExtra("memberid", mHomeEntity.getDealerEntity().getDealerId());
                        startActivity(intent);
                    }

                }

                break;
            case R.id.phonelayout:
                UMHelper.onEvent(this, "Page_Merchant details", "Click_Merchant_Make a phone call");
                // Also does nothing before the profile loads. The listener is attached after show,
                // which still works because a confirm tap can only happen later.
                if (mHomeEntity != null) {
                    ConfirmTelDialog dialog = new ConfirmTelDialog(this, R.style.confirmDialogStyle);
                    dialog.setTel(mHomeEntity.getDealerEntity().getPhone());
                    dialog.show();
                    dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {

                        @Override public void onOkClick() {
                            // The number is read from mHomeEntity again at confirm time rather
                            // than captured when the dialog opens.
                            AppHelper.makeCall(DealerHomeActivity.this, mHomeEntity.getDealerEntity().getPhone());
                        }

                        @Override public void onCancelClick() {

                        }
                    });
                }
                break;

            case R.id.nowifi:
                getDealerSpecList(1);
                break;
            case R.id.tvaddstore:
                UMHelper.onEvent(this, "Page_Merchant details", "Click_Merchant_Add attention");
                addStore();
                break;
            case R.id.tvallcar:
                Intent allcar = new Intent(this, DealerSellCarActivity.class);
                allcar.putExtra("dealerid", mDealerId);
                // tvallcar lives in the list header, which becomes visible only after a
                // ListRequest succeeds, and by then mHomeEntity is set.
                allcar.putExtra("dealerphone", mHomeEntity.getDealerEntity().getPhone());
                startActivity(allcar);
                break;

        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one to skip the header row. For example, a tap on list position 3 opens
        // adapter item 2.
        CarSourceEntity entity = (CarSourceEntity) carAdapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("sourceid", entity.getSourceId());
        // From.DealerHomeList tells CarSourceDetailActivity that it was opened from the dealer page.
        intent.putExtra("from", CarSourceDetailActivity.From.DealerHomeList);
        intent.setClass(this, CarSourceDetailActivity.class);
        startActivity(intent);
    }

}
