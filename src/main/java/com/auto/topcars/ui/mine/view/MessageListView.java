/*
 * Shows a paged, pull-to-refresh list of messages and fetches the first page as soon as the view
 * is built. getMessage sends a GET for one page and is driven by onRefresh and onLoadMore.
 * onRequestSucceed uses the request code to replace the list with page 1 or append a later page.
 * Items are parsed as LinkManEntity and kept in a list the adapter was given once, so each change
 * ends with notifyDataSetChanged.
 */
package com.auto.topcars.ui.mine.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.auto.topcars.R;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MineMessageListParser;
import com.auto.topcars.ui.mine.adapter.MineMessageListAdapter;
import com.auto.topcars.ui.mine.entity.LinkManEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

/**
 * @Description: 消息列表
 * 
 */
public class MessageListView extends RelativeLayout implements RefreshListView.RefreshListener, RequestListener, AdapterView.OnItemLongClickListener {

    public static final int ListRequest = 1000;
    public static final int ListRequest_More = 1100;
    public static final int DelRequest = 2000;

    private PullView pullView;
    private View loading;
    private RefreshListView lvmessage;

    private MineMessageListAdapter messageAdapter;
    /**
     * Holds messages as LinkManEntity, the type the parser result is cast to in onRequestSucceed.
     * The list is changed in place and never replaced.
     */
    private ArrayList<LinkManEntity> mMessageDataList = new ArrayList<LinkManEntity>();
    private Context mContext;

    public MessageListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Runs from every constructor and needs an Activity context for the adapter cast. The first
     * page is requested at the very end of init, with the spinner shown, after the adapter already
     * has its list.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.mine_messagelist_activity, this);

        loading = findViewById(R.id.messageloading);
        pullView = (PullView) findViewById(R.id.pullview);
        lvmessage = (RefreshListView) findViewById(R.id.lvmessage);

        lvmessage.setRefeshListListener(pullView, this);
        messageAdapter = new MineMessageListAdapter((Activity) mContext);
        lvmessage.setAdapter(messageAdapter);

        messageAdapter.setList(mMessageDataList);
        getMessage(ListRequest, 1, true);

    }

    /**
     * 请求消息列表
     * 
     * @param action
     * @param pageIndex
     * @param isShowLoading
     */
    public void getMessage(int action, int pageIndex, boolean isShowLoading) {

        if (isShowLoading) {
            loading.setVisibility(View.VISIBLE);
        }
        HttpRequest request = new HttpRequest(mContext, this);
        request.doGetRequest(action, UrlHelper.makeMineMessageList(pageIndex), MineMessageListParser.class);
    }

    @Override
    public void onRefresh(int pageIndex) {
        // A refresh always requests page 1 whatever pageIndex holds, and uses ListRequest so the
        // result replaces the list.
        getMessage(ListRequest, 1, false);
    }

    @Override
    public void onLoadMore(int pageIndex) {
        getMessage(ListRequest_More, pageIndex, false);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
        // The spinner is hidden first, so it goes away for any request code.
        loading.setVisibility(View.GONE);
        switch (requestCode) {
        case ListRequest:
            BaseDataResult<LinkManEntity> ret = (BaseDataResult<LinkManEntity>) responseEntity.getResult();
            // Page 1 replaces the contents, and setSelection(0) scrolls back to the top.
            lvmessage.refreshComplete(ret.getPageCount());
            mMessageDataList.clear();
            mMessageDataList.addAll(ret.getResourceList());
            messageAdapter.notifyDataSetChanged();
            lvmessage.setSelection(0);
            break;
        case ListRequest_More:
            BaseDataResult<LinkManEntity> moreRet = (BaseDataResult<LinkManEntity>) responseEntity.getResult();
            // A later page is appended after the items already shown.
            lvmessage.loadMoreComplete(moreRet.getPageCount());
            mMessageDataList.addAll(moreRet.getResourceList());
            messageAdapter.notifyDataSetChanged();
            break;
        }

    }

    @Override
    public void onRequestError(int requestCode, int resultCode, String message, Object... objs) {
        // Any error hides the spinner and shows one generic toast, leaving the list unchanged.
        loading.setVisibility(View.GONE);
        AppHelper.toastException(mContext);
    }
}
