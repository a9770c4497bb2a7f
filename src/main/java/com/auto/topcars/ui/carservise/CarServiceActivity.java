/*
 * Shows a menu of car services. Each of nine tiles, bound through the generated ViewBinder, logs a
 * UMHelper analytics event and then opens CarServiceSubActivity through startAc with a numeric
 * type and a title.
 */
package com.auto.topcars.ui.carservise;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.ui.home.activity.CarServiceSubActivity;
import com.auto.topcars.utils.UMHelper;

public class CarServiceActivity extends BaseActivity {
    // 整改
    @OnClick(R.id.zglayout) public void zg() {
        startAc(3, "整改");
        UMHelper.onEvent(this, "Click_VehicleModification");
    }

    // 验车
    @OnClick(R.id.yclayout) public void yc() {
        UMHelper.onEvent(this, "Click_Vehicle");
        startAc(4, "验车");
    }

    // 开信用证
    @OnClick(R.id.kxlayout) public void kx() {
        UMHelper.onEvent(this, "Click_Credit");
        startAc(5, "开信用证");
    }

    // 仓储
    @OnClick(R.id.cclayout) public void cc() {
        UMHelper.onEvent(this, "Click_Warehouse");
        startAc(6, "仓储");
    }

    // 报关
    @OnClick(R.id.bglayout) public void bg() {
        UMHelper.onEvent(this, "Click_DeclareAtCustoms");
        startAc(7, "报关");
    }

    // 报检
    @OnClick(R.id.bjlayout) public void bj() {
        UMHelper.onEvent(this, "Click_Inspection");
        startAc(8, "报检");
    }

    // 质保
    @OnClick(R.id.zblayout) public void zb() {
        UMHelper.onEvent(this, "Click_Warranty");
        startAc(9, "质保");
    }

    // 3C入号
    @OnClick(R.id.ccclayout) public void ccc() {
        UMHelper.onEvent(this, "Click_3C");
        startAc(10, "3C入号");
    }

    /**
     * Builds an explicit intent carrying the extras "type" and "title". For example, wuliu passes
     * type 2 with title 物流, and ccc passes type 10. The extra keys must match what
     * CarServiceSubActivity reads.
     */
    private void startAc(int type, String title) {
        Intent intent = new Intent();
        intent.setClass(this, CarServiceSubActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    // 物流
    @OnClick(R.id.layout_wuliu) public void wuliu() {
        UMHelper.onEvent(this, "Click_logistics");
        // Logistics uses type 2. The tiles use types 2 through 10, one per tile, and none of them
        // uses 1.
        startAc(2, "物流");
    }

    /**
     * The inflated layout must contain all nine tile ids, because the binder requires each one.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity);
    }
}
