/*
 * Shows paged car-source search results for the word passed in the launching intent. Each request
 * asks for page currentPage; a successful page 1 replaces the list, and later pages are appended.
 * Pull-to-refresh resets to page 1, and load-more moves to the next page. A failure steps the page
 * back so the same page is asked for again. Taps on the no-network or no-data view retry from page
 * 1, and tapping a row opens that car source's detail screen.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.jsonParser.SearchResultParser;
import com.auto.topcars.ui.CarSourceDetailActivity;
import com.auto.topcars.ui.home.adapter.HomeAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListView.RefreshListener,View.OnClickListener {
    /**
     * Request code passed to doGetRequest and checked in both response callbacks to pick out
     * search responses.
     */
    public static int SEARCH_WORD_SOURCE=1000;
    @Bind(R.id.nowifi)
    View nowifi;
    @Bind(R.id.nodata)
    View nodata;
    @Bind(R.id.loading)
    View loading;
    @Bind(R.id.pullView)
    PullView pullView;
    @Bind(R.id.lvcar)
    RefreshListView lvcar;
    private HomeAdapter carAdapter;
    private ArrayList<CarSourceEntity> mDataList=new ArrayList<>();
    /**
     * Page number sent with each request, counted from 1; page 1 means a full reload that clears
     * earlier results.
     */
    private int currentPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        setContentView(R.layout.home_search_result_activity);
        getDataFromNet();
    }
    private String word;
    private void getData() {
        word=getIntent().getStringExtra("word");
    }
    @OnClick(R.id.ivback)
    void back(){
        finish();
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        lvcar.setOnItemClickListener(this);
        lvcar.setRefeshListListener(pullView,this);
         carAdapter=new HomeAdapter(this);
        lvcar.setAdapter(carAdapter);
        carAdapter.setList(mDataList);
        nowifi.setVisibility(View.GONE);
        nowifi.setOnClickListener(this);
        nodata.setOnClickListener(this);
    }

    private void getDataFromNet() {
        // The spinner shows only while the list is empty, so a load-more keeps existing rows on
        // screen.
        if(CollectionsWrapper.isEmpty(mDataList)){
            loading.setVisibility(View.VISIBLE);
        }

        doGetRequest(SEARCH_WORD_SOURCE, UrlHelper.makeSearchSourch(word, currentPage), SearchResultParser.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        loading.setVisibility(View.GONE);
        pullView.setVisibility(View.VISIBLE);
        if(requestCode == SEARCH_WORD_SOURCE){
            ArrayList<CarSourceEntity> ret=(ArrayList<CarSourceEntity>) responseEntity.getResult();
            // For example, a refresh sets the page to 1, so old rows are dropped before the new
            // ones go in. Page 3 is simply appended.
            if(currentPage==1){
                mDataList.clear();
            }
            // The list is told how many rows the new page brought, before those rows are added to
            // mDataList.
            lvcar.refreshComplete(ret.size());
            mDataList.addAll(ret);
            carAdapter.notifyDataSetChanged();
            // The no-data view appears only when the first page is empty. An empty later page
            // leaves the existing results showing.
            if(currentPage==1&&mDataList.size()==0){
                nodata.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object... objs) {
        super.onRequestError(requestCode, returnCode, message, objs);
        loading.setVisibility(View.GONE);
        toastException();
        if(requestCode == SEARCH_WORD_SOURCE){
            nowifi.setVisibility(View.VISIBLE);
            // A failed later page is asked for again on the next load-more.
            if(currentPage>1){
                currentPage--;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the entity's source id and a from value of 1.
        CarSourceEntity entity = (CarSourceEntity) carAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("sourceid", entity.getSourceId());
        intent.putExtra("from", 1);
        intent.setClass(this, CarSourceDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh(int PageIndex) {
        currentPage=1;
        getDataFromNet();
    }

    @Override
    public void onLoadMore(int PageIndex) {
        // The page is advanced before the request, which is why onRequestError steps it back on
        // failure.
        currentPage++;
        getDataFromNet();
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.nowifi:
             case R.id.nodata:
                  // A retry hides the list and both status views and reloads from page 1. The
                  // loading view returns because the list check in getDataFromNet decides it.
                  pullView.setVisibility(View.GONE);
                 nowifi.setVisibility(View.GONE);
                 nodata.setVisibility(View.GONE);
                 currentPage=1;
                 getDataFromNet();


                 break;
         }
    }


}
