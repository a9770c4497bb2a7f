/*
 * Loads the car brands for the import type passed in the intent and shows them in a list split
 * into named sections. onCreate sends the brand request. The success callback merges the returned
 * map of section key to brand list into brandMap. It then rebuilds a flat brand list alongside one
 * section per key, so each section's row count lines up with the flat rows. Any failed request
 * hides the spinner and shows a network-failure toast.
 */
package com.auto.topcars.ui.publish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.PinnedMainAdapter;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.jsonParser.BrandParser;
import com.auto.topcars.ui.dealer.adapter.CarSourceFilterBrandAdapter;
import com.auto.topcars.ui.publish.adapter.SelectColorAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.MySlidingDrawer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SelectBrandActivity extends BaseActivity {
    private final int REQUEST_BRAND=2000;
    @Bind(R.id.loading)
    View loading;
    @Bind(R.id.listview1)
    ListView listview1;
    @Bind(R.id.listview2)
    ListView listview2;
    @Bind(R.id.slidingdrawer)
    MySlidingDrawer slidingdrawer;
    @Bind(R.id.handle1)
    RelativeLayout handle1;
    @Bind(R.id.content1)
    RelativeLayout content1;

    private SelectColorAdapter inSelectAdapter,outSelectAdapter;
    private int inSelectId,outSelectId,mImportType;
    private SelectEntity outSelect;
    private ArrayList<SelectEntity> outList=new ArrayList<SelectEntity>();
    private PinnedMainAdapter brandMainAdapter;
    private CarSourceFilterBrandAdapter brandAdapter;
    /**
     * LinkedHashMap keeps keys in insertion order, so sections appear in the order their keys were
     * first added.
     */
    private Map<String, ArrayList<BrandEntity>> brandMap = new LinkedHashMap<String, ArrayList<BrandEntity>>();

    private ArrayList<BrandEntity> brandDataList = new ArrayList<BrandEntity>();
    private ArrayList<SeriesEntity> seriesDataList = new ArrayList<SeriesEntity>();

    @OnClick(R.id.ivback)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent. The value is passed unchanged into the brand
        // list URL.
        mImportType=getIntent().getIntExtra("import_type",0);
        setContentView(R.layout.publish_select_brand_activity);
        getBrandMap(mImportType);
    }

    @Override
    protected void fillStaticUI() {
        brandMainAdapter=new PinnedMainAdapter(this);
        brandAdapter=new CarSourceFilterBrandAdapter(this);
        brandAdapter.setList(brandDataList);
        // brandAdapter holds the same brandDataList that the success callback refills, while the
        // main adapter only tracks section names and sizes.
        brandMainAdapter.addChildAdatper(brandAdapter);
        listview1.setAdapter(brandMainAdapter);
    }

    public void getBrandMap(int importType) {
        loading.setVisibility(View.VISIBLE);
        doGetRequest(REQUEST_BRAND,
                UrlHelper.makeBrandListUrl(importType), BrandParser.class);
    }

    @Override
    public void onRequestSucceed(int requestCode, ResponseEntity responseEntity,
                                 Object... objs) {
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case REQUEST_BRAND:
                Map<String, ArrayList<BrandEntity>> brandMap_temp = (Map<String, ArrayList<BrandEntity>>) responseEntity
                        .getResult();
                // putAll merges into the existing map. A key present in the response replaces its
                // earlier list, and keys missing from the response keep their old lists.
                brandMap.putAll(brandMap_temp);
                // 品牌List
                brandDataList.clear();
                brandMainAdapter.clear();
                // Sections and flat rows are built in the same key order. For example, keys with 3
                // and then 2 brands give a section of 3 rows followed by a section of 2, covering
                // brandDataList's 5 entries in order.
                for (Map.Entry<String, ArrayList<BrandEntity>> m : brandMap.entrySet()) {
                    ArrayList<BrandEntity> carlist = m.getValue();
                    brandDataList.addAll(carlist);
                    brandMainAdapter.addSection(m.getKey(), carlist.size());
                }
                brandMainAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, int resultCode, String message,
                               Object... objs) {
        loading.setVisibility(View.GONE);
        // Every failed request shows this message.
        Toast.makeText(this, "网络链接失败", Toast.LENGTH_SHORT).show();
    }
}
