/*
 * Form for creating or editing a "want to buy" listing. When the activity is created it reads the
 * cached verification status, requesting it from the server unless it is already 2. If the
 * arguments carry a FindBuyEntity, the form is prefilled and switches to edit mode. Each row opens
 * a picker activity for result, and onActivityResult stores the chosen id and name pair in fields.
 * publish validates those fields, treating id 0 as "not chosen", and posts them to the create or
 * edit URL. Request callbacks hide the loading view, show a toast and finish the host activity on
 * success. Import type must be picked before the model, because the model picker is filtered by it
 * and changing it clears the model.
 */
package com.auto.topcars.ui.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseFragment;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.jsonParser.RzParser;
import com.auto.topcars.ui.FilterCarActivity;
import com.auto.topcars.ui.mine.activity.MineFindBuyAcitivity;
import com.auto.topcars.ui.mine.activity.RzCompanyActivity;
import com.auto.topcars.ui.mine.activity.RzPeopleActivity;
import com.auto.topcars.ui.publish.activity.SelectColorActivity;
import com.auto.topcars.ui.publish.activity.SelectGuigeActivity;
import com.auto.topcars.ui.publish.activity.SelectPeriodActivity;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.UMHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;

public class PublishBuyFragment extends BaseFragment {
    private String TAG = PublishBuyFragment.class.getSimpleName();
    /**
     * Network request codes come back as requestCode in onRequestSucceed and onRequestError to
     * tell which call finished, so they must differ from each other and from RzRequest.
     */
    private static final int UPDATA_REQUEST = 2000;
    private static final int PUBLISH_REQUEST = 1000;
    /**
     * 请求码
     **/
    public final static int REQUEST_CODE_GUIGE = 100;
    /**
     * Activity request codes for the picker screens, matched in onActivityResult to know which
     * picker returned.
     */
    public final static int REQUEST_CODE_PERIOD = 200;
    public final static int REQUEST_CODE_COLOR = 300;
    public final static int REQUEST_CODE_BRAND = 400;
    @Bind(R.id.loading)
    View loading;
    @Bind(R.id.edit_title)
    EditText edit_title;
    @Bind(R.id.txt_guige)
    TextView txt_guige;
    @Bind(R.id.txt_car)
    TextView txt_car;
    @Bind(R.id.txt_color)
    TextView txt_color;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.edit_notes)
    EditText edit_notes;

    /**
     * Set in onAttach by casting, so a host that is not a FragmentActivity throws
     * ClassCastException there.
     */
    protected FragmentActivity mActivity;

    /**
     * Each selection is held as a display name plus an id; an id of 0 means nothing is chosen yet,
     * which both publish and seleteCar test.
     */
    private String guige_name, period_name, in_color_name, out_color_name, specName;
    private int guige_selectId, period_selectId, in_color_selectId, out_color_selectId, specId;
    /**
     * Read from the "isfrommysellbuy" argument; it decides where the user goes after a successful
     * new publish.
     */
    private boolean isFromMyBuy;//用于判断从哪里过来

    /**
     * No arguments are set, so an instance made this way starts in create mode with isFromMyBuy
     * false.
     */
    public static PublishBuyFragment newInstance() {
        return new PublishBuyFragment();
    }

    /*当这个fragment和一个activity建立关联的时候该函数被调用*/
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.publish_buy_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // renzheng may start a request whose answer arrives later through RzRequest; until then
        // renzhengResult holds the cached value.
        renzheng();
        addNewOrUpdata();
    }

    private void addNewOrUpdata() {
        // Without arguments, buyEntity stays null and the form stays empty; getBoolean gives false
        // when the key is absent.
        Bundle data = getArguments();
        if (data != null) {
            isFromMyBuy = data.getBoolean("isfrommysellbuy");
            buyEntity = (FindBuyEntity) data.getSerializable("buyentity");
        }
        if (buyEntity != null) {//修改发求购
            // Edit mode depends only on a non-null entity; it makes publish send "wid" to the edit
            // URL instead of creating a new entry.
            isUpdataBuyInfo = true;
            setUpdataInfoToView();
        }
    }

    private boolean isUpdataBuyInfo;
    private FindBuyEntity buyEntity;

    /**
     * Copies the entity's ids and names into the same fields the pickers fill and paints the rows
     * blue, matching a completed pick. This lets publish succeed without reopening any picker.
     */
    private void setUpdataInfoToView() {
        //进口类型
        guige_selectId = buyEntity.getImportTypeId();
        guige_name = buyEntity.getImportType();
        txt_guige.setText(guige_name);
        txt_guige.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
        //有效期
        period_selectId = buyEntity.getValidDayId();
        period_name = buyEntity.getValidDay();
        txt_time.setText(period_name);
        txt_time.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
        //外观颜色和内饰颜色
        out_color_selectId = buyEntity.getOutColorId();
        out_color_name = buyEntity.getOutColorName();
        in_color_selectId = buyEntity.getInColorId();
        in_color_name = buyEntity.getInColorName();
        // Colours are shown as outer then inner joined by "/", the same format onActivityResult
        // uses.
        txt_color.setText(out_color_name + "/" + in_color_name);
        txt_color.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
        //车型
        specId = buyEntity.getSpecId();
        specName = buyEntity.getSpecName();
        txt_car.setText(specName);
        txt_car.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
        //标题和描述
        edit_title.setText(buyEntity.getTitle());
        edit_notes.setText(buyEntity.getDetail());

    }

    @Override
    public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[]
            objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        // Hidden for every request code, including the verification request.
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case PUBLISH_REQUEST:
                toast("发求购成功");
                // When opened from the user's own list, RESULT_OK returns there and it reloads.
                // Otherwise the list is opened first so the user lands on it.
                if (isFromMyBuy) {//从我的中过来,返回RESULT_OK并finish掉当前activity
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MineFindBuyAcitivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            // An update always returns RESULT_OK with an empty intent to whoever opened this
            // screen, then closes it.
            case UPDATA_REQUEST:
                toast("更新信息成功");
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case RzRequest:
                // The cast assumes RzParser yields an Integer. The value is kept in memory and in
                // SPHelper, so a later renzheng skips the request once it is 2.
                renzhengResult = (int) responseEntity
                        .getResult();
                SPHelper.userHaveBeenRenzheng(renzhengResult);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        super.onRequestError(requestCode, returnCode, message, objs);
        // A failed verification request falls to default, leaving renzhengResult at the cached
        // value.
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case PUBLISH_REQUEST:
                toast("发求购失败,请重试");
                break;
            case UPDATA_REQUEST:
                toast("更新信息失败,请重试");
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.layout_guige)
    void seleteGuige() {
        // Only this row and the publish button check verification; the colour and period rows open
        // for anyone.
        if (renzhengResult != 2) {
            displayDialogForRenzheng();
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SelectGuigeActivity.class);
            intent.putExtra("selectid", guige_selectId);
            intent.putExtra("publish_type", SelectGuigeActivity.PUBLISH_TYPE_BUY);
            startActivityForResult(intent, REQUEST_CODE_GUIGE);
        }
    }

    @OnClick(R.id.layout_car)
    void seleteCar() {
        // The model picker receives the import type id under "importtype", so without one it
        // cannot filter and is not opened.
        if (guige_selectId == 0) {
            toast("请先选择进口类型");
        } else {
            Intent carIntent = new Intent();
            carIntent.putExtra("importtype", guige_selectId);
            carIntent.setClass(getActivity(), FilterCarActivity.class);
            startActivityForResult(carIntent, REQUEST_CODE_BRAND);
        }
    }

    @OnClick(R.id.layout_color)
    void seleteColor() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectColorActivity.class);
        intent.putExtra("out_selectid", out_color_selectId);
        intent.putExtra("in_selectid", in_color_selectId);
        startActivityForResult(intent, REQUEST_CODE_COLOR);
    }

    @OnClick(R.id.layout_time)
    void seleteTime() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectPeriodActivity.class);
        intent.putExtra("import_type", period_selectId);
        startActivityForResult(intent, REQUEST_CODE_PERIOD);
    }

    @OnClick(R.id.txt_publish)
    void checkUser() {
        // Logged on every tap, before the verification check.
        UMHelper.onEvent(getActivity(), "Click_Release", "Click_PurchaseVehicle");
        if (renzhengResult == 2) {
            publish();
        } else {
            displayDialogForRenzheng();
        }
    }

    void publish() {
        // Checks run in order and stop at the first failure. For example, a filled title with an
        // import type chosen but specId 0 shows only the model toast and sends nothing.
        String title = edit_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toast("请填写标题");
        } else if (guige_selectId == 0) {
            toast("请先选择进口类型");
        } else if (specId == 0) {
            toast("请选择车型");
        } else if (out_color_selectId == 0) {
            toast("请选择外观颜色");
        } else if (in_color_selectId == 0) {
            toast("请选择内饰颜色");
        } else if (period_selectId == 0) {
            toast("请选择有效期");
        } else {
            String notes = edit_notes.getText().toString().trim();
            // A blank description is replaced by this fixed text before sending.
            if (TextUtils.isEmpty(notes)) notes = "联系我时，请说是在海淘车上看到的，谢谢！";
            UMHelper.onEvent(getActivity(), "Looking to buy_my");
            //发求购
            loading.setVisibility(View.VISIBLE);

            StringHashMap params = new StringHashMap();
            // All ids are sent as strings, for example specId 57 becomes "57".
            params.put("model_id", specId + "");
            params.put("buy_title", title);
            params.put("outer_color", out_color_selectId + "");
            params.put("inner_color", in_color_selectId + "");
            params.put("buy_import_type", guige_selectId + "");
            params.put("useful_time", period_selectId + "");
            params.put("buy_detail_des", notes);
            if (isUpdataBuyInfo) {//更新求购信息
                params.put("wid", buyEntity.getBuyId() + "");
                doPostRequest(UPDATA_REQUEST, UrlHelper.makeEditBuyUrl(), params, NoResultParser.class);
            } else {
                doPostRequest(PUBLISH_REQUEST, UrlHelper.makePublishBuyUrl(), params, NoResultParser.class);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. With RESULT_OK, data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GUIGE:
                    SelectEntity selectEntity = (SelectEntity) data.getSerializableExtra("import_type");
                    if (selectEntity != null) {
                        guige_selectId = selectEntity.getId();
                        guige_name = selectEntity.getName();
                        // The model list depends on the import type, so the earlier model is
                        // cleared. This makes publish stop at the model check until a new model is
                        // picked.
                        specId = 0;
                        specName = "";//如果上一个车型选了车，清空
                        txt_car.setText("请选择");
                        txt_car.setTextColor(DisplayTools.getColor(R.color.gray_cccccc));

                        txt_guige.setText(guige_name);
                        txt_guige.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
                    }
                    break;
                case REQUEST_CODE_PERIOD:
                    selectEntity = (SelectEntity) data.getSerializableExtra("data");
                    if (selectEntity != null) {
                        period_selectId = selectEntity.getId();
                        period_name = selectEntity.getName();
                        txt_time.setText(period_name);
                        txt_time.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
                    }
                    break;
                case REQUEST_CODE_COLOR:
                    // Outer and inner results are applied independently. A missing one keeps its
                    // previous id and name, and the label is rebuilt from both.
                    selectEntity = (SelectEntity) data.getSerializableExtra("out_data");
                    if (selectEntity != null) {
                        out_color_selectId = selectEntity.getId();
                        out_color_name = selectEntity.getName();
                    }
                    selectEntity = (SelectEntity) data.getSerializableExtra("in_data");
                    if (selectEntity != null) {
                        in_color_selectId = selectEntity.getId();
                        in_color_name = selectEntity.getName();
                    }
                    txt_color.setText(out_color_name + "/" + in_color_name);
                    txt_color.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
                    break;
                case REQUEST_CODE_BRAND:
                    // A missing "specid" extra gives 0, which publish then treats as no model
                    // chosen.
                    specId = data.getIntExtra("specid", 0);
                    specName = data.getStringExtra("specname");
                    txt_car.setText(specName);
                    txt_car.setTextColor(DisplayTools.getColor(R.color.blue_33ade9));
                    break;
            }
        }
    }

    /**
     * 判断自己是否认证
     */
    private int renzhengResult;
    private static final int RzRequest = 3000;

    /**
     * Status values as used by the dialog: 0 not submitted, 1 under review, 2 verified, 3
     * rejected.
     */
    private void renzheng() {
        renzhengResult = SPHelper.getRenzheng();
        if (renzhengResult != 2) {//已经认证,不需要再请求接口，没有认证再请求
            doGetRequest(RzRequest, UrlHelper.makeRzUrl(), RzParser.class);
        }
    }

    /**
     * 显示认证提示dialog
     */
    private void displayDialogForRenzheng() {
        // A value outside 0 to 3 leaves the message empty but still shows the dialog.
        String message = "";
        if (renzhengResult == 0) {
            message = "只有认证商家和个人才能发布信息\n请先提交认证信息";
        } else if (renzhengResult == 1) {
            message = "认证信息审核中\n通过后才可以发布信息";
        } else if (renzhengResult == 2) {
            return;
        } else if (renzhengResult == 3) {
            message = "您的认证没有通过不能发布信息\n请重新提交认证";
        }
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.confirmDialogStyle);
        dialog.setInfo("认证提示", message);
        // While under review the dialog has only an OK button, and onOkClick does nothing for
        // status 1.
        if (renzhengResult == 1) {
            dialog.setOnlyOKLayout();
        }
        dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
            @Override
            public void onOkClick() {
                if (renzhengResult == 0 || renzhengResult == 3) {
                    Intent rzIntent = new Intent();
                    // A MemberType of 1 opens the personal verification screen; any other value
                    // opens the company one.
                    if (SPUserHelper.getInstance().getInt("MemberType") == 1) {//认证个人
                        rzIntent.setClass(getActivity(), RzPeopleActivity.class);
                    } else {//认证商家
                        rzIntent.setClass(getActivity(), RzCompanyActivity.class);
                    }
                    startActivity(rzIntent);
                } else if (renzhengResult == 1) {//审核中

                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }
}
