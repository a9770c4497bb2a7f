/*
 * Lists the specs of one series for picking. loadSpecList or a loadNoAllSpecList variant records
 * whether a catch-all entry is wanted, shows the progress bar and sends a GET request.
 * onRequestSucceed clears specDataList, prepends an id-0 entry if that flag is set, appends the
 * parsed specs and refreshes the adapter. A tapped row's entity is passed to the listener without
 * any position data.
 */
package com.auto.topcars.widget.filtercar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.auto.topcars.R;
import com.auto.topcars.entity.SpecEntity;
import com.auto.topcars.jsonParser.SpecParser;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

import java.util.ArrayList;

public class FilterSpecView extends RelativeLayout implements AdapterView.OnItemClickListener,RequestListener {
	private   Context mContext;
	/**
	 * Request code for all spec requests, checked in onRequestSucceed.
	 */
	private final int REQUEST_SPEC = 1000;
	private  ListView lvSpec ;
	private  ProgressBar loading;
	private  FilterSpecAdapter specAdapter;
	private  ArrayList<SpecEntity> specDataList;
	private  OnFilterSpecItemClickListener mOnFilterSpecItemClickListener;
	private int mSeriesId;
	/**
	 * Set by each load method before sending and read in onRequestSucceed to decide on the id-0
	 * entry.
	 */
	private boolean isNeedAll;
	public FilterSpecView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public FilterSpecView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public FilterSpecView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	public void setOnFilterSpecItemClickListener(OnFilterSpecItemClickListener onFilterSpecItemClickListener) {
		this.mOnFilterSpecItemClickListener = onFilterSpecItemClickListener;
	}

	public void init() {
		// The layout is inflated without a parent and then added, so its root's own layout
		// attributes are not applied; addView gives it this RelativeLayout's default parameters.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_filterspec, null);
		this.addView(view);
		
		loading = (ProgressBar) view.findViewById(R.id.specloading);
		specDataList  = new ArrayList<SpecEntity>();
		lvSpec = (ListView) view.findViewById(R.id.lvspec);
		lvSpec.setOnItemClickListener(this);
		// The adapter exists only outside the layout editor's preview, because it needs an
		// Activity context; clearSpecData and setSelectSpecId rely on it.
		if(!isInEditMode()){// 在使用中，isEditMode为false，正确添加适配器
			specAdapter = new FilterSpecAdapter((Activity) mContext);
			lvSpec.setAdapter(specAdapter);
			specAdapter.setList(specDataList);
		}
	}

	/**
	 * 切换筛选类型时，需要清除原有数据
	 */
	public void clearSpecData(){
		specDataList.clear();
		specAdapter.notifyDataSetChanged();
	}
	/**
	 * 设置选中状态
	 * @param specId
	 */
	public void setSelectSpecId(int specId) {
		specAdapter.setSelectSpecId(specId);
	}
	
	/**
	 * 加载数据
	 * 
	 */
	public void loadSpecList(int seriesId) {
		isNeedAll = true;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		// Uses the same URL as loadNoAllSpecList(seriesId); only the flag differs, and with it the
		// prepended entry.
		httpRequest.doGetRequest(REQUEST_SPEC, UrlHelper.makeSpecListUrl(seriesId), SpecParser.class);
	}
	
	/**
	 * 加载数据,无全部车型
	 * 
	 */
	public void loadNoAllSpecList(int seriesId) {
		isNeedAll = false;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		httpRequest.doGetRequest(REQUEST_SPEC, UrlHelper.makeSpecListUrl(seriesId), SpecParser.class);
	}

	/**
	 * 加载数据,无全部车型
	 * @param seriesId
	 * @param importType
	 */
	public void loadNoAllSpecList(int seriesId,int importType) {
		isNeedAll = false;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		// importType goes to UrlHelper to build the URL, and no catch-all entry is added.
		httpRequest.doGetRequest(REQUEST_SPEC, UrlHelper.makeSpecListUrl(seriesId,importType), SpecParser.class);
	}
 
	@Override
	public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case REQUEST_SPEC:
			// Clearing first makes each response replace the list. With the flag set and two specs
			// returned, the list holds three rows, the id-0 entry first.
			specDataList.clear();
			if(isNeedAll){
				SpecEntity  specEntity = new SpecEntity();
				specEntity.setSpecId(0);
				specEntity.setSpecName("全部车型");
				specDataList.add(specEntity);
			}
			specDataList.addAll((ArrayList<SpecEntity>) responseEntity.getResult());
			specAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	@Override
	public void onRequestError(int requestCode, int resultCode, String message, Object... objs) {
		loading.setVisibility(View.GONE);
		Toast.makeText(mContext, "网络链接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes specDataList through the adapter, so the id-0 entry, when present, is
		// at position 0.
		SpecEntity specEntity = (SpecEntity) specAdapter.getItem(position);
		mOnFilterSpecItemClickListener.onFilterSpecItemClick(specEntity);
		}
		
	/**
	 * 车型选中的回调
	 */
	public interface OnFilterSpecItemClickListener {
		public void onFilterSpecItemClick(SpecEntity specEntity);
	}
}
