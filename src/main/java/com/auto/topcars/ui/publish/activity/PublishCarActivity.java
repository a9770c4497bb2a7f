/*
 * Runs a screen for publishing a car listing. It hosts sell and buy tabs as fragments and drives a
 * form whose picker screens, date dialog and four photo slots fill private fields, which are then
 * validated and posted in one request. Each picker or photo step is a startActivityForResult call,
 * and onActivityResult switches on its request code to store the result. A photo goes from camera
 * or gallery through a crop screen into its slot's temp file, and upLoadImage sends that file and
 * keeps the returned server path for the publish request.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.data.Constants;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.mine.activity.MineSellCarActivity;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.ui.publish.fragment.PublishBuyFragment;
import com.auto.topcars.ui.publish.fragment.PublishSellFragment;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.utils.HttpMultipartPost;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.MyJSONObject;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.TakePhotoDialog;
import com.auto.topcars.widget.TimeDialog;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Form clicks reach onClick through this listener, except the title tabs, which use the annotated
 * methods, and the configuration label, which has its own listener.
 */
public class PublishCarActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.txt_title_sell)
    TextView txt_title_sell;
    @Bind(R.id.txt_title_buy)
    TextView txt_title_buy;

    /**
     * Request code of the publish POST, matched in onRequestSucceed and onRequestError.
     */
    private final int PublishCar_Request = 1000;
    private TextView ivback;

    /**
     * Codes 1 to 7 identify picker screens in onActivityResult, so each must differ from every
     * other case in that switch.
     */
    private final int ImportType_Request = 1;
    private View importtypelayout;
    private TextView tvimporttype;

    private final int CarState_Request = 2;
    private View carstatelayout;
    private TextView tvcarstate;

    private final int OutColor_Request = 3;
    private View outcolorlayout;
    private TextView tvoutcolor;

    private final int InColor_Request = 4;
    private View incolorlayout;
    private TextView tvincolor;

    private final int ShouXu_Request = 5;
    private View shouxulayout;
    private TextView tvshouxu;

    private final int Car_Request = 6;
    private View speclayout;
    private TextView tvspec;

    private final int Configure_Request = 7;
    private TextView lbconfig;
    private EditText etconfig;

    private View timelayout;
    private TextView tvtime;

    /**
     * Each photo slot 0 to 3 has its own camera, gallery and crop code, so onActivityResult can
     * tell both the step and the slot from the code alone; 1000 is skipped in this sequence and is
     * used by PublishCar_Request.
     */
    private final int Camera_Request0 = 100;
    private final int Gallery_Request0 = 200;
    private final int Crop_Request0 = 300;
    private final int Camera_Request1 = 400;
    private final int Gallery_Request1 = 500;
    private final int Crop_Request1 = 600;
    private final int Camera_Request2 = 700;
    private final int Gallery_Request2 = 800;
    private final int Crop_Request2 = 900;
    private final int Camera_Request3 = 1100;
    private final int Gallery_Request3 = 1200;
    private final int Crop_Request3 = 1300;
    /**
     * Holds one fixed temp file per photo slot, filled in onCreate; for a slot, the same file is
     * the camera output, the crop output and the upload source.
     */
    private Uri[] takephotoUri = new Uri[4];
    private boolean isCropSucceed;

    private EditText etprice;
    private EditText etvin;
    private EditText etremark;

    private ImageView iv1;
    private ImageView iv1_del;
    private ImageView iv2;
    private ImageView iv2_del;
    private ImageView iv3;
    private ImageView iv3_del;
    private ImageView iv4;
    private ImageView iv4_del;

    private TextView tvpublish;
    private LinearLayout moreinfolayout;
    private RelativeLayout morecarlayout;
    private TextView tvmore;
    private ImageView ivarrow;

    private View loading;

    /**
     * Zero in any of these ids means nothing has been chosen yet; the publish check and the spec
     * picker both test for it.
     */
    private int mImportType;        //进口方式
    private int mCarState;          //车源状态
    private int mSpecId;            //规格Id
    private int mOutColorId;        //外观颜色
    private int mInColorId;         //内饰颜色
    private int mShouXuId;          //手续
    /**
     * Server paths of uploaded photos, indexed by slot; an empty string marks an empty slot and is
     * sent unchanged when publishing.
     */
    private String[] mImageAddress = new String[]{"", "", "", ""};
    /**
     * Arrival date picked in TimeDialog, empty until a date is chosen.
     */
    private String mTime = "";
    /**
     * Read from the isfrommysellcar extra; it decides whether a successful publish returns a
     * result or opens MineSellCarActivity.
     */
    private boolean mIsFromMySellCar;

    /**
     * Fragment tags used to find an existing fragment before a new one is added.
     */
    public static final String TAB_SELECT_BY_SELL = "tab_select_by_sell";
    public static final String TAB_SELECT_BY_BUY = "tab_select_by_buy";
    private static int SELL_MODE = 0;
    private static int BUY_MODE = 1;
    /**
     * Holds SELL_MODE or BUY_MODE, set by whichever tab switch ran last.
     */
    private int tab = SELL_MODE;

    private PublishSellFragment sellFragment;
    private PublishBuyFragment buyFragment;

    /**
     * Tab clicks arrive through the ButterKnife binder, which calls these package-private methods
     * on this activity.
     */
    @OnClick(R.id.txt_title_sell)
    void titleSell() {
        toSellFragment();
    }

    @OnClick(R.id.txt_title_buy)
    void titleBuy() {
        toBuyFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The temp URIs must be set before any photo dialog opens, because the camera and crop
        // intents write to them.
        takephotoUri[0] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp0.jpg"));
        takephotoUri[1] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp1.jpg"));
        takephotoUri[2] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp2.jpg"));
        takephotoUri[3] = Uri.fromFile(new File(Constants.getAppPathImg(), "temp3.jpg"));

        mIsFromMySellCar = getIntent().getBooleanExtra("isfrommysellcar", false);
        // toSellFragment recolours txt_title_sell and txt_title_buy, so those views must already
        // be bound once setContentView returns.
        setContentView(R.layout.publish_car_activity);
        // Sell is the tab shown on every launch.
        toSellFragment();
    }

    /**
     * 跳转到卖车Fragment
     */
    private void toSellFragment() {
        tab = SELL_MODE;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Looking up by tag reuses a fragment the manager already holds, so repeated switches or
        // restored state do not add a second copy to the container.
        sellFragment = (PublishSellFragment) getSupportFragmentManager().findFragmentByTag(TAB_SELECT_BY_SELL);
        if (sellFragment == null) {
            sellFragment = PublishSellFragment.newInstance();
            ft.add(R.id.container, sellFragment, TAB_SELECT_BY_SELL);
        }
        ft.show(sellFragment);
        // buyFragment is only assigned once toBuyFragment has run, so on first launch there is
        // nothing to hide.
        if (buyFragment != null) {
            ft.hide(buyFragment);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, accepting that such a change may not survive a restore.
        ft.commitAllowingStateLoss();
        // The active tab title turns blue and the other grey.
        txt_title_sell.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
        txt_title_buy.setTextColor(DisplayTools.getColor(R.color.gray_333333));
    }

    /**
     * 跳转到买车Fragment
     */
    private void toBuyFragment() {
        // 标题栏点击买车
        UMHelper.onEvent(this, "Click_Release", "Click_Purchase");
        // Mirrors toSellFragment: the same tag lookup, hiding the other fragment only when it
        // exists, and the opposite colour swap.
        tab = BUY_MODE;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        buyFragment = (PublishBuyFragment) getSupportFragmentManager().findFragmentByTag(TAB_SELECT_BY_BUY);
        if (buyFragment == null) {
            buyFragment = PublishBuyFragment.newInstance();
            ft.add(R.id.container, buyFragment, TAB_SELECT_BY_BUY);
        }

        if (sellFragment != null){
            ft.hide(sellFragment);
        }
        ft.show(buyFragment);
        ft.commitAllowingStateLoss();
        txt_title_sell.setTextColor(DisplayTools.getColor(R.color.gray_333333));
        txt_title_buy.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        ivback = (TextView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);

        importtypelayout = findViewById(R.id.importtypelayout);
        importtypelayout.setOnClickListener(this);
        tvimporttype = (TextView) findViewById(R.id.tvimporttype);

        carstatelayout = findViewById(R.id.carstatelayout);
        carstatelayout.setOnClickListener(this);
        tvcarstate = (TextView) findViewById(R.id.tvcarstate);

        speclayout = findViewById(R.id.speclayout);
        speclayout.setOnClickListener(this);
        tvspec = (TextView) findViewById(R.id.tvspec);

        outcolorlayout = findViewById(R.id.outcolorlayout);
        outcolorlayout.setOnClickListener(this);
        tvoutcolor = (TextView) findViewById(R.id.tvoutcolor);

        incolorlayout = findViewById(R.id.incolorlayout);
        incolorlayout.setOnClickListener(this);
        tvincolor = (TextView) findViewById(R.id.tvincolor);

        shouxulayout = findViewById(R.id.shouxulayout);
        shouxulayout.setOnClickListener(this);
        tvshouxu = (TextView) findViewById(R.id.tvshouxu);

        timelayout = findViewById(R.id.timelayout);
        timelayout.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);

        etprice = (EditText) findViewById(R.id.etprice);
        etvin = (EditText) findViewById(R.id.etvin);

        lbconfig = (TextView) findViewById(R.id.lbconfig);
        // The configuration label opens PublishConfigureActivity, and onActivityResult puts the
        // returned text into etconfig under Configure_Request.
        lbconfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PublishCarActivity.this, PublishConfigureActivity.class);
                startActivityForResult(intent, Configure_Request);
            }
        });
        etconfig = (EditText) findViewById(R.id.etconfig);
        etremark = (EditText) findViewById(R.id.etremark);

        iv1 = (ImageView) findViewById(R.id.iv1);
        // Each photo slot starts with the default_upload background; its delete icon is made
        // visible only by a successful upLoadImage.
        iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
        iv1.setOnClickListener(this);
        iv1_del = (ImageView) findViewById(R.id.iv1del);
        iv1_del.setOnClickListener(this);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
        iv2.setOnClickListener(this);
        iv2_del = (ImageView) findViewById(R.id.iv2del);
        iv2_del.setOnClickListener(this);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
        iv3.setOnClickListener(this);
        iv3_del = (ImageView) findViewById(R.id.iv3del);
        iv3_del.setOnClickListener(this);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
        iv4.setOnClickListener(this);
        iv4_del = (ImageView) findViewById(R.id.iv4del);
        iv4_del.setOnClickListener(this);

        tvpublish = (TextView) findViewById(R.id.tvpublish);
        tvpublish.setOnClickListener(this);

        moreinfolayout = (LinearLayout) findViewById(R.id.moreinfolayout);
        // Extra fields start hidden, and morecarlayout toggles them together with the label text
        // and arrow.
        moreinfolayout.setVisibility(View.GONE);
        morecarlayout = (RelativeLayout) findViewById(R.id.morecarlayout);
        morecarlayout.setOnClickListener(this);
        tvmore = (TextView) findViewById(R.id.tvmore);
        tvmore.setText("填写更多信息");
        ivarrow = (ImageView) findViewById(R.id.ivarrow);
        ivarrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_down));

        // Loading overlay shown during the publish request and during each photo upload.
        loading = findViewById(R.id.loading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;

            case R.id.importtypelayout:
                Intent importtypeintent = new Intent();
                importtypeintent.setClass(PublishCarActivity.this, SelectActivity.class);
                // Passes the current id as selectid and a From value naming this field; the chosen
                // SelectEntity comes back under the matching request code.
                importtypeintent.putExtra("selectid", mImportType);
                importtypeintent.putExtra("from", SelectActivity.From.importType);
                startActivityForResult(importtypeintent, ImportType_Request);
                break;

            case R.id.carstatelayout:
                Intent carstateintent = new Intent();
                carstateintent.setClass(PublishCarActivity.this, SelectActivity.class);
                carstateintent.putExtra("selectid", mCarState);
                carstateintent.putExtra("from", SelectActivity.From.CarState);
                startActivityForResult(carstateintent, CarState_Request);
                break;

            case R.id.speclayout:
                // FilterCarActivity receives the import type, so the spec picker will not open
                // while mImportType is still 0.
                if (mImportType == 0) {
                    toast("请先选择进口类型");
                    break;
                }
                Intent specintent = new Intent();
                specintent.putExtra("importtype", mImportType);
                specintent.setClass(PublishCarActivity.this, FilterCarActivity.class);
                startActivityForResult(specintent, Car_Request);
                break;

            case R.id.outcolorlayout:
                Intent outcolorintent = new Intent();
                outcolorintent.setClass(PublishCarActivity.this, SelectActivity.class);
                outcolorintent.putExtra("selectid", mOutColorId);
                outcolorintent.putExtra("from", SelectActivity.From.OutColor);
                startActivityForResult(outcolorintent, OutColor_Request);
                break;

            case R.id.incolorlayout:
                Intent incolorintent = new Intent();
                incolorintent.setClass(PublishCarActivity.this, SelectActivity.class);
                incolorintent.putExtra("selectid", mInColorId);
                incolorintent.putExtra("from", SelectActivity.From.InColor);
                startActivityForResult(incolorintent, InColor_Request);
                break;

            case R.id.shouxulayout:
                Intent shouxuintent = new Intent();
                shouxuintent.setClass(PublishCarActivity.this, SelectActivity.class);
                shouxuintent.putExtra("selectid", mShouXuId);
                shouxuintent.putExtra("from", SelectActivity.From.ShouXu);
                startActivityForResult(shouxuintent, ShouXu_Request);
                break;

            case R.id.timelayout:
                TimeDialog dialog = new TimeDialog(this, R.style.confirmDialogStyle);
                dialog.setOnDateClickListener(new TimeDialog.OnDateClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onOkClick(Calendar calendar) {
                        // Calendar.MONTH counts from 0, hence the + 1, and the parts are joined
                        // without zero padding, so Calendar's month 0 appears as 1 and
                        // single-digit days stay one digit.
                        mTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        tvtime.setText(mTime);
                    }
                });
                dialog.show();
                break;

            case R.id.iv1:
                // Each slot builds its own TakePhotoDialog whose callbacks use that slot's request
                // codes and temp URI; iv2 to iv4 repeat this with indexes 1 to 3.
                TakePhotoDialog photoDialog = new TakePhotoDialog(PublishCarActivity.this, R.style.confirmDialogStyle);
                photoDialog.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
                    @Override
                    public void onGalleryClick() {
                        isCropSucceed = false;
                        // A gallery pick returns a content URI in the result data, which
                        // onActivityResult passes to cropPic.
                        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // If the chooser cannot start, the error is printed and the click has no
                        // further effect.
                        try {
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCameraClick() {
                        isCropSucceed = false;
                        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full photo into the slot's temp file, so
                        // onActivityResult needs no data from the result intent and crops that
                        // file.
                        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri[0]);
                        startActivityForResult(mIntent, Camera_Request0);
                    }
                });
                photoDialog.show();
                break;
            case R.id.iv2:
                TakePhotoDialog photoDialog1 = new TakePhotoDialog(PublishCarActivity.this, R.style.confirmDialogStyle);
                photoDialog1.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
                    @Override
                    public void onGalleryClick() {
                        isCropSucceed = false;
                        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCameraClick() {
                        isCropSucceed = false;
                        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri[1]);
                        startActivityForResult(mIntent, Camera_Request1);
                    }
                });
                photoDialog1.show();
                break;
            case R.id.iv3:
                TakePhotoDialog photoDialog2 = new TakePhotoDialog(PublishCarActivity.this, R.style.confirmDialogStyle);
                photoDialog2.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
                    @Override
                    public void onGalleryClick() {
                        isCropSucceed = false;
                        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCameraClick() {
                        isCropSucceed = false;
                        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri[2]);
                        startActivityForResult(mIntent, Camera_Request2);
                    }
                });
                photoDialog2.show();
                break;
            case R.id.iv4:
                TakePhotoDialog photoDialog3 = new TakePhotoDialog(PublishCarActivity.this, R.style.confirmDialogStyle);
                photoDialog3.setOnPhotoClickListener(new TakePhotoDialog.OnTakePhotoClickListener() {
                    @Override
                    public void onGalleryClick() {
                        isCropSucceed = false;
                        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), Gallery_Request3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCameraClick() {
                        isCropSucceed = false;
                        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, takephotoUri[3]);
                        startActivityForResult(mIntent, Camera_Request3);
                    }
                });
                photoDialog3.show();
                break;
            // Deleting a slot clears the shown image, empties its server path so publish sends an
            // empty string, hides the delete icon and restores the placeholder.
            case R.id.iv1del:
                iv1.setImageBitmap(null);
                mImageAddress[0] = "";
                iv1_del.setVisibility(View.GONE);
                iv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
                break;
            case R.id.iv2del:
                iv2.setImageBitmap(null);
                iv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
                mImageAddress[1] = "";
                iv2_del.setVisibility(View.GONE);
                break;
            case R.id.iv3del:
                iv3.setImageBitmap(null);
                iv3.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
                mImageAddress[2] = "";
                iv3_del.setVisibility(View.GONE);
                break;
            case R.id.iv4del:
                iv4.setImageBitmap(null);
                iv4.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_upload));
                mImageAddress[3] = "";
                iv4_del.setVisibility(View.GONE);
                break;

            // Required fields are checked in this order, and the first missing one stops
            // publishing with a toast: import type, car state, spec, price, outer colour, inner
            // colour. The price only has to be non-empty text and is sent as typed. Shouxu,
            // arrival time, VIN, configuration, remark and photos are optional and are sent as 0
            // or empty strings.
            case R.id.tvpublish:
                if (mImportType == 0) {
                    toast("请选择进口类型");
                    return;
                }
                if (mCarState == 0) {
                    toast("请选择车源类型");
                    return;
                }
                if (mSpecId == 0) {
                    toast("请选择车型");
                    return;
                }
                String price = etprice.getText().toString();
                if (price.equals("")) {
                    toast("请输入价格");
                    return;
                }
                if (mOutColorId == 0) {
                    toast("请选择外观颜色");
                    return;
                }
                if (mInColorId == 0) {
                    toast("请选择内饰颜色");
                    return;
                }
                // Loading stays visible until onRequestSucceed or onRequestError hides it.
                loading.setVisibility(View.VISIBLE);
                String vin = etvin.getText().toString();
                String config = etconfig.getText().toString();
                String remark = etremark.getText().toString();
                StringHashMap params = new StringHashMap();
                // Ids go out as decimal strings; for example, mImportType 2 becomes "2", and an
                // unset mShouXuId is sent as "0".
                params.put("import_type", "" + mImportType);
                params.put("source_type", "" + mCarState);
                params.put("model_id", "" + mSpecId);
                params.put("dealer_price", price);
                params.put("source_outer_color", "" + mOutColorId);
                params.put("source_inner_color", "" + mInColorId);
                params.put("source_car_no", vin);
                params.put("source_shouxu", "" + mShouXuId);
                params.put("source_arriving_time", mTime);
                params.put("source_peizhi", config);
                params.put("source_note", remark);
                params.put("source_first_pic", mImageAddress[0]);
                params.put("source_second_pic", mImageAddress[1]);
                params.put("source_third_pic", mImageAddress[2]);
                params.put("source_four_pic", mImageAddress[3]);

                //发布按钮点击
                UMHelper.onEvent(this, "Release_home");

                // The response is handed to NoResultParser, and the outcome arrives in
                // onRequestSucceed or onRequestError with PublishCar_Request.
                doPostRequest(PublishCar_Request, UrlHelper.makePublishCarUrl(), params, NoResultParser.class);
                break;
            case R.id.morecarlayout:
                // Visibility of moreinfolayout is the only state here; the label and arrow are
                // reset to match it on each toggle.
                if (moreinfolayout.getVisibility() == View.VISIBLE) {
                    moreinfolayout.setVisibility(View.GONE);
                    tvmore.setText("填写更多信息");
                    ivarrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_down));
                } else {
                    moreinfolayout.setVisibility(View.VISIBLE);
                    tvmore.setText("收起更多信息");
                    ivarrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_top));
                }
                break;
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] params) {
        super.onRequestSucceed(requestCode, responseEntity, params);
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case PublishCar_Request:
                toast("发车成功");
                if (!mIsFromMySellCar) {
                    Intent intent = new Intent();
                    intent.setClass(PublishCarActivity.this, MineSellCarActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String result, Object[] params) {
        super.onRequestError(requestCode, returnCode, result, params);
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case PublishCar_Request:
                toast("发车失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker or crop, leave every field
        // unchanged.
        if (resultCode == RESULT_OK) {
            Uri photoUri;
            switch (requestCode) {
                case ImportType_Request:
                    SelectEntity importtype = (SelectEntity) data.getSerializableExtra("select");
                    // A new import type invalidates the chosen spec, so the spec and its label are
                    // cleared. For example, after import type 2 and spec 57, switching to type 3
                    // resets mSpecId to 0 and publish asks for a spec again, while reselecting 2
                    // keeps 57.
                    if (mImportType != importtype.getId()) {
                        mSpecId = 0;
                        tvspec.setText("");
                        mImportType = importtype.getId();
                        tvimporttype.setText(importtype.getName());
                    }
                    break;
                case Car_Request:
                    // A missing specid extra yields 0, which publish treats as no spec chosen.
                    mSpecId = data.getIntExtra("specid", 0);
                    tvspec.setText(data.getStringExtra("specname"));
                    break;
                case CarState_Request:
                    SelectEntity carstate = (SelectEntity) data.getSerializableExtra("select");
                    mCarState = carstate.getId();
                    tvcarstate.setText(carstate.getName());
                    break;
                case OutColor_Request:
                    SelectEntity outcolor = (SelectEntity) data.getSerializableExtra("select");
                    mOutColorId = outcolor.getId();
                    tvoutcolor.setText(outcolor.getName());
                    break;
                case InColor_Request:
                    SelectEntity incolor = (SelectEntity) data.getSerializableExtra("select");
                    mInColorId = incolor.getId();
                    tvincolor.setText(incolor.getName());
                    break;
                case ShouXu_Request:
                    SelectEntity shouxu = (SelectEntity) data.getSerializableExtra("select");
                    mShouXuId = shouxu.getId();
                    tvshouxu.setText(shouxu.getName());
                    break;
                // Camera flow: the photo is already in the slot's temp file, so it is cropped from
                // that file and back into it.
                case Camera_Request0:
                    // 通知系统去处理照片的缩放工作
                    cropPic(takephotoUri[0], Crop_Request0, takephotoUri[0]);
                    break;
                case Gallery_Request0:
                    // Gallery flow: the picked image is cropped into the slot's temp file, and the
                    // source image is not written to.
                    photoUri = data.getData();
                    cropPic(photoUri, Crop_Request0, takephotoUri[0]);
                    break;
                case Crop_Request0:
                    // The crop counts as done only when the result carries extras. The temp file
                    // then holds the cropped JPEG, which is uploaded and also decoded for display;
                    // a failed decode leaves the bitmap null, which clears the slot's image.
                    if ((data != null) && (data.getExtras() != null)) {
                        upLoadImage(0);
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFile(takephotoUri[0].getPath());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        iv1.setImageBitmap(bitmap);
                    }
                    break;
                // Slots 1 to 3 repeat slot 0's camera, gallery and crop handling with their own
                // temp file and image view.
                case Camera_Request1:
                    // 通知系统去处理照片的缩放工作.
                    cropPic(takephotoUri[1], Crop_Request1, takephotoUri[1]);
                    break;
                case Gallery_Request1:
                    photoUri = data.getData();
                    cropPic(photoUri, Crop_Request1, takephotoUri[1]);
                    break;
                case Crop_Request1:
                    if ((data != null) && (data.getExtras() != null)) {
                        upLoadImage(1);
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFile(takephotoUri[1].getPath());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        iv2.setImageBitmap(bitmap);
                    }
                    break;
                case Camera_Request2:
                    // 通知系统去处理照片的缩放工作.
                    cropPic(takephotoUri[2], Crop_Request2, takephotoUri[2]);
                    break;
                case Gallery_Request2:
                    photoUri = data.getData();
                    cropPic(photoUri, Crop_Request2, takephotoUri[2]);
                    break;
                case Crop_Request2:
                    if ((data != null) && (data.getExtras() != null)) {
                        upLoadImage(2);
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFile(takephotoUri[2].getPath());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        iv3.setImageBitmap(bitmap);
                    }
                    break;
                case Camera_Request3:
                    // 通知系统去处理照片的缩放工作.
                    cropPic(takephotoUri[3], Crop_Request3, takephotoUri[3]);
                    break;
                case Gallery_Request3:
                    photoUri = data.getData();
                    cropPic(photoUri, Crop_Request3, takephotoUri[3]);
                    break;
                case Crop_Request3:
                    if ((data != null) && (data.getExtras() != null)) {
                        upLoadImage(3);
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFile(takephotoUri[3].getPath());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        iv4.setImageBitmap(bitmap);
                    }
                    break;
                case Configure_Request:
                    // The returned configuration text replaces whatever was typed in etconfig.
                    etconfig.setText(data.getStringExtra("configure"));
                    break;
            }
        }
    }

    /**
     * 裁剪拍照图片
     *
     * @param uri         源图片URI
     * @param cropRequest 裁剪请求码
     * @param outUri      裁剪结果保存URI
     */
    private void cropPic(Uri uri, int cropRequest, Uri outUri) {
        // Requests a 3:2 crop scaled to 600 by 400 pixels (3*200 by 2*200), saved as JPEG to
        // outUri rather than returned as bitmap data. The caller must therefore read the result
        // from outUri's file once onActivityResult receives cropRequest.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);                                          // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 3 * 200);                                    // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputY", 2 * 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);                       // outUri为保存文件URI
        intent.putExtra("return-data", false);                                  // 不需要返回数据
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 返回格式
        intent.putExtra("noFaceDetection", true);
        PublishCarActivity.this.startActivityForResult(intent, cropRequest);
    }

    /**
     * 上传图片
     */
    public void upLoadImage(final int index) {
        // Loading goes up here and is hidden by the listener after it handles the reply; the
        // slot's temp file is posted as multipart field content with ext set to jpg.
        loading.setVisibility(View.VISIBLE);
        StringHashMap param = new StringHashMap();
        param.put("ext", "jpg");
        // getEncodedPath gives the path of the file URI built in onCreate for this slot.
        HttpMultipartPost post = new HttpMultipartPost(PublishCarActivity.this, UrlHelper.makeUpImage(), param, takephotoUri[index].getEncodedPath(), "content");
        post.setUploadFinishedListener(new HttpMultipartPost.UploadFinishedListener() {
            @Override
            public void finished(boolean ret, String json) {
                try {
                    MyJSONObject jsonObject = new MyJSONObject(json);
                    // A returncode of 0 stores result.full_path as the slot's server address and
                    // reveals that slot's delete icon; for index 2 that means mImageAddress[2] and
                    // iv3_del.
                    if (jsonObject.getInt("returncode") == 0) {
                        mImageAddress[index] = jsonObject.getMyJSONObject("result").getString("full_path");
                        switch (index) {
                            case 0:
                                iv1_del.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                iv2_del.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                iv3_del.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                iv4_del.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        // A non-zero returncode only shows a toast and leaves mImageAddress[index]
                        // as it was.
                        toast("图片上传失败，请重新选择");
                    }
                } catch (JSONException e) {
                    // Unparseable JSON empties the slot's address, so the publish request sends
                    // that slot as empty.
                    e.printStackTrace();
                    mImageAddress[index] = "";
                    toast("图片上传失败，请重新选择");
                }
                loading.setVisibility(View.GONE);
            }
        });
        post.execute();
    }

}
