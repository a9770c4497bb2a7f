/*
 * ListView that adds a tap-to-load footer for paged data and acts as a PullView's UpdateHandle. A
 * pull refresh reaches onUpdate, which resets pageId to 1 and calls RefreshListener.onRefresh,
 * while a footer tap shows a loading state and calls onLoadMore with pageId. The caller reports
 * back through refreshComplete or loadMoreComplete with the total page count; these close the pull
 * header, advance pageId and set the footer via setIsEnd.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.utils.LogHelper;

/**
 * 业务列表控件，支持下拉刷新和分页加载更多
 */
public class RefreshListView extends ListView implements
        PullView.UpdateHandle {
	
	/**
	 * Page number requested next. It is reset to 1 on refresh and when a page-1 load completes, and
	 * advances only while it is below the reported page count.
	 */
	private int pageId=1;//加载第几页
	private String noDataWords="";
	public BaseAdapter adapter;
	private RefreshListener refeshListener;
	public PullView mPullView;

	//footerView
	private RelativeLayout footLayout;
	private ProgressBar footProgress;
	private TextView footText;
	private Context mContext;
	
	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		init();
	}
	public RefreshListView(Context context) {
		super(context);
		mContext=context;
		init();
	}
	public RefreshListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		mContext=context;
		init();
	}
	private void init(){
		//添加底部加载更多View
		footLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.aflistview_footer, null);
		footProgress = (ProgressBar) footLayout.findViewById(R.id.floading);
		footText= (TextView) footLayout.findViewById(R.id.loadstate);
		footProgress.setVisibility(View.INVISIBLE);
		footText.setVisibility(View.VISIBLE);
		// The ListView holds the wrapper, so hiding footLayout collapses the footer's space
		// without removing the footer view.
		LinearLayout layout = new LinearLayout(mContext);
		layout.addView(footLayout);
		addFooterView(layout);
		
		//加载更多监听
		OnClickListener onClick=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The footer is disabled while loading, so further taps do not ask for the same
				// page again; refeshListener must be set before the first tap, as it is called
				// without a null check.
				footLayout.setEnabled(false);
				footText.setEnabled(false);
				footText.setText("正在加载数据...");
				footText.setVisibility(View.VISIBLE);
				footProgress.setVisibility(View.VISIBLE);
				refeshListener.onLoadMore(pageId);
			}
		};
		footLayout.setOnClickListener(onClick);
		footText.setOnClickListener(onClick);
		
		//设置不存在分割线
		setFooterDividersEnabled(false);
	}
	
	/**
	 * 设置下拉刷新监听器
	 * @param pullView
	 * @param refeshListener
	 */
	public void setRefeshListListener(PullView pullView,RefreshListener refeshListener){
		this.refeshListener=refeshListener;
		// A null pullView keeps any earlier PullView; only the listener is replaced.
		if(pullView != null){
			mPullView=pullView;
			mPullView.setUpdateHandle(this);
		}
	}
	
	public void setFooterText(String words){
		this.footText.setText(words);
	}
	
	public void setFooterVisible(int visible){
		this.footLayout.setVisibility(visible);
	}
	
	public void setNoDataWords(String words){
		this.noDataWords=words;
	}
	
	/**
	 * 接口是否有下一页
	 * @param hasNextPage 
	 */
	public synchronized void setIsEnd(boolean hasNextPage){
		footProgress.setVisibility(View.INVISIBLE);
		if(hasNextPage){
			footLayout.setVisibility(View.VISIBLE);
		    footLayout.setEnabled(true);
			footText.setEnabled(true);
			footText.setText("点击查看更多");
		}else{
			footLayout.setEnabled(false);
			footText.setEnabled(false);
			footText.setVisibility(View.VISIBLE);
			footLayout.setVisibility(View.GONE);
			footText.setText("");//到最后一页了
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Any adapter that is not a BaseAdapter throws ClassCastException here, after the list has
		// already taken it.
		this.adapter = (BaseAdapter) adapter;
	}
	
	@Override
	public void onUpdate() {
		LogHelper.i(this, "onUpdate");
		// Also reached through refresh(), which reloads page 1 without a pull gesture or showing
		// the header.
		pageId=1;
		if(refeshListener!=null)refeshListener.onRefresh(pageId);
	}
	
	public void refreshComplete(int pagecount){
		// With pagecount 3 pageId becomes 2 and the footer shows; with 1 or 0 pageId stays 1 and
		// the footer is hidden.
		pageId=1;
		boolean hasNextPage=pageId<pagecount;
		if(mPullView!=null)mPullView.endUpdate("");
		if(hasNextPage)pageId++;
		setIsEnd(hasNextPage);
	}
	
	public void loadMoreComplete(int pagecount){
		// pageId is the page just loaded: at 2 of 3 it moves to 3 and the footer stays; at 3 of 3
		// the footer is hidden.
		boolean hasNextPage=pageId<pagecount;
		footText.setVisibility(View.VISIBLE);
		footText.setText("点击查看更多");
		footProgress.setVisibility(View.GONE);
		if(hasNextPage)pageId++;
		setIsEnd(hasNextPage);
	}
	
	public void loadNoWifi(){
		// Re-enables the footer without touching pageId, so the next tap requests the same page
		// again.
		footLayout.setEnabled(true);
		footText.setEnabled(true);
		footText.setVisibility(View.VISIBLE);
		footText.setText("点击查看更多");
		footProgress.setVisibility(View.GONE);
	}
	
	public void refresh(){
		LogHelper.i(this, "refresh");
		onUpdate();
	}
	
	public static interface RefreshListener{
		public void onRefresh(int pageId);//开始第几页加载数据
		public void onLoadMore(int pageId);//开始第几页加载数据
	}
}
