/*
 * Single-choice picker for one kind of base info, chosen by the "from" intent extra. fillStaticUI
 * sets the title, shows or hides the add button, and fills the list from the matching BaseInfoDb
 * category. Tapping a row returns that SelectEntity as a RESULT_OK result and closes the screen.
 * In the two color modes, the add button opens a dialog and posts the new color name. On success,
 * the returned id and the name are stored in BaseInfoDb under the color category and appended to
 * the visible list.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.db.BaseInfoDb;
import com.auto.topcars.jsonParser.AddColorParser;
import com.auto.topcars.ui.publish.adapter.SelectAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.AddBaseInfoDialog;

import java.util.ArrayList;

/**
 * 选择进口类型
 * 选择车源状态
 * 选择内饰、外观颜色
 * 选择手续
 */
public class SelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code for adding a custom color. The response callbacks match it in their switch cases.
     */
    private final int AddColor_Request=1000;
    /**
     * Values for the "from" extra. Each selects the title, whether the add button shows, and which
     * BaseInfoDb category is loaded. InColor and OutColor both load the same color category.
     */
    public interface From{
        int importType=1;
        int CarState=2;
        int InColor=3;
        int ShouXu=4;
        int OutColor=5;
    }
    private ListView lvselect;
    private SelectAdapter selectAdapter;
    private ArrayList<SelectEntity> mSelectList=new ArrayList<SelectEntity>();
    private TextView ivback;
    private TextView tvtitle,tvadd;
    private View loading;
    /**
     * Id of the current choice, handed to the adapter through setSelectId. It defaults to 0 when
     * the extra is absent.
     */
    private int mSelectId;
    /**
     * Defaults to 0 when the extra is absent. That value matches no From case, so no title is set
     * and the list stays empty.
     */
    private int mFrom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectId=getIntent().getIntExtra("selectid",0);
        mFrom=getIntent().getIntExtra("from",0);
        setContentView(R.layout.publish_select_activity);
    }

    @Override
    protected void fillStaticUI() {
        ivback=(TextView)findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        tvtitle=(TextView)findViewById(R.id.tvtitle);
        loading=findViewById(R.id.loading);
        tvadd=(TextView)findViewById(R.id.tvadd);
        tvadd.setOnClickListener(this);
        lvselect=(ListView)findViewById(R.id.lvselect);
        lvselect.setOnItemClickListener(this);
        selectAdapter=new SelectAdapter(this);
        selectAdapter.setSelectId(mSelectId);
        lvselect.setAdapter(selectAdapter);
        // The adapter is given mSelectList once. The load methods refill that same list in place,
        // so notifyDataSetChanged is enough to show new contents.
        selectAdapter.setList(mSelectList);
        switch (mFrom){
            case From.importType:
                tvtitle.setText("选择进口类型");
                tvadd.setVisibility(View.GONE);
                loadImportTypeList();
                break;
            case From.CarState:
                tvtitle.setText("选择车源类型");
                tvadd.setVisibility(View.GONE);
                loadCarStateList();
                break;
            case From.InColor:
                tvtitle.setText("选择内饰颜色");
                tvadd.setVisibility(View.VISIBLE);
                loadColorList();
                break;
            case From.OutColor:
                tvtitle.setText("选择外观颜色");
                tvadd.setVisibility(View.VISIBLE);
                loadColorList();
                break;
            case From.ShouXu:
                tvtitle.setText("选择手续");
                tvadd.setVisibility(View.GONE);
                loadShouXuList();
                break;
        }

    }
    /**
     * Each load method clears the list before adding, so calling one again replaces the rows
     * rather than duplicating them.
     */
    private void loadImportTypeList(){
        mSelectList.clear();
        mSelectList.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.ImportType));
        selectAdapter.notifyDataSetChanged();
    }
    private void loadCarStateList(){
        mSelectList.clear();
        mSelectList.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.CarState));
        selectAdapter.notifyDataSetChanged();
    }
    private void loadColorList(){
        mSelectList.clear();
        mSelectList.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.Color));
        selectAdapter.notifyDataSetChanged();
    }
    private void loadShouXuList(){
        mSelectList.clear();
        mSelectList.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.ShouXu));
        selectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectEntity selectEntity=(SelectEntity)selectAdapter.getItem(position);
        Intent it=new Intent();
        // The chosen entity travels back to the caller under the "select" key, together with
        // RESULT_OK.
        it.putExtra("select", selectEntity);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.tvadd:
                AddBaseInfoDialog dialog=new AddBaseInfoDialog(this, R.style.confirmDialogStyle);
                dialog.setInfo("温馨提示");
                dialog.setAddBaseInfoClickListener(new AddBaseInfoDialog.OnAddBaseInfoClickListener() {
                    @Override
                    public void onOkClick(SelectEntity selectEntity) {
                        // Only the two color modes post anything. Import type and car state fall
                        // through doing nothing, and ShouXu has no case. The add button is hidden
                        // in those modes anyway.
                        switch (mFrom){
                            case From.importType:
                                break;
                            case From.CarState:
                                break;
                            case From.InColor:
                            case From.OutColor:
                                loading.setVisibility(View.VISIBLE);
                                StringHashMap params=new StringHashMap();
                                params.put("diy_color_name",selectEntity.getName());
                                // The color name is passed as a trailing argument so it comes back
                                // as objs[0] in the response callbacks. There it is reused for the
                                // database row and the list entry.
                                doPostRequest(AddColor_Request, UrlHelper.makeColorAddUrl(), params, AddColorParser.class, selectEntity.getName());
                                break;

                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        loading.setVisibility(View.GONE);
        switch (requestCode){
            case AddColor_Request:
                // The response result's text is turned into the new color's id by
                // StringHelper.getInt, with 0 as its second argument.
                int colorId= StringHelper.getInt(responseEntity.getResult().toString(),0);
                // The color is stored under the shared color category, so both the interior and
                // exterior pickers list it on later loads. It is also appended here so it shows
                // without reloading.
                BaseInfoDb.getInstance().add(colorId,objs[0].toString(),BaseInfoDb.Color);
                mSelectList.add(new SelectEntity(colorId,objs[0].toString()));
                selectAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object... objs) {
        super.onRequestError(requestCode, returnCode, message, objs);
        // The loading view is hidden for any failed request, but only a failed color add shows the
        // error toast.
        loading.setVisibility(View.GONE);
        switch (requestCode){
            case AddColor_Request:
                toastException();
                break;
        }
    }


}
