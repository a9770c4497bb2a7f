/*
 * Shows the signed-in member's followed contacts in a pull-to-refresh list, and lets a long press
 * unfollow one. The refresh and load-more callbacks call getLinkMan, which sends a GET for one
 * page. onRequestSucceed uses the request code to replace the list with page 1, append a later
 * page, or drop a contact after the unfollow POST sent by delStore. The data list is handed to the
 * adapter once, so each later change edits that list and then calls notifyDataSetChanged. init
 * sends no request, so a caller must call getLinkMan to fill the list.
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
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MineLinkManListParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.mine.adapter.MineLinkManAdapter;
import com.auto.topcars.ui.mine.entity.LinkManEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

import java.util.ArrayList;

/**
 * @Description: 我的关注
 * 
 */
public class LinkManView extends RelativeLayout implements RefreshListView.RefreshListener, RequestListener, AdapterView.OnItemLongClickListener {

    /**
     * Request codes are passed to HttpRequest and come back in the callbacks, where they tell a
     * page-1 reload, an appended page and an unfollow apart; their values only need to differ from
     * one another.
     */
    public static final int ListRequest = 1000;
    public static final int ListRequest_More = 1100;
    public static final int DelRequest = 2000;

    private PullView pullView;
    private View loading;
    private RefreshListView lvlinkman;

    private MineLinkManAdapter linkManAdapter;
    /**
     * This list backs the adapter. After setList it is only changed in place and is never
     * replaced.
     */
    private ArrayList<LinkManEntity> mLinkManDataList = new ArrayList<LinkManEntity>();
    private Context mContext;

    public LinkManView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LinkManView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LinkManView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view and wires up the list. The cast to Activity means the
     * view must be built with an Activity context, or construction throws ClassCastException.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.mine_linkman_activity, this);

        loading = findViewById(R.id.linkmanloading);
        pullView = (PullView) findViewById(R.id.pullview);
        lvlinkman = (RefreshListView) findViewById(R.id.lvlinkman);

        lvlinkman.setRefeshListListener(pullView, this);
        lvlinkman.setOnItemLongClickListener(this);
        linkManAdapter = new MineLinkManAdapter((Activity) mContext);
        lvlinkman.setAdapter(linkManAdapter);

        linkManAdapter.setList(mLinkManDataList);

    }

    /**
     * 请求关注列表
     * 
     * @param action
     * @param pageIndex
     * @param isShowLoading
     */
    public void getLinkMan(int action, int pageIndex, boolean isShowLoading) {

        // The spinner is shown only when the caller asks for it; onRefresh and onLoadMore pass
        // false, so those paths never show it.
        if (isShowLoading) {
            loading.setVisibility(View.VISIBLE);
        }
        HttpRequest request = new HttpRequest(mContext, this);
        request.doGetRequest(action, UrlHelper.makeMineContactList(pageIndex), MineLinkManListParser.class);
    }

    /**
     * 取消关注
     * 
     * @param uid
     */
    private void delStore(int uid) {
        StringHashMap params = new StringHashMap();
        // The current member id comes from saved preferences and defaults to 0 when it is absent;
        // both ids are sent as strings.
        params.put("uid", "" + SPUserHelper.getInstance().getInt("MemberID", 0));
        params.put("focus_uid", "" + uid);

        HttpRequest request = new HttpRequest(mContext, this);
        // uid is passed as a trailing argument so that the success callback can tell which contact
        // to remove.
        request.doPostRequest(DelRequest, UrlHelper.makeDelStore(), params, NoResultParser.class, uid);
    }

    @Override
    public void onRefresh(int pageIndex) {
        // A refresh always asks for page 1, whatever pageIndex holds, and uses ListRequest so the
        // result replaces the list.
        getLinkMan(ListRequest, 1, false);
    }

    @Override
    public void onLoadMore(int pageIndex) {
        getLinkMan(ListRequest_More, pageIndex, false);
    }

    @Override
    public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
        // The spinner is hidden for every request code, including the unfollow.
        loading.setVisibility(View.GONE);
        switch (requestCode) {
        case ListRequest:
            BaseDataResult<LinkManEntity> ret = (BaseDataResult<LinkManEntity>) responseEntity.getResult();
            // The page count is passed to the list view first. clear then addAll replaces
            // everything with page 1, and setSelection(0) scrolls back to the top.
            lvlinkman.refreshComplete(ret.getPageCount());
            mLinkManDataList.clear();
            mLinkManDataList.addAll(ret.getResourceList());
            linkManAdapter.notifyDataSetChanged();
            lvlinkman.setSelection(0);
            break;
        case ListRequest_More:
            BaseDataResult<LinkManEntity> moreRet = (BaseDataResult<LinkManEntity>) responseEntity.getResult();
            // Later pages are appended. For example, loading a 10-item page 2 after a 10-item page
            // 1 leaves 20 items.
            lvlinkman.loadMoreComplete(moreRet.getPageCount());
            mLinkManDataList.addAll(moreRet.getResourceList());
            linkManAdapter.notifyDataSetChanged();
            break;
        case DelRequest:
            // Reads back the contact id that delStore gave to doPostRequest; the value is parsed
            // with a default of 0.
            int uid = StringHelper.getInt(objs[0].toString(), 0);
            for (int i = 0; i < mLinkManDataList.size(); i++) {
                LinkManEntity entity = mLinkManDataList.get(i);
                if (entity.getLinkManId() == uid) {
                    mLinkManDataList.remove(entity);
                }
            }
            linkManAdapter.notifyDataSetChanged();
            break;
        }

    }

    @Override
    public void onRequestError(int requestCode, int resultCode, String message, Object... objs) {
        // Every failure, for any request code, hides the spinner and shows the same generic toast,
        // leaving the list as it was.
        loading.setVisibility(View.GONE);
        AppHelper.toastException(mContext);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The entity is captured as final so that the dialog callback, which runs later, unfollows
        // the item that was pressed.
        final LinkManEntity entity = (LinkManEntity) linkManAdapter.getItem(position);

        ConfirmDialog dialog = new ConfirmDialog(mContext, R.style.confirmDialogStyle);
        dialog.setInfo("温馨提示", "确定要取消关注吗?");
        dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

            @Override
            public void onOkClick() {
                // The spinner is shown before the POST and is hidden again in either request
                // callback.
                loading.setVisibility(View.VISIBLE);
                delStore(entity.getLinkManId());
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
        // Returning true consumes the long press, so it is not handled further.
        return true;
    }
}
