/*
 * Hosts two lists, car sources and find-buy requests, in a ViewSwitcher toggled by a radio group,
 * and the "starid" extra picks which tab opens first. Brand, series and spec ids and names from
 * the intent are passed only to the car-source list. Checking a radio button shows the matching
 * child and asks that list for page 1 only while its getIsFirst() reports true. The initial check
 * made in fillStaticUI is what triggers the first load.
 */
package com.auto.topcars.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.ui.home.view.CarSourceListView;
import com.auto.topcars.ui.home.view.FindBuyListView;

public class FindCarActivity extends BaseActivity implements View.OnClickListener {

    private TextView ivback;
    private RadioGroup radioGroup;
    private RadioButton radiofindcar;
    private RadioButton radiofindbuy;
    private ViewSwitcher viewswitcher;
    private CarSourceListView carSourceListView;
    private FindBuyListView findBuyListView;

    /**
     * Starting tab: 0 opens the car-source list, 1 the find-buy list.
     */
    public int mStarId;
    private int mBrandId;
    private String mBrandName;
    private int mSeriesId;
    private String mSeriesName;
    private int mSpecId;
    private String mSpecName;

    /**
     * Child 0 of the switcher is the car-source list and child 1 the find-buy list.
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radiofindcar:
                    viewswitcher.setDisplayedChild(0);
                    if (carSourceListView.getIsFirst()) {
                        // The intent's car filter is applied before the first car-source request
                        // so page 1 is already filtered.
                        carSourceListView.setCarInfo(mBrandId, mBrandName, mSeriesId, mSeriesName, mSpecId, mSpecName);
                        carSourceListView.getCarList(CarSourceListView.ListRequest, 1, true);
                    }
                    break;
                case R.id.radiofindbuy:
                    viewswitcher.setDisplayedChild(1);
                    if (findBuyListView.getIsFirst()) {
                        // The find-buy list gets no filter from this screen; it only loads page 1.
                        findBuyListView.getCarList(FindBuyListView.ListRequest, 1, true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStarId = getIntent().getIntExtra("starid", 0);
        mBrandId = getIntent().getIntExtra("brandid", 0);
        mBrandName = getIntent().getStringExtra("brandname");
        mSeriesId = getIntent().getIntExtra("seriesid", 0);
        mSeriesName = getIntent().getStringExtra("seriesname");
        mSpecId = getIntent().getIntExtra("specid", 0);
        mSpecName = getIntent().getStringExtra("specname");
        setContentView(R.layout.home_findcar_activity);
    }

    @Override
    protected void fillStaticUI() {
        ivback = (TextView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        // The listener is set before the check() calls below so that the initial check reaches it
        // and starts the first load.
        radioGroup.setOnCheckedChangeListener(mChangeRadio);
        radiofindcar = (RadioButton) findViewById(R.id.radiofindcar);
        radiofindbuy = (RadioButton) findViewById(R.id.radiofindbuy);
        viewswitcher = (ViewSwitcher) findViewById(R.id.viewswitcher);
        carSourceListView = (CarSourceListView) findViewById(R.id.carsourceview);
        findBuyListView = (FindBuyListView) findViewById(R.id.findbuyview);
        // Values other than 0 and 1 skip both branches, so no check() call is made here.
        switch (mStarId) {
            case 0:
                viewswitcher.setDisplayedChild(0);
                radioGroup.check(radiofindcar.getId());
                break;
            case 1:
                viewswitcher.setDisplayedChild(1);
                radioGroup.check(radiofindbuy.getId());
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
        }
    }
}
