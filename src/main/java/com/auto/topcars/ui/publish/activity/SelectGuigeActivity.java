/*
 * Lets the user pick an import type and, when publishing a car for sale, a car state, then returns
 * the choices to the caller. getdata reads the preselected import-type id and the publish type
 * before the layout is set, so fillStaticUI can mark the preselection. The two load methods then
 * fill the adapters that fillStaticUI created, using the local tables. A tap on the import-type
 * list either finishes at once or opens the drawer with the car-state list, and a tap there
 * finishes with both values.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.db.BaseInfoDb;
import com.auto.topcars.ui.publish.adapter.SelectAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.widget.MySlidingDrawer;

import java.util.ArrayList;

public class SelectGuigeActivity extends BaseActivity {

    /**
     * Values compared against the publish_type extra. Only PUBLISH_TYPE_SELL leads to the
     * car-state step.
     */
    public static final int PUBLISH_TYPE_BUY = 0; //买车
    public static final int PUBLISH_TYPE_SELL = 1; //卖车
    @Bind(R.id.lvselect)
    ListView lvselect;
    @Bind(R.id.slidingdrawer)
    MySlidingDrawer slidingdrawer;
    @Bind(R.id.handle1)
    RelativeLayout handle1;
    @Bind(R.id.content1)
    RelativeLayout content1;
    @Bind(R.id.in_listview)
    ListView in_listview;
    private SelectAdapter selectAdapterImportType, selectAdapterCarState;
    /**
     * The import type tapped in the outer list; it stays null if the drawer is opened without such
     * a tap.
     */
    private SelectEntity entityImportType;
    private ArrayList<SelectEntity> mSelectListImportType = new ArrayList<SelectEntity>();
    private ArrayList<SelectEntity> mSelectListCarState = new ArrayList<SelectEntity>();
    private int mSelectIdImportType;// 之前选中
    /**
     * Never read from the intent, so it stays 0 and is handed to the car-state adapter as its
     * starting selection.
     */
    private int mSelectIdCarState;// 之前选中

    @OnClick(R.id.ivback)
    void back() {
        finish();
    }

    private int publishType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView: fillStaticUI uses mSelectIdImportType, and the click
        // handlers use publishType.
        getdata();
        setContentView(R.layout.publish_select_guige_activity);
        // Both loads call setList on adapters built in fillStaticUI, so they have to follow
        // setContentView.
        loadImportTypeList();
        loadCarStateList();
    }

    private void getdata() {
        // 默认选中id
        mSelectIdImportType = getIntent().getIntExtra("selectid", 0);
        // A missing extra gives 0, which equals PUBLISH_TYPE_BUY, so the car-state step is
        // skipped.
        publishType = getIntent().getIntExtra("publish_type", 0);
    }

    @Override
    protected void fillStaticUI() {
        slidingdrawer.setView(handle1, content1);
        selectAdapterImportType = new SelectAdapter(this);
        //默认选中为进口还是国产
        selectAdapterImportType.setSelectId(mSelectIdImportType);
        lvselect.setAdapter(selectAdapterImportType);
        lvselect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                entityImportType = (SelectEntity) selectAdapterImportType
                        .getItem(position);

                selectAdapterImportType.setSelectId(entityImportType.getId());
                selectAdapterImportType.notifyDataSetChanged();
                // PUBLISH_TYPE_SELL opens the drawer to choose a car state. Any other
                // value returns the import type alone.
                if (publishType == PUBLISH_TYPE_SELL) {
                    slidingdrawer.animateOpen();
                } else {
                    // 买车发布
                    Intent i = new Intent();
                    i.putExtra("import_type", entityImportType);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });

        selectAdapterCarState = new SelectAdapter(this);
        selectAdapterCarState.setSelectId(mSelectIdCarState);
        in_listview.setAdapter(selectAdapterCarState);
        in_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                SelectEntity select = (SelectEntity) selectAdapterCarState
                        .getItem(position);
                selectAdapterCarState.setSelectId(select.getId());
                selectAdapterCarState.notifyDataSetChanged();
                slidingdrawer.animateClose();
                Intent i = new Intent();
                i.putExtra("car_state", select);
                // Set by the outer click, or taken from the preselected id when the drawer was
                // opened by its handle.
                if (entityImportType == null) {
                    // The loop keeps the last entity whose id matches. If none matches,
                    // entityImportType stays null and the import_type extra is sent as null.
                    for (SelectEntity e : mSelectListImportType) {
                        if (e.getId() == mSelectIdImportType) {
                            entityImportType = e;
                        }
                    }
                }
                i.putExtra("import_type", entityImportType);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void loadImportTypeList() {
        // The list is cleared before refilling, so repeated calls do not duplicate entries. The
        // adapter is given this same list object.
        mSelectListImportType.clear();
        mSelectListImportType.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.ImportType));
        selectAdapterImportType.setList(mSelectListImportType);
        selectAdapterImportType.notifyDataSetChanged();
    }

    private void loadCarStateList() {
        mSelectListCarState.clear();
        mSelectListCarState.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.CarState));
        selectAdapterCarState.setList(mSelectListCarState);
        selectAdapterCarState.notifyDataSetChanged();
    }

}
