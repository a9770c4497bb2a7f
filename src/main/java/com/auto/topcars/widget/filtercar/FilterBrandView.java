/*
 * Shows brands as a sectioned list with a letter index beside it. Each load method records whether
 * a leading catch-all section is wanted and starts a GET request. onRequestSucceed rebuilds
 * brandMap in order and flattens it into brandDataList, the list given to FilterBrandAdapter. It
 * also registers one section per map key with PinnedMainAdapter and passes the distinct
 * first-pinyin values to the letter view. Touching a letter scrolls to its section through
 * searchIndex, and a tapped row goes to the registered listener with the row's bottom edge.
 */
package com.auto.topcars.widget.filtercar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.auto.topcars.R;
import com.auto.topcars.base.PinnedMainAdapter;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.jsonParser.BrandParser;
import com.auto.topcars.volley.HttpRequest;
import com.auto.topcars.volley.RequestListener;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilterBrandView extends RelativeLayout implements RequestListener, AdapterView.OnItemClickListener {

	/**
	 * Request code passed to HttpRequest and matched in onRequestSucceed; any other code is
	 * ignored there.
	 */
	private final int REQUEST_BRAND = 1000;
	private Context mContext;
	private MyLetterListView letterListView1;
	private ListView lvbrand;
	private PinnedMainAdapter brandMainAdapter;
	private FilterBrandAdapter brandAdapter;
	private OnFilterBrandItemClickListener mBrandItemClickListener;
	private View loading;
	private ArrayList<BrandEntity> brandDataList = new ArrayList<BrandEntity>();
	/**
	 * Maps each section key to its brands; a LinkedHashMap, so iteration, and with it list and
	 * section order, follows insertion order.
	 */
	private Map<String, ArrayList<BrandEntity>> brandMap = new LinkedHashMap<String, ArrayList<BrandEntity>>();
	
	public FilterBrandView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public FilterBrandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public FilterBrandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	/**
	 * 品牌选中的监听回调
	 * @param onViewClickListener
	 */
	public void setOnFilteBrandItemClickListener(OnFilterBrandItemClickListener onViewClickListener) {
		this.mBrandItemClickListener = onViewClickListener;
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_filterbrand, this);
		loading = view.findViewById(R.id.brandloading);
		lvbrand = (ListView) findViewById(R.id.lvbrand);
		lvbrand.setOnItemClickListener(this);
		letterListView1 = (MyLetterListView) findViewById(R.id.letterview);
		letterListView1.setOnTouchingLetterChangedListener(new Letter1ListViewListener());
		brandMainAdapter = new PinnedMainAdapter(mContext);
		brandAdapter = new FilterBrandAdapter((Activity) mContext);
		lvbrand.setAdapter(brandMainAdapter);
		// brandDataList is filled later, in onRequestSucceed; that method never replaces the
		// field's list object, it only clears and refills it.
		brandAdapter.setList(brandDataList);
		brandMainAdapter.addChildAdatper(brandAdapter);
	}
	
	/**
	 * Read by onRequestSucceed to decide whether to prepend the catch-all section, so each load
	 * method sets it before sending its request.
	 */
	private boolean isNeedAllBrand = false;
	/**
	 * 获取品牌列表
	 */
	public void getBrandMap() {
		isNeedAllBrand = false;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		httpRequest.doGetRequest(REQUEST_BRAND, UrlHelper.makeBrandListUrl(), BrandParser.class);
	}
	/**
	 * 获取品牌列表，包括全部品牌
	 */
	public void getBrandAllMap() {
		isNeedAllBrand = true;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		httpRequest.doGetRequest(REQUEST_BRAND, UrlHelper.makeBrandListUrl(), BrandParser.class);
	}
	/**
	 * 获取品牌列表
	 * @param brandImportType
	 */
	public void getBrandMap(int brandImportType) {
		isNeedAllBrand = false;
		loading.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new HttpRequest(mContext, this);
		httpRequest.doGetRequest(REQUEST_BRAND, UrlHelper.makeBrandListUrl(brandImportType), BrandParser.class);
	}

	@Override
	public void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs) {
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case REQUEST_BRAND:
			Map<String, ArrayList<BrandEntity>>  brandMap_temp = (Map<String, ArrayList<BrandEntity>>) responseEntity.getResult();
			brandMap.clear();
			// The "*" section is put before the server's sections. LinkedHashMap keeps insertion
			// order, so it becomes the first section. Its brand id of 0 makes
			// FilterBrandAdapter hide the logo.
			if(isNeedAllBrand){
				ArrayList<BrandEntity> allList = new ArrayList<BrandEntity>();
				BrandEntity  allBrandEntity = new BrandEntity();
				allBrandEntity.setBrandId(0);
				allBrandEntity.setBrandLogo("");
				allBrandEntity.setBrandName("全部品牌");
				allList.add(allBrandEntity);
				brandMap.put("*", allList);
			}
			brandMap.putAll(brandMap_temp);

			// The flat list and the section table are both rebuilt from scratch, so a repeated
			// load does not append to the previous one. Section sizes are registered in the same
			// order their items are appended: sections A with 3 and B with 2 put items 0-2 under A
			// and 3-4 under B.
			brandDataList.clear();
			brandMainAdapter.clear();
			Iterator<Map.Entry<String, ArrayList<BrandEntity>>> it = brandMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, ArrayList<BrandEntity>> entry = it.next();
				ArrayList<BrandEntity> carlist = entry.getValue();
				brandDataList.addAll(carlist);
				brandMainAdapter.addSection(entry.getKey(), carlist.size());
			}
			// Collects each distinct first-pinyin value in list order; brands with A, A, B give
			// [A, B].
			ArrayList<String> pys = new ArrayList<String>();
			for (BrandEntity brandEntity : brandDataList) {
				String py = brandEntity.getBrand_first_py();
				if (!pys.contains(py)) {
					pys.add(py);
				}
	
			}
			letterListView1.setPy(pys);
			brandMainAdapter.notifyDataSetChanged();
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


	/**
	 * 字母listview的item点击监听器
	 */
	private class Letter1ListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
			// A letter with no matching section gives 0, which scrolls to the top.
			int index = searchIndex(s, brandMap);
			lvbrand.setSelection(index);
        }
    }
	
	/**
	 * 找到字符在listview中的索引值
	 * @param key
	 * @param elements
	 * @return
	 */
	private int searchIndex( String key, Map<String,ArrayList<BrandEntity>> elements){
		// Walks the sections in map order, adding each earlier section's item count plus one row
		// for its heading, until a key's first character equals the touched letter. With sections
		// A (3 brands) and B (2), key A gives 0, key B gives 4, and an absent key C gives 0
		// because found stays false.
		int position = 0;
		boolean found =false;
		for (Map.Entry<String, ArrayList<BrandEntity>> entry : elements.entrySet()) {
			String name = entry.getKey().substring(0, 1);
			if (key.equals(name)) {
				found = true;
				break;
			}
			position = position+ entry.getValue().size()+1;
		}
		if(!found){
			position=0;
		}
		return position;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts the rows of brandMainAdapter, so the item is read from it and not from
		// brandDataList. Nothing happens until a listener is set.
		if(mBrandItemClickListener!=null){
			mBrandItemClickListener.onFilterBrandItemClick((BrandEntity)brandMainAdapter.getItem(position),view.getBottom());
		}
	}
	
	/**
	 * 品牌选中的回调
	 */
	public interface OnFilterBrandItemClickListener {
		public void onFilterBrandItemClick(BrandEntity brandEntity,int itemBottom);
	}
}
