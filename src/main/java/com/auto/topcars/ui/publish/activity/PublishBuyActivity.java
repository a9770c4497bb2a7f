/*
 * Collects the fields of a buy request (car spec, import type, outer and inner color, validity
 * period, title and detail) and posts them to the server. Import type, colors and car are chosen
 * in separate activities started for a result. onActivityResult copies each choice into an m*
 * field, where 0 means nothing has been chosen yet. The car picker needs an import type first, and
 * changing the import type clears the car. A publish tap checks every field, shows the loading
 * view and sends the request; the success or error callback hides the loading view again. On
 * success the screen either opens the user's buy list or returns RESULT_OK to its caller.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.mine.activity.MineFindBuyAcitivity;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

public class PublishBuyActivity extends BaseActivity implements View.OnClickListener{
    private TextView ivback;
    private View speclayout;
    private TextView tvspec;
    private View importtypelayout;
    private TextView tvimporttype;
    private View outcolorlayout;
    private TextView tvoutcolor;
    private View incolorlayout;
    private TextView tvincolor;
    private EditText ettitle;
    private EditText etdetail;
    private TextView tvpublish;

    private TextView tvoneday;
    private TextView tvthreeday;
    private TextView tvsevenday;

    /**
     * Ids returned by the pickers; each stays 0 until a choice is made, and the publish handler
     * will not send while any of them is 0.
     */
    private int mSpecId;
    private int mImportType;
    private int mOutColorId;
    private int mInColorId;
    /**
     * Set to 1, 2 or 3 by the one-, three- and seven-day buttons; this code value, not a day
     * count, is sent as useful_time, and 0 means no period has been picked.
     */
    private int mValdayType;

    /**
     * Read from the "isfrommysellbuy" extra in onCreate; it decides where the screen goes after a
     * successful publish.
     */
    private boolean mIsFromMySellBuy;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they must stay
     * distinct from one another.
     */
    private final int ImportType_Request = 1;
    private final int OutColor_Request = 3;
    private final int InColor_Request = 4;
    private final int Car_Request = 6;
    /**
     * Tag passed to doPostRequest and matched again in onRequestSucceed and onRequestError.
     */
    private final int Publish_Request = 1000;

    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFromMySellBuy = getIntent().getBooleanExtra("isfrommysellbuy", false);
        setContentView(R.layout.publish_buy_activity);
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        loading = findViewById(R.id.loading);
        this.ivback = (TextView) findViewById(R.id.ivback);
        this.ivback.setOnClickListener(this);
        this.speclayout = findViewById(R.id.speclayout);
        this.speclayout.setOnClickListener(this);
        this.tvspec = (TextView) findViewById(R.id.tvspec);
        this.importtypelayout = findViewById(R.id.importtypelayout);
        this.importtypelayout.setOnClickListener(this);
        this.tvimporttype = (TextView) findViewById(R.id.tvimporttype);
        this.outcolorlayout = findViewById(R.id.outcolorlayout);
        this.outcolorlayout.setOnClickListener(this);
        this.tvoutcolor = (TextView) findViewById(R.id.tvoutcolor);
        this.incolorlayout = findViewById(R.id.incolorlayout);
        this.incolorlayout.setOnClickListener(this);
        this.tvincolor = (TextView) findViewById(R.id.tvincolor);
        this.ettitle = (EditText) findViewById(R.id.ettitle);
        this.etdetail = (EditText) findViewById(R.id.etdetail);
        this.tvpublish = (TextView) findViewById(R.id.tvpublish);
        this.tvpublish.setOnClickListener(this);

        this.tvoneday = (TextView) findViewById(R.id.tvoneday);
        this.tvoneday.setOnClickListener(this);
        this.tvthreeday = (TextView) findViewById(R.id.tvthreeday);
        this.tvthreeday.setOnClickListener(this);
        this.tvsevenday = (TextView) findViewById(R.id.tvsevenday);
        this.tvsevenday.setOnClickListener(this);

    }
    /**
     * Clears all three period buttons so that the caller can then mark exactly one as selected.
     */
    private void initDay(){
        tvoneday.setSelected(false);
        tvthreeday.setSelected(false);
        tvsevenday.setSelected(false);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.speclayout:
                // The car picker is filtered by import type, so it stays blocked until an import
                // type is chosen.
                if(mImportType == 0){
                    toast("请先选择进口类型");
                    return;
                }
                Intent intent = new Intent();
                // FilterCarActivity receives the current import type, and its specid and specname
                // come back under Car_Request.
                intent.putExtra("importtype", mImportType);
                intent.setClass(this, FilterCarActivity.class);
                startActivityForResult(intent, Car_Request);
                break;
            case R.id.importtypelayout:
                intent = new Intent();
                intent.setClass(this, SelectActivity.class);
                // The same SelectActivity serves the import type and both colors; the "from" extra
                // picks the list it shows, and the request code tells the returned results apart.
                intent.putExtra("from", SelectActivity.From.importType);
                startActivityForResult(intent, ImportType_Request);
                break;
            case R.id.outcolorlayout:
                intent = new Intent();
                intent.setClass(this, SelectActivity.class);
                intent.putExtra("from", SelectActivity.From.OutColor);
                startActivityForResult(intent, OutColor_Request);
                break;
            case R.id.incolorlayout:
                intent = new Intent();
                intent.setClass(this, SelectActivity.class);
                intent.putExtra("from", SelectActivity.From.InColor);
                startActivityForResult(intent, InColor_Request);
                break;
            case R.id.tvoneday:
                initDay();
                tvoneday.setSelected(true);
                mValdayType = 1;
                break;
            case R.id.tvthreeday:
                initDay();
                tvthreeday.setSelected(true);
                mValdayType = 2;
                break;
            case R.id.tvsevenday:
                initDay();
                tvsevenday.setSelected(true);
                mValdayType = 3;
                break;
            case R.id.tvpublish:
                // Checks run in a fixed order and stop at the first missing value, so each tap
                // shows at most one prompt.
                if(mSpecId == 0){
                    toast("请选择车型");
                    return;
                }
                String title = ettitle.getText().toString();
                if(title.equals("")){
                    toast("请填写标题");
                    return;
                }
                if(mOutColorId == 0){
                    toast("请选择外观颜色");
                    return;
                }
                if(mInColorId== 0){
                    toast("请选择内饰颜色");
                    return;
                }
                if(mImportType == 0){
                    toast("请选择进口类型");
                    return;
                }
                if(mValdayType == 0){
                    toast("请选择有效期");
                    return;
                }
                String detail = etdetail.getText().toString();
                if(detail.equals("")){
                    toast("请填写详细描述");
                    return;
                }
                // The loading view stays visible until onRequestSucceed or onRequestError hides
                // it.
                loading.setVisibility(View.VISIBLE);
                StringHashMap params = new StringHashMap();
                // Numeric ids are sent as decimal strings; for example, spec 42 is sent as "42".
                params.put("model_id", mSpecId + "");
                params.put("buy_title", title);
                params.put("outer_color", mOutColorId + "");
                params.put("inner_color", mInColorId + "");
                params.put("buy_import_type", mImportType + "");
                params.put("useful_time", mValdayType + "");
                params.put("buy_detail_des", detail);
                UMHelper.onEvent(this, "Looking to buy_my");
                doPostRequest(Publish_Request, UrlHelper.makePublishBuyUrl(), params, NoResultParser.class);
                break;
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] params) {
        super.onRequestSucceed(requestCode, responseEntity, params);
        loading.setVisibility(View.GONE);
        switch (requestCode){
            case Publish_Request:
                toast("发求购成功");
                // When opened from the user's own buy/sell page, it returns RESULT_OK there.
                // Otherwise it opens the buy list, and finish() keeps Back from returning to the
                // submitted form.
                if(!mIsFromMySellBuy) {
                    Intent intent = new Intent();
                    intent.setClass(this, MineFindBuyAcitivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int errorCode, String errorMsg, Object[] params) {
        super.onRequestError(requestCode, errorCode, errorMsg, params);
        loading.setVisibility(View.GONE);
        switch (requestCode){
            case Publish_Request:
                toast("发求购失败,请重试");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all current choices untouched.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case ImportType_Request:
                    SelectEntity entity = (SelectEntity) data.getSerializableExtra("select");
                    // The car list depends on the import type, so a different type clears mSpecId
                    // and the car text. For example, type 1 with spec 42, then type 2, leaves
                    // mSpecId at 0, and publish asks for a car again. Picking the same type again
                    // keeps the car.
                    if(mImportType != entity.getId()) {
                        mSpecId = 0;
                        tvspec.setText("");
                        mImportType = entity.getId();
                        tvimporttype.setText(entity.getName());
                    }
                    break;
                case OutColor_Request:
                    entity = (SelectEntity) data.getSerializableExtra("select");
                    mOutColorId = entity.getId();
                    tvoutcolor.setText(entity.getName());
                    break;
                case InColor_Request:
                    entity = (SelectEntity) data.getSerializableExtra("select");
                    mInColorId = entity.getId();
                    tvincolor.setText(entity.getName());
                    break;
                case Car_Request:
                    // A missing specid falls back to 0, which keeps publish blocked.
                    mSpecId = data.getIntExtra("specid", 0);
                    tvspec.setText(data.getStringExtra("specname"));
                    break;
            }
        }
    }
}
