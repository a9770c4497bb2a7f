/*
 * Lets the user build a car-source filter from price range, brand or series, spec, color, body
 * type, and province or city, and shows how many sources match before the filter is saved.
 * onCreate loads the saved condition from SPHelper, shows it, and requests the match count and the
 * brand list. Each select method points the shared list1 at a suitable adapter, records the mode
 * in currentEdit, and opens slidingdrawer1. The item listeners on list1 and list2 then read
 * currentEdit to decide which field a tap changes; series and city choices open a second list in
 * slidingdrawer2. Closing the first drawer refreshes the count, and filter() writes the state back
 * to SPHelper before finishing with RESULT_OK.
 */
package com.auto.topcars.ui.dealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.PinnedMainAdapter;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.entity.CarSourceNew2Entity;
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.jsonParser.AreaParser;
import com.auto.topcars.jsonParser.CarSourceParseNew2;
import com.auto.topcars.jsonParser.HomeBrandParser;
import com.auto.topcars.jsonParser.SeriesParser;
import com.auto.topcars.ui.dealer.FilterCarSourceUtil;
import com.auto.topcars.ui.dealer.adapter.CarSourceFilterAdapter;
import com.auto.topcars.ui.dealer.adapter.CarSourceFilterBrandAdapter;
import com.auto.topcars.ui.dealer.adapter.CarSourceFilterCityAdapter;
import com.auto.topcars.ui.dealer.adapter.CarSourceFilterSerialAdapter;
import com.auto.topcars.ui.dealer.entity.CarSourceFilterEntity;
import com.auto.topcars.ui.home.entity.FilterConditionEntity;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.volley.RequestCodeConstants;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.MyLetterListView;
import com.auto.topcars.widget.MySlidingDrawer;
import com.auto.topcars.widget.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述 车源信息
 */
public class FilterCarSourceActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * These fields are package-private because FilterCarSourceActivity$$ViewBinder assigns them
	 * directly; private fields could not be reached from that class.
	 */
	@Bind(R.id.ivback)
	View ivback;
	@Bind(R.id.txt_price)
	TextView txt_price;
	@Bind(R.id.txt_left_price)
	TextView txt_left_price;
	@Bind(R.id.txt_right_price)
	TextView txt_right_price;
	@Bind(R.id.rangebar_price)
	RangeBar rangebar_price;
	@Bind(R.id.letterview)
	MyLetterListView letterview;
	@Bind(R.id.txt_brand)
	TextView txt_brand;
	@Bind(R.id.txt_spec)
	TextView txt_spec;
	@Bind(R.id.txt_color)
	TextView txt_color;
	@Bind(R.id.txt_category)
	TextView txt_category;
	@Bind(R.id.txt_city)
	TextView txt_city;
	@Bind(R.id.txt_count)
	TextView txt_count;

	// 条件筛选
	@Bind(R.id.slidingdrawer1)
	MySlidingDrawer slidingdrawer1;
	@Bind(R.id.handle1)
	RelativeLayout handle1;
	@Bind(R.id.content1)
	RelativeLayout content1;
	@Bind(R.id.list1)
	ListView list1;
	// 车系车款
	@Bind(R.id.slidingdrawer2)
	MySlidingDrawer slidingdrawer2;
	@Bind(R.id.handle2)
	RelativeLayout handle2;
	@Bind(R.id.content2)
	LinearLayout content2;
	@Bind(R.id.list2)
	ListView list2;
	@Bind(R.id.drawerbg)
	View drawerbg;

	// 返回
	@Bind(R.id.txt_second_list_back)
	TextView txt_second_list_back;

	/**
	 * Finishes without calling setResult, so the caller receives Android's default
	 * RESULT_CANCELED, unlike filter().
	 */
	@OnClick(R.id.ivback)
	void close(){
		finish();
	}

	/**
	 * Clears every condition and persists the defaults, then asks the server for the count that
	 * matches an empty filter.
	 */
	@OnClick(R.id.txt_reset)
	void reset(){
		resetRequestParam();
		getCarSourceCount();
	}
	/**
	 * Converts a tapped index letter into a flat list position by walking brandMap in insertion
	 * order. Keys are compared by their first character only. Each section skipped before the
	 * match adds its entry count plus one. For example, with sections A (3 brands) and B (2
	 * brands), letter "C" gives 3+1+2+1 = 7. A letter with no section yields 0, the top of the
	 * list.
	 */
	private int searchIndex(String s, Map<String, ArrayList<BrandEntity>> map) {
		int index = 0;
		boolean found = false;
		for (Map.Entry<String, ArrayList<BrandEntity>> m : map.entrySet()) {
			if (s.equals(m.getKey().substring(0, 1))) {
				found = true;
				break;
			} else {
				index = index + m.getValue().size() + 1;

			}
		}
		if (!found) {
			index = 0;
		}
		return index;
	}
	/**
	 * Scrolls list1 to the tapped letter. It adds the header count because the "no limit" header
	 * row sits in front of the brand rows while in brand mode.
	 */
	private class Letter1ListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			int index = searchIndex(s, brandMap);
			list1.setSelection(index + list1.getHeaderViewsCount());
		}
	}

	/**
	 * Builds the letter bar from the distinct first-letter values of brandDataList, kept in list
	 * order. The "no limit" header is re-inflated whenever it is null, because onDrawerClosed
	 * removes it and clears the reference. The header is added before setAdapter, which older
	 * ListView versions require. The header is highlighted when mBrandId is 0.
	 */
	@OnClick(R.id.layout_brand)
	void selectBrand(){
		currentEdit = EDIT_BRAND;
		letterview.setVisibility(View.VISIBLE);
		letterview.setOnTouchingLetterChangedListener(new Letter1ListViewListener());
		ArrayList<String> pys = new ArrayList<>();
		for (BrandEntity brandEntity : brandDataList) {
			String py = brandEntity.getBrand_first_py();
			if (!pys.contains(py)) {
				pys.add(py);
			}
		}
		letterview.setPy(pys);

		if(filterListHeaderView==null){
			//列表添加header
			filterListHeaderView = DisplayTools.getLayoutInflater().inflate(R.layout.view_carsource_filter_item, null);
			filterListHeaderViewTxt = (TextView) filterListHeaderView.findViewById(R.id.txt_name);
			filterListHeaderViewTxtCheck = (ImageView) filterListHeaderView.findViewById(R.id.img_check);
			filterListHeaderViewTxt.setText("不限");
			list1.addHeaderView(filterListHeaderView);
		}
		if(mBrandId==0){
			filterListHeaderViewTxt.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
			filterListHeaderViewTxtCheck.setVisibility(View.VISIBLE);
		}else{
			filterListHeaderViewTxt.setTextColor(DisplayTools.getColor(R.color.gray_333333));
			filterListHeaderViewTxtCheck.setVisibility(View.GONE);
		}

		brandAdapter.setList(brandDataList);
		brandAdapter.setSelectedId(mBrandId);
		brandMainAdapter.addChildAdatper(brandAdapter);
		// list1 positions now include the header row, so the brand branch of the item listener
		// subtracts one before reading brandMainAdapter.
		list1.setAdapter(brandMainAdapter);
		slidingdrawer1.animateOpen();
	}

	/**
	 * These stay null until selectBrand first inflates the header, and both the brand click branch
	 * and onClick dereference them.
	 */
	TextView filterListHeaderViewTxt;
	ImageView filterListHeaderViewTxtCheck;

	/**
	 * Spec, color and category each build a fresh CarSourceFilterAdapter over their fixed list and
	 * mark the stored ID. No header is added in these modes, so click positions index the lists
	 * directly.
	 */
	@OnClick(R.id.layout_spec)
	void selectSpec(){
		currentEdit = EDIT_VERSION;
		adapter = new CarSourceFilterAdapter();
		adapter.setList(this.versions);
		adapter.setSelectedId(mGuigeId);
		list1.setAdapter(adapter);
		slidingdrawer1.animateOpen();
	}

	@OnClick(R.id.layout_color)
	void selectColor(){
		currentEdit = EDIT_COLOR;
		adapter = new CarSourceFilterAdapter();
		adapter.setList(this.colors);
		adapter.setSelectedId(mColor);
		list1.setAdapter(adapter);
		slidingdrawer1.animateOpen();
	}

	@OnClick(R.id.layout_category)
	void selectCategory(){
		currentEdit = EDIT_TYPE;
		adapter = new CarSourceFilterAdapter();
		adapter.setList(this.types);
		adapter.setSelectedId(mTypeId);
		list1.setAdapter(adapter);
		slidingdrawer1.animateOpen();
	}

	/**
	 * Province level of the location picker. Depending on the province tapped, the item listener
	 * either finishes the choice or opens that province's cities in the second drawer.
	 */
	@OnClick(R.id.layout_city)
	void selectCity(){
		currentEdit = EDIT_CITY;
		provinceAdapter = new CarSourceFilterCityAdapter();
		provinceAdapter.setList(this.proviceList);
		provinceAdapter.setSelectedId(mProvinceId);
		list1.setAdapter(provinceAdapter);
		slidingdrawer1.animateOpen();
	}

	/**
	 * The chosen condition travels through SPHelper; the result intent carries no extras.
	 */
	@OnClick(R.id.txt_count)
	void filter(){
		putFilterToLocal();
		currentEdit = EDIT_NONE;
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Resets currentEdit so list taps during the closing animation fall into the default branch
	 * and change nothing, then closes whichever drawers are open.
	 */
	@OnClick(R.id.drawerbg)
	void drawerBg(){
		currentEdit = EDIT_NONE;
		if (slidingdrawer1.isOpened()){
			slidingdrawer1.animateClose();
		}
		if (slidingdrawer2.isOpened()){
			slidingdrawer2.animateClose();
		}
	}

	private CarSourceFilterCityAdapter provinceAdapter;// 省份
	private CarSourceFilterBrandAdapter brandAdapter; // 品牌

	private CarSourceFilterSerialAdapter seriesAdapter;// 车型
	private CarSourceFilterCityAdapter cityAdapter;// 城市

	private CarSourceFilterAdapter adapter;// 通用

	/**
	 * The click handlers treat position 0 of colors, types and versions as the "no limit" choice
	 * and show it through clearText.
	 */
	private ArrayList<CarSourceFilterEntity> colors;
	private ArrayList<CarSourceFilterEntity> types;
	private ArrayList<CarSourceFilterEntity> versions;
	private ArrayList<AreaEntity> proviceList;
	private ArrayList<AreaEntity> cityList;

	private PinnedMainAdapter brandMainAdapter;

	/**
	 * sprice and bprice are range-bar thumb indices. bprice 301 is above 300, so displayRangeText
	 * shows it as "不限"; resetRequestParam restores the same pair.
	 */
	private int sprice = 0;
	private int bprice = 301;
	/**
	 * An ID of 0 means no restriction in every selection branch, and these IDs are sent as-is to
	 * the count request.
	 */
	private int mBrandId = 0;
	private int mSeriesId = 0;
	/** 规格 */
	private int mGuigeId = 0;
	private int mProvinceId = 0;
	private int mCityId = 0;
	/** 车身类型 */
	private int mTypeId = 0;
	/** 车身颜色 */
	private int mColor = 0;

	private String mGuigeName;
	private String mColorName;
	private String mTypeName;
	private String mLocationName;
	private String mCarName;

	/**
	 * currentEdit takes one of these values and decides how taps on the shared list1 and list2 are
	 * read.
	 */
	private final static int EDIT_NONE = 0;
	private final static int EDIT_BRAND = 1;
	private final static int EDIT_VERSION = 2;
	private final static int EDIT_COLOR = 3;
	private final static int EDIT_TYPE = 4;
	private final static int EDIT_CITY = 5;

	private int currentEdit = EDIT_NONE;
	/**
	 * everySize is the pixel offset per range index. It stays 0 until onWindowFocusChanged
	 * measures the bar, so labels placed earlier have zero margin.
	 */
	private float everySize;

	/**
	 * A rangeBarWidth of 0 means the bar has not been measured yet.
	 */
	private int rangeBarWidth;

	private final static String NO_CARINFO_LIMIT = "不限";

	/**
	 * A LinkedHashMap keeps sections in the order received, so searchIndex positions line up with
	 * the flattened brandDataList and the adapter's sections.
	 */
	private Map<String, ArrayList<BrandEntity>> brandMap = new LinkedHashMap<String, ArrayList<BrandEntity>>();
	private ArrayList<BrandEntity> brandDataList = new ArrayList<>();
	private ArrayList<SeriesEntity> seriesDataList = new ArrayList<>();

	/**
	 * Category lists and saved values are loaded before setContentView because they touch no
	 * views. setFilterConditionToView writes to the layout's views, so it must follow
	 * setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCategorys();
		getFilterFromLocal();
		setContentView(R.layout.filter_car_source_activity);
		setFilterConditionToView();
		getCarSourceCount();
		getBrandList();
	}

	/**
	 * For example, with everySize 2.0, left 10 and right 301: txt_price shows "10-不限", the left
	 * label gets a 20px margin, and the right label gets (int)(2.0*301) = 602px and reads "不限".
	 * Only the right value gets the 万 suffix in the summary.
	 */
	private void displayRangeText(int leftThumbIndex, int rightThumbIndex){
		String leftTxt = "" + leftThumbIndex;
		String rightTxt;
		if (rightThumbIndex>300){
			rightTxt = "不限";
		}else{
			rightTxt = rightThumbIndex + "万";
		}
		txt_price.setText(leftTxt + "-" + rightTxt);

		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) txt_left_price.getLayoutParams();
		lp1.setMargins((int)(everySize*leftThumbIndex), 0, 0, 0);
		txt_left_price.setLayoutParams(lp1);
		txt_left_price.setText(""+leftThumbIndex);

		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) txt_right_price.getLayoutParams();
		lp2.setMargins((int)(everySize*rightThumbIndex), 0, 0, 0);
		txt_right_price.setLayoutParams(lp2);
		if (rightThumbIndex>300){
			txt_right_price.setText("不限");
		}else{
			txt_right_price.setText(""+rightThumbIndex);
		}
	}
	/**
	 * Runs on every focus change but measures once. If the bar still reports width 0,
	 * rangeBarWidth stays 0 and the measurement is retried on the next focus change.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (rangeBarWidth == 0) {
			rangeBarWidth = rangebar_price.getMeasuredWidth();
			everySize = rangeBarWidth / 343.0f;
			displayRangeText(sprice, bprice);
		}
	}

	/**
	 * mColor is stored as text. A non-numeric or null value makes parseInt throw
	 * NumberFormatException, which falls back to 0 (no limit).
	 */
	private void getFilterFromLocal() {
		FilterConditionEntity filterCondition = SPHelper.getFilterCondition();
		this.sprice = filterCondition.sprice;
		this.bprice = filterCondition.bprice;
		this.mBrandId = filterCondition.mBrandId;
		this.mSeriesId = filterCondition.mSeriesId;
		try{
			this.mColor = Integer.parseInt(filterCondition.mColor);
		}catch(NumberFormatException e){
			this.mColor = 0;
		}
		this.mColorName = filterCondition.mColorName;
		this.mGuigeId = filterCondition.mGuigeId;
		this.mGuigeName = filterCondition.mGuigeName;
		this.mCityId = filterCondition.mCityId;
		this.mTypeId = filterCondition.mTypeId;
		this.mTypeName = filterCondition.mTypeName;
		this.mProvinceId = filterCondition.mProvinceId;
		this.mLocationName = filterCondition.mLocationName;
		mCarName = filterCondition.mCarName;
	}

	/**
	 * Mirrors getFilterFromLocal field by field, writing mColor back as a decimal string so the
	 * parse there succeeds.
	 */
	private void putFilterToLocal() {
		FilterConditionEntity filterCondition = new FilterConditionEntity();
		filterCondition.sprice = sprice;
		filterCondition.bprice = bprice;
		filterCondition.mBrandId = mBrandId;
		filterCondition.mSeriesId = mSeriesId;
		filterCondition.mColor = mColor+"";
		filterCondition.mGuigeId = mGuigeId;
		filterCondition.mProvinceId = mProvinceId;
		filterCondition.mCityId = mCityId;
		filterCondition.mTypeId = mTypeId;
		filterCondition.mGuigeName = mGuigeName;
		filterCondition.mColorName = mColorName;
		filterCondition.mTypeName = mTypeName;
		filterCondition.mLocationName = mLocationName;
		filterCondition.mCarName = mCarName;
		SPHelper.putFilterCondition(filterCondition);
	}

	/**
	 * Brand and location are judged by their stored names against "不限", while spec, color and type
	 * are judged by a nonzero ID. Fields that fail their test keep the layout's default text and
	 * color.
	 */
	private void setFilterConditionToView(){
		displayRangeText(sprice, bprice);
		rangebar_price.setThumbIndices(sprice, bprice);
		if (!TextUtils.equals(mCarName, NO_CARINFO_LIMIT)){
			this.txt_brand.setText(mCarName);
			txt_brand.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
		}
		if (mGuigeId != 0){
			this.txt_spec.setText(mGuigeName);
			txt_spec.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
		}
		if (mColor!=0){
			this.txt_color.setText(mColorName);
			txt_color.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
		}
		if (mTypeId!=0){
			this.txt_category.setText(mTypeName);
			txt_category.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
		}
		if (!TextUtils.equals(mLocationName, NO_CARINFO_LIMIT)){
			this.txt_city.setText(mLocationName);
			txt_city.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
		}
	}
	@Override
	protected void fillStaticUI() {
		rangebar_price.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

			// Every index change updates the labels and state and issues a new count request.
			@Override
			public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
				displayRangeText(leftThumbIndex, rightThumbIndex);
				sprice = leftThumbIndex;
				bprice = rightThumbIndex;
				getCarSourceCount();
			}
		});

		brandMainAdapter = new PinnedMainAdapter(this);
		brandAdapter = new CarSourceFilterBrandAdapter(this);
		slidingdrawer1.setView(handle1, content1);
		slidingdrawer2.setView(handle2, content2);

		txt_second_list_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				slidingdrawer2.animateClose();
			}});

		// Dispatches on currentEdit because list1 shows a different adapter in each mode.
		// EDIT_NONE falls through to the default branch and ignores the tap.
		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (currentEdit) {
				case EDIT_BRAND:
					// Position 0 is the "no limit" header row, which also clears any series
					// choice.
					if(position==0){//不限
						mBrandId = 0;
						mCarName = NO_CARINFO_LIMIT;
						mSeriesId = 0;
						filterListHeaderViewTxt.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
						filterListHeaderViewTxtCheck.setVisibility(View.VISIBLE);

						txt_brand.setText(mCarName);
						txt_brand.setTextColor(DisplayTools.getColor(R.color.gray_cccccc));
						if (brandAdapter!=null && brandMainAdapter!=null){
							brandAdapter.setSelectedId(0);
							brandAdapter.notifyDataSetChanged();
							brandMainAdapter.notifyDataSetChanged();
						}
						slidingdrawer1.animateClose();
					}else{
						// Subtracting one skips the header row. Picking a brand resets mSeriesId
						// to 0, so an earlier series never outlives a brand change.
						BrandEntity brandEntity = (BrandEntity)brandMainAdapter.getItem(position-1);
						mBrandId = brandEntity.getBrandId();
						mCarName = brandEntity.getBrandName();
						mSeriesId = 0;
						txt_second_list_back.setText("返回品牌");
						filterListHeaderViewTxt.setTextColor(DisplayTools.getColor(R.color.gray_333333));
						filterListHeaderViewTxtCheck.setVisibility(View.GONE);

						txt_brand.setText(mCarName);
						txt_brand.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
						if (brandAdapter!=null && brandMainAdapter!=null){
							brandAdapter.setSelectedId(brandEntity.getBrandId());
							brandAdapter.notifyDataSetChanged();
							brandMainAdapter.notifyDataSetChanged();
						}
						slidingdrawer1.animateClose();
					}
					break;
				case EDIT_VERSION:
					currentEdit = EDIT_NONE;
					// versions has no header, so position indexes it directly. Position 0 is shown
					// through clearText.
					mGuigeName = versions.get(position).name;
					mGuigeId = versions.get(position).id;
					txt_spec.setText(mGuigeName);
					if (position==0){
						clearText(txt_spec);
					}else{
						txt_spec.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
					}
					if (adapter!=null){
						adapter.setSelectedId(mGuigeId);
						adapter.notifyDataSetChanged();
					}
					slidingdrawer1.animateClose();
					break;
				case EDIT_COLOR:
					currentEdit = EDIT_NONE;
					// Same rule as spec: position 0 of colors is shown through clearText.
					mColor = colors.get(position).id;
					mColorName = colors.get(position).name;

					if (position==0){
						clearText(txt_color);
					}else{
						txt_color.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
					}
					txt_color.setText(mColorName);

					if (adapter!=null){
						adapter.setSelectedId(mColor);
						adapter.notifyDataSetChanged();
					}
					slidingdrawer1.animateClose();
					break;
				case EDIT_TYPE:
					currentEdit = EDIT_NONE;
					// Same rule again for types: position 0 is shown through clearText.
					mTypeId = types.get(position).id;
					mTypeName = types.get(position).name;
					if (position==0){
						clearText(txt_category);
					}else{
						txt_category.setText(mTypeName);
						txt_category.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
					}
					if (adapter!=null){
						adapter.setSelectedId(mTypeId);
						adapter.notifyDataSetChanged();
					}
					slidingdrawer1.animateClose();
					break;
				case EDIT_CITY:
					// proviceList is indexed directly, and area ID 0 marks the "no limit" entry.
					AreaEntity areaProvince = proviceList.get(position);
					if (areaProvince.getAreaId()==0){//不限
						currentEdit = EDIT_NONE;
						mProvinceId = 0;
						mCityId = 0;
						slidingdrawer1.animateClose();
						mLocationName = NO_CARINFO_LIMIT;
						clearText(txt_city);
					}else if (areaProvince.getAreaId()==2||areaProvince.getAreaId()==3||areaProvince.getAreaId()==4||areaProvince.getAreaId()==5){//直接辖市
						currentEdit = EDIT_NONE;
						mProvinceId = areaProvince.getAreaId();
						mCityId = 0;
						mLocationName = areaProvince.getName();
						slidingdrawer1.animateClose();
						txt_city.setText(mLocationName);
						txt_city.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
					}else{
						// For other provinces the province is kept with city 0 even if the user
						// backs out. currentEdit stays EDIT_CITY so list2's listener handles the
						// city tap.
						mProvinceId = areaProvince.getAreaId();
						mCityId = 0;
						mLocationName = areaProvince.getName();
						txt_city.setText(mLocationName);
						txt_city.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));

						txt_second_list_back.setText("返回省份");
						//选择城市
						cityAdapter = new CarSourceFilterCityAdapter();
						// The city list is fetched again for each province tapped, and list2's
						// listener reads this same cityList.
						cityList = AreaParser.getCityList(mProvinceId);
						cityAdapter.setList(cityList);
						cityAdapter.setSelectedId(mCityId);
						list2.setAdapter(cityAdapter);
						slidingdrawer2.animateOpen();
					}
					if (provinceAdapter!=null){
						provinceAdapter.setSelectedId(areaProvince.getAreaId());
						provinceAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		});
		// After any tap both drawers close and currentEdit resets. Choosing ID 0 (the "不限" series
		// row or a city with ID 0) keeps the brand or province name as the displayed text.
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (currentEdit) {
					case EDIT_BRAND:
						if (!CollectionsWrapper.isEmpty(seriesDataList)){
							SeriesEntity seriesEntity = seriesDataList.get(position);
							mSeriesId = seriesEntity.getSeriesId();
							if (mSeriesId!=0){
								mCarName = seriesEntity.getSeriesName();
								txt_brand.setText(mCarName);
								txt_brand.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
							}

							if (seriesAdapter!=null){
								seriesAdapter.setSelectedId(mSeriesId);
								seriesAdapter.notifyDataSetChanged();
							}
						}
						break;
					case EDIT_CITY:
						if (!CollectionsWrapper.isEmpty(cityList)){
							AreaEntity areaCity = cityList.get(position);
							mCityId = areaCity.getAreaId();
							if (mCityId!=0){
								mLocationName = areaCity.getName();
								txt_city.setText(mLocationName);
								txt_city.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
							}
							if (cityAdapter!=null){
								cityAdapter.setSelectedId(mCityId);
								cityAdapter.notifyDataSetChanged();
							}
						}
						break;
					default:
						break;
				}
				currentEdit = EDIT_NONE;
				slidingdrawer1.animateClose();
				slidingdrawer2.animateClose();
			}
		});

		// Removing the brand header here keeps later spec, color, type and city lists free of the
		// one-row offset. Each close also refreshes the count.
		slidingdrawer1.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				slidingdrawer1.setVisibility(View.GONE);
				if(filterListHeaderView!=null){//移除header
					list1.removeHeaderView(filterListHeaderView);
					filterListHeaderView = null;
				}
				getCarSourceCount();
				drawerbg.setVisibility(View.GONE);
				letterview.setVisibility(View.GONE);
			}
		});
		slidingdrawer1.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				drawerbg.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Defaults are persisted immediately, so leaving through close() afterwards still leaves the
	 * reset condition in SPHelper. txt_count stays unclickable until the next count response
	 * re-enables it.
	 */
	private void resetRequestParam() {
		this.sprice = 0;
		this.bprice = 301;
		mBrandId = 0;
		mSeriesId = 0;
		mColor = 0;
		mGuigeId = 0;
		mProvinceId = 0;
		mCityId = 0;
		mTypeId = 0;

		mGuigeName = NO_CARINFO_LIMIT;
		mColorName = NO_CARINFO_LIMIT;
		mTypeName = NO_CARINFO_LIMIT;
		mLocationName = NO_CARINFO_LIMIT;
		mCarName = NO_CARINFO_LIMIT;
		putFilterToLocal();

		currentEdit = EDIT_NONE;

		rangebar_price.setThumbIndices(0, 301);
		txt_count.setClickable(false);
		txt_count.setText("查看车源");
		txt_price.setText("不限");
		clearText(txt_brand);
		clearText(txt_spec);
		clearText(txt_color);
		clearText(txt_category);
		clearText(txt_city);
		closeSlider();
	}
	/**关闭两个slider*/
	private void closeSlider(){
		if (slidingdrawer2.isOpened()){
			slidingdrawer2.animateClose();
		}
		if (slidingdrawer1.isOpened()){
			slidingdrawer1.animateClose();
		}
	}
	/**
	 * FilterCarSourceUtil supplies the fixed option lists for colors, body types and specs.
	 */
	private void initCategorys() {
		colors = FilterCarSourceUtil.getColors();
		types = FilterCarSourceUtil.getTypes();
		versions = FilterCarSourceUtil.getVersion();
		proviceList = AreaParser.getProviceList(true);
	}

	/**
	 * Shows "不限" in the grey used for unselected fields; the select branches use this for position
	 * 0.
	 */
	private void clearText(TextView textView) {
		textView.setText("不限");
		textView.setTextColor(DisplayTools.getColor(R.color.gray_cccccc));
	}
	/**
	 * The response is handled in onRequestSucceed under CAR_SOURCE_COUNT. The color ID is passed
	 * as a string, matching its stored form.
	 */
	private void getCarSourceCount(){
		doGetRequest(RequestCodeConstants.CAR_SOURCE_COUNT,
				UrlHelper.makeCarSourceCount(sprice, bprice, mBrandId, mSeriesId, mGuigeId,
						mColor + "", mCityId, mTypeId, mProvinceId), CarSourceParseNew2.class);
	}
	/**
	 * 	选择品牌时列表添加的 header
	 */
	View filterListHeaderView;
	/** 获取品牌列表 */
	private void getBrandList(){
		// The result fills brandMap and the brand lists in onRequestSucceed. Until it arrives,
		// selectBrand shows an empty list.
		doGetRequest(RequestCodeConstants.BRAND_LIST, UrlHelper.makeBrandListUrl(), HomeBrandParser.class);
	}
	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		// Shows the count and re-enables txt_count, which resetRequestParam disabled.
		if (requestCode==RequestCodeConstants.CAR_SOURCE_COUNT){
			CarSourceNew2Entity countEntity = (CarSourceNew2Entity)responseEntity.getResult();
			txt_count.setText("查看"+countEntity.getCount()+"条车源");
			txt_count.setClickable(true);
		}else if(requestCode == RequestCodeConstants.BRAND_LIST){  //品牌列表
			Map<String, ArrayList<BrandEntity>> brandMap_temp = (Map<String, ArrayList<BrandEntity>>) responseEntity.getResult();
			// putAll merges into the existing map. brandDataList and the adapter sections are then
			// rebuilt from the whole map, so both keep the same order searchIndex walks.
			this.brandMap.putAll(brandMap_temp);

			brandDataList.clear();
			brandMainAdapter.clear();
			for (Map.Entry<String, ArrayList<BrandEntity>> m : brandMap.entrySet()) {
				ArrayList<BrandEntity> carlist = m.getValue();
				brandDataList.addAll(carlist);
				brandMainAdapter.addSection(m.getKey(), carlist.size());
			}
			brandMainAdapter.notifyDataSetChanged();
		}else if(requestCode == RequestCodeConstants.SERIES_LIST){ //车系
			// Prepends a synthetic ID 0 "不限" entry, so position 0 of list2 means no series
			// restriction. seriesAdapter was created in onClick before this request was sent.
			seriesDataList.clear();
			SeriesEntity seriesEntity = new SeriesEntity();
			seriesEntity.setSeriesId(0);
			seriesEntity.setSeriesName(NO_CARINFO_LIMIT);
			seriesDataList.add(seriesEntity);
			seriesDataList.addAll((ArrayList<SeriesEntity>)responseEntity.getResult());
			seriesAdapter.setSelectedId(0);
			seriesAdapter.setList(seriesDataList);
			seriesAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		// Every failed request, whether count, brand or series, ends in the same toast.
		toastException();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// The BrandEntity comes from the clicked view's tag. The series drawer opens on the
			// previous seriesDataList until the SERIES_LIST response clears and refills it. The
			// brand is recorded at once with series reset to 0.
			case R.id.txt_serial:{// 车系
				BrandEntity item = (BrandEntity)v.findViewById(R.id.txt_serial).getTag();
				seriesAdapter = new CarSourceFilterSerialAdapter();
				seriesAdapter.setList(seriesDataList);
				list2.setAdapter(seriesAdapter);
				slidingdrawer2.animateOpen();
				doGetRequest(RequestCodeConstants.SERIES_LIST, UrlHelper.makeSeriesListUrl(item.getBrandId()),
						SeriesParser.class);

				mBrandId = item.getBrandId();
				mSeriesId = 0;
				mCarName = item.getBrandName();
				filterListHeaderViewTxt.setTextColor(DisplayTools.getColor(R.color.gray_333333));
				filterListHeaderViewTxtCheck.setVisibility(View.GONE);

				txt_brand.setText(mCarName);
				txt_brand.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));

				if (brandAdapter!=null && brandMainAdapter!=null){
					brandAdapter.setSelectedId(mBrandId);
					brandAdapter.notifyDataSetChanged();
					brandMainAdapter.notifyDataSetChanged();
				}
			}break;
			default:
				break;
		}
	}
}
