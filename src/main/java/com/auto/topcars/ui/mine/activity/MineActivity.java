/*
 * Shows the member's personal center. Each onResume sets visibility from the stored MemberType and
 * the login state, and when logged in fetches member info. The Info_Request response fills the
 * head image, name, phone, verification badge and counts, keeps the MemberEntity for later clicks,
 * and may open a dialog whose buttons post Bind_Request or UnBind_Request. Taps go to
 * LoginActivity while logged out and otherwise open the matching sub-screen, with entity carrying
 * the profile data to the edit screens. All requests share the loading view, which each response
 * callback hides.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.MemberEntity;
import com.auto.topcars.jsonParser.MemberInfoParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.setting.activity.SettingActivity;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell the response callbacks apart; all four values are distinct, and only
     * Info, Bind and UnBind are matched in onRequestSucceed.
     */
    public static final int Info_Request = 1000;
    /**
     * Used with startActivityForResult for settings. The result is not acted on here.
     */
    public static final int Setting_Request = 1500;
    public static final int Bind_Request=1100;
    public static final int UnBind_Request=1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity);

        // The Individual center event is sent once per creation, not on each return to the screen.
        UMHelper.onEvent(this,"Individual center");

    }

    private TextView tvunlogin;
    private  View loading;
    private  View loginedlayout;
    private TextView tvsetting;
    /**
     * Assigned by the ButterKnife binder rather than in fillStaticUI; the field is package-private
     * so the binder in the same package can set it.
     */
    @Bind(R.id.ivhead)
    CircleImageView ivhead;
    private ImageView ivrz;
    private TextView tvsellername;
    private TextView tvsellerphone;
    private RelativeLayout mycarlayout;
    private TextView tvcarcount;
    private RelativeLayout mybuylayout;
    private TextView tvbuycount;
    private RelativeLayout mymessagelayout;
    private TextView tvmsgcount;
    private RelativeLayout mylinkmanlayout;
    private TextView tvlinkmancount;
    private RelativeLayout mysalesmanlayout;
    private TextView tvsalesmancount;
    @Override
    protected void fillStaticUI(){
        super.fillStaticUI();
        tvunlogin=(TextView)findViewById(R.id.tvunlogin);
        loading=findViewById(R.id.loading);
        loginedlayout=findViewById(R.id.loginedlayout);
        loginedlayout.setOnClickListener(this);
        tvsetting=(TextView)findViewById(R.id.tvsetting);
        tvsetting.setOnClickListener(this);
        ivrz=(ImageView)findViewById(R.id.ivrz);
        tvsellername=(TextView)findViewById(R.id.tvsellername);
        tvsellerphone=(TextView)findViewById(R.id.tvsellerphone);
        mycarlayout=(RelativeLayout)findViewById(R.id.mycarlayout);
        mycarlayout.setOnClickListener(this);
        tvcarcount=(TextView)findViewById(R.id.tvcarcount);
        mybuylayout=(RelativeLayout)findViewById(R.id.mybuylayout);
        mybuylayout.setOnClickListener(this);
        tvbuycount=(TextView)findViewById(R.id.tvbuycount);
        mymessagelayout=(RelativeLayout)findViewById(R.id.mymessagelayout);
        mymessagelayout.setOnClickListener(this);
        tvmsgcount=(TextView)findViewById(R.id.tvmsgcount);
        mylinkmanlayout=(RelativeLayout)findViewById(R.id.mylinkmanlayout);
        mylinkmanlayout.setOnClickListener(this);
        tvlinkmancount=(TextView)findViewById(R.id.tvlinkmancount);
        mysalesmanlayout=(RelativeLayout)findViewById(R.id.mysalesmanlayout);
        mysalesmanlayout.setOnClickListener(this);
        tvsalesmancount=(TextView)findViewById(R.id.tvsalesmancount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the salesman entry is only shown for member type 2
        switch (SPUserHelper.getInstance().getInt("MemberType",0)) {
            case 1:
                mysalesmanlayout.setVisibility(View.GONE);
                break;
            case 2:
                mysalesmanlayout.setVisibility(View.VISIBLE);
                break;
            default:
                mysalesmanlayout.setVisibility(View.GONE);
                break;
        }
        if (SystemHelper.isLogined()) {
            tvsetting.setVisibility(View.VISIBLE);
            tvunlogin.setVisibility(View.INVISIBLE);
            ivrz.setVisibility(View.VISIBLE);
            tvsellername.setVisibility(View.VISIBLE);
            tvsellerphone.setVisibility(View.VISIBLE);
            // Info is fetched again on every resume while logged in, so counts and the binding
            // prompt refresh each time the screen comes back.
            getInfo();
        }
        else {
            tvsetting.setVisibility(View.INVISIBLE);
            tvunlogin.setVisibility(View.VISIBLE);
            ivrz.setVisibility(View.INVISIBLE);
            tvsellername.setVisibility(View.INVISIBLE);
            tvsellerphone.setVisibility(View.INVISIBLE);
            // Logged out, the head, counts and unread badge are reset so a previous member's data
            // does not stay on screen; entity itself is not cleared, but onClick checks the login
            // state before using it.
            ivhead.setImageResource(R.drawable.default_man);
            tvcarcount.setText("");
            tvbuycount.setText("");
            tvmsgcount.setText("");
            tvmsgcount.setBackgroundDrawable(null);
            tvlinkmancount.setText("");
            tvsalesmancount.setText("");
        }
    }

    /**
     * Last member info received; null until the first Info_Request succeeds, which is why the
     * profile tap checks it.
     */
    private MemberEntity entity;
    public void getInfo(){
        loading.setVisibility(View.VISIBLE);
        // A plain GET with no parameters; its result arrives in onRequestSucceed under
        // Info_Request.
        doGetRequest(Info_Request, UrlHelper.makeMineInfo(), MemberInfoParser.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        // Loading is hidden for every request code, including the bind and unbind posts from the
        // dialog.
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case Info_Request:
                entity = (MemberEntity) responseEntity.getResult();
                // The photo URL is kept as the view's tag even when empty, while the image is only
                // loaded when it is non-empty; otherwise the view keeps what it already shows.
                ivhead.setTag(entity.getMemberPhoto());
                if (!TextUtils.isEmpty(entity.getMemberPhoto())){
                    Picasso.with(this).load(entity.getMemberPhoto()).placeholder(R.drawable.default_man).into(ivhead);
                }
                // Verification status 2 shows the rz drawable; any other value, including 0, shows
                // unrz.
                if (entity.getMember_rz_status() == 2)
                    ivrz.setBackgroundResource(R.drawable.rz);
                else
                    ivrz.setBackgroundResource(R.drawable.unrz);

                tvsellername.setText(entity.getMemberName());
                tvsellerphone.setText(entity.getMemberPhone());

                // Counts are turned into text by appending an empty string, so a count of 0 shows
                // as 0 rather than blank.
                tvcarcount.setText(entity.getSourceCount()+"");
                tvbuycount.setText(entity.getBuyCount() + "");
                // A positive unread count, say 3, shows 3 in white on the red point; a count of 0
                // shows 0 in grey with no background.
                if (entity.getUnReadMsgCount() > 0){
                    tvmsgcount.setTextColor(getResources().getColor(R.color.white_txt));
                    tvmsgcount.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_point));
                }
                else{
                    tvmsgcount.setTextColor(getResources().getColor(R.color.grey_txt));
                    tvmsgcount.setBackgroundDrawable(null);
                }
                tvmsgcount.setText(entity.getUnReadMsgCount()+"");
                tvlinkmancount.setText(entity.getFousCount()+"");
                tvsalesmancount.setText(entity.getSellerCount()+"");

                // The prompt appears whenever an Info response has IsBind equal to 1, so it shows
                // again on each resume until the server reports another value.
                if(entity.getIsBind()==1){
                    ConfirmDialog dialog = new ConfirmDialog(this, R.style.confirmDialogStyle);
                    dialog.setInfo("温馨提示", entity.getBindComName() + " 添加您为销售员");
                    dialog.setBtnName("确定","拒绝");
                    dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener(){
                        @Override
                        public void onOkClick(){
                            loading.setVisibility(View.VISIBLE);
                            StringHashMap params1 = new StringHashMap();
                            // The listener reads the entity field when the button is tapped, so
                            // the company id comes from the latest Info response at that moment.
                            params1.put("com_id", "" + entity.getBindComId());
                            doPostRequest(Bind_Request,UrlHelper.makeBind(),params1,NoResultParser.class);
                        }

                        @Override
                        public void onCancelClick() {
                            loading.setVisibility(View.VISIBLE);
                            StringHashMap params1 = new StringHashMap();
                            params1.put("com_id", "" + entity.getBindComId());
                            doPostRequest(UnBind_Request,UrlHelper.makeUnBind(),params1,NoResultParser.class);
                        }
                    });
                    dialog.show();
                }

                break;
            // Success only shows a toast; the info is not fetched again until the next resume.
            case Bind_Request:
                toast("绑定成功");
                break;
            case UnBind_Request:
                toast("拒绝成功");
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failed request, info or bind, ends in the same generic toastException; the return
        // code and message are not shown here.
        super.onRequestError(requestCode, returnCode, message, objs);
        loading.setVisibility(View.GONE);
        toastException();
    }

    @Override
    public void onClick(View v) {
        // While logged out, any tapped view opens LoginActivity with plain startActivity, so its
        // RESULT_OK is not received here; the next onResume picks up the new login.
        if (!SystemHelper.isLogined()){
            startActivity(new Intent(this,LoginActivity.class));
        }else{
        switch (v.getId()){
            case R.id.tvsetting:
                Intent intentsetting=new Intent();
                intentsetting.setClass(this,SettingActivity.class);
                startActivityForResult(intentsetting,Setting_Request);
                break;
            case R.id.loginedlayout:
                // Ignored until the first Info response has set entity.
                if (entity == null) break;
                // Member type 1 opens the personal editor with the binding extras; any other type
                // opens the company editor, which gets MemberName as comname.
                if (SPUserHelper.getInstance().getInt("MemberType") == 1) {
                    Intent peopleInfoIntent = new Intent();
                    peopleInfoIntent.putExtra("imgurl", entity.getMemberPhoto());
                    peopleInfoIntent.putExtra("comname", entity.getMemberCompany());
                    peopleInfoIntent.putExtra("desname", entity.getMemberDes());
                    peopleInfoIntent.putExtra("binding",entity.getIsBind());
                    peopleInfoIntent.putExtra("bindingid",entity.getBindComId());
                    peopleInfoIntent.putExtra("bindcomname",entity.getBindComName());
                    peopleInfoIntent.putExtra("rzstate", entity.getMember_rz_status());
                    peopleInfoIntent.setClass(this, EditPeopleInfoActivity.class);
                    startActivity(peopleInfoIntent);
                }
                else{
                    Intent companyInfoIntent = new Intent();
                    companyInfoIntent.putExtra("imgurl", entity.getMemberPhoto());
                    companyInfoIntent.putExtra("comname", entity.getMemberName());
                    companyInfoIntent.putExtra("linkmanname", entity.getLinkmanName());
                    companyInfoIntent.putExtra("linkmanphone", entity.getMemberPhone());
                    companyInfoIntent.putExtra("companyaddress", entity.getMemberAddress());
                    companyInfoIntent.putExtra("brand", entity.getMemberBrand());
                    companyInfoIntent.putExtra("des", entity.getMemberDes());
                    companyInfoIntent.putExtra("rzstate", entity.getMember_rz_status());
                    companyInfoIntent.setClass(this, EditCompanyInfoActivity.class);
                    startActivity(companyInfoIntent);
                }
                break;
            case R.id.mycarlayout:
                // The vehicle source event is sent on each tap, before the screen opens.
                UMHelper.onEvent(this,"Click_Click_UpdatingVehicleSource");
                Intent intent = new Intent();
                intent.setClass(this,MineSellCarActivity.class);
                startActivity(intent);
            break;
            case R.id.mybuylayout:
                Intent buyIntent=new Intent();
                buyIntent.setClass(this, MineFindBuyAcitivity.class);
                startActivity(buyIntent);
                break;
            case R.id.mymessagelayout:
                Intent messageIntent = new Intent();
                messageIntent.setClass(this, MineMyMessageListActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.mylinkmanlayout:
                Intent linkManIntent = new Intent();
                linkManIntent.setClass(this, MineLinkManActivity.class);
                startActivity(linkManIntent);
                break;
            case R.id.mysalesmanlayout:
                Intent salesManIntent = new Intent();
                salesManIntent.setClass(this, MineMySaleManActivity.class);
                startActivity(salesManIntent);
                break;
        }}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super, so Activity's own key handling, including
        // the back key's, does not run for this screen.
        return false;
    }
}
