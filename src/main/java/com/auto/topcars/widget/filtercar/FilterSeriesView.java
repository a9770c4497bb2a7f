/*
 * Lists the series of one brand for picking. A caller uses getSeriesList or a getNoAllSeriesList
 * variant, which records whether a catch-all entry is wanted, shows the progress bar and sends a
 * GET request. onRequestSucceed clears seriesDataList, prepends an id-0 entry if that flag is set,
 * appends the parsed series and refreshes the adapter. A tapped row is marked selected and
 * reported to the listener with its bottom edge.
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
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.jsonParser.SeriesParser;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

import java.util.ArrayList;

public class FilterSeriesView extends RelativeLayout implements AdapterView.OnItemClickListener, RequestListener {

	private Context mContext;
	private ListView lvseries;
	/**
	 * Request code used for every series request and matched in onRequestSucceed.
	 */
	private final int REQUEST_SERIES = 1000;
	private OnFilterSeriesItemClickListener mOnFilterSeriesItemClickListener;
	private ProgressBar loading;
	private FilterSeriesAdapter seriesAdapter;
	private ArrayList<SeriesEntity> seriesDataList;

	public FilterSeriesView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public FilterSeriesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public FilterSeriesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	public void setOnFilterSeriesItemClickListener(OnFilterSeriesItemClickListener onFilterSeriesItemClickListener) {
		this.mOnFilterSeriesItemClickListener = onFilterSeriesItemClickListener;
	}

	/**
	 * Inflates the layout into this view. The adapter is created only outside the layout editor's
	 * preview, because it needs the context cast to Activity. clearSeriesData and
	 * setSelectSeriesId use that adapter.
	 */
	public void init() {
		LayoutInflater.from(mContext).inflate(R.layout.view_filterseries, this);
		loading = (ProgressBar) findViewById(R.id.seriesloading);
		lvseries = (ListView) findViewById(R.id.lvseries);
		lvseries.setOnItemClickListener(this);
		seriesDataList  = new ArrayList<SeriesEntity>();
		if(!isInEditMode()){// 在使用中，isEditMode为false，正确添加适配器
			seriesAdapter = new FilterSeriesAdapter((Activity) mContext);
			lvseries.setAdapter(seriesAdapter);
			seriesAdapter.setList(seriesDataList);
		}
	}
	


	/**
	 * 切换筛选类型时，需要清除原有数据
	 */
	public void clearSeriesData(){
		seriesDataList.clear();
		seriesAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置选中状态
	 * @param seriesId
	 */
	public void setSelectSeriesId(int seriesId) {
		seriesAdapter.setSelectSeriesId(seriesId);
	}

	/**
	 * Set by each load method before its request and read when the response arrives.
	 */
	boolean isNeedAllSeries ;
	/**
	 * 获取此品牌下车系
	 * @param brandId 品牌id
	 */
	public void getSeriesList(int brandId) {
		isNeedAllSeries = true;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		// Uses the same URL as getNoAllSeriesList(brandId); only the flag differs, so the two
		// differ only in the prepended entry.
		httpRequest.doGetRequest(REQUEST_SERIES, UrlHelper.makeSeriesListUrl(brandId), SeriesParser.class);
	}
	/**
	 * 获取此品牌下车系，无全部车系
	 * @param brandId
	 */
	public void getNoAllSeriesList(int brandId) {
		isNeedAllSeries = false;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		httpRequest.doGetRequest(REQUEST_SERIES, UrlHelper.makeSeriesListUrl(brandId), SeriesParser.class);
	}
	/**
	 * 获取此品牌下车系，无全部车系
	 * @param brandId 品牌id
	 * @param importType
	 */
	public void getNoAllSeriesList(int brandId, int importType) {
		isNeedAllSeries = false;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		// importType goes to UrlHelper to build the URL, and no catch-all entry is prepended.
		httpRequest.doGetRequest(REQUEST_SERIES, UrlHelper.makeSeriesListUrl(brandId, importType), SeriesParser.class);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Marks the tapped row selected, then hands its entity and bottom edge to the listener,
		// which has to have been set.
		view.setSelected(true);
		SeriesEntity seriesEntity = (SeriesEntity) seriesAdapter.getItem(position);
		mOnFilterSeriesItemClickListener.onFilterSeriesItemClick(seriesEntity, view.getBottom());
	}

	@Override
	public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case REQUEST_SERIES:
			// The list is cleared first, so each load replaces it rather than appending. With the
			// flag set and three series returned, it ends with four rows, the id-0 entry first.
			seriesDataList.clear();
			if(isNeedAllSeries){
				SeriesEntity  seriesEntity = new SeriesEntity();
				seriesEntity.setSeriesId(0);
				seriesEntity.setSeriesName("全部车系");
				seriesDataList.add(seriesEntity);
			}
			seriesDataList.addAll((ArrayList<SeriesEntity>) responseEntity.getResult());
			seriesAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

	@Override
	public void onRequestError(int requestCode, int resultCode, String message, Object... objs) {
		// Only hides the progress bar and shows a toast; the list keeps what it held before.
		loading.setVisibility(View.GONE);
		Toast.makeText(mContext, "网络链接失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 车系选中的回调
	 */
	public interface OnFilterSeriesItemClickListener {
		public void onFilterSeriesItemClick(SeriesEntity seriesEntity,int itemBottom);
	}

}
