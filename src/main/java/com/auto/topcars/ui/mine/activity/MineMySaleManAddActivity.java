/*
 * Searches salesmen by the text typed into etsearch and lets the user add one from the results. A
 * tap on tvsearch posts the query, and a successful search replaces mDataList. Tapping a result
 * row asks for confirmation before an add request is posted. A successful add toasts and closes
 * the page, while a failure of either request only toasts. Both requests share the loading view,
 * which each response hides.
 */
package com.auto.topcars.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MineSalesManSearchListParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.mine.adapter.MineSalesManAdapter;
import com.auto.topcars.ui.mine.entity.SalesManEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * 我的业务员添加页面
 */
public class MineMySaleManAddActivity extends BaseActivity implements
		View.OnClickListener {

	// 搜索业务员
	private final int Search_Request = 100;
	// 添加业务员
	private final int Add_Request = 200;

	private TextView ivback;
	private EditText etsearch;
	private TextView tvsearch;
	private ListView lvsales;
	private MineSalesManAdapter salesAdapter;
	private View loading;
	/**
	 * Search results behind salesAdapter. Each successful search replaces them as a whole.
	 */
	private ArrayList<SalesManEntity> mDataList = new ArrayList<SalesManEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_salesman_add_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();

		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		etsearch = (EditText) findViewById(R.id.etsearch);
		tvsearch = (TextView) findViewById(R.id.tvsearch);
		tvsearch.setOnClickListener(this);
		lvsales = (ListView) findViewById(R.id.lvsales);
		// Item taps go to the confirm-and-add listener at the bottom of the class, not to onClick.
		lvsales.setOnItemClickListener(onItemClickListener);
		salesAdapter = new MineSalesManAdapter(this);
		lvsales.setAdapter(salesAdapter);
		salesAdapter.setList(mDataList);
		loading = findViewById(R.id.loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.tvsearch:
			String search = etsearch.getText().toString();
			// Only an exactly empty string is rejected. Text made only of spaces is still sent as
			// a search.
			if (search.equals("")) {
				toast("请输入姓名或手机号");
				return;
			}
			loading.setVisibility(View.VISIBLE);
			StringHashMap params = new StringHashMap();
			// The raw text goes out as seller_val. One field carries either a name or a phone
			// number, as the prompt above asks for.
			params.put("seller_val", search);
			doPostRequest(Search_Request,
					UrlHelper.makeSearchSalesUrl(), params,
					MineSalesManSearchListParser.class);
			break;
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode,
			ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		case Search_Request:
			// Each search replaces the earlier results and scrolls to the top. An empty result
			// just leaves the list blank.
			BaseDataResult<SalesManEntity> ret = (BaseDataResult<SalesManEntity>) responseEntity.getResult();
			mDataList.clear();
			mDataList.addAll(ret.getResourceList());
			salesAdapter.notifyDataSetChanged();
			lvsales.setSelection(0);
			break;
		// The page closes as soon as the server accepts the add.
		case Add_Request:
			toast("添加业务员成功,请等待业务员审核通过");
			finish();
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);
		switch (requestCode) {
		// A search failure uses the shared exception toast. An add failure gets its own retry
		// message and keeps the page open.
		case Search_Request:
			toastException();
			break;
		case Add_Request:
			toast("添加业务员失败，请重试");
			break;
		}
	}

	/**
	 * Created when the field is initialised, so it exists before fillStaticUI attaches it. It
	 * reads salesAdapter and loading only when a row is tapped.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			final SalesManEntity entity = (SalesManEntity) salesAdapter
					.getItem(position);
			ConfirmDialog dialog = new ConfirmDialog(
					MineMySaleManAddActivity.this,
					R.style.confirmDialogStyle);
			dialog.setInfo("温馨提示", "确定要添加该业务员吗?");
			dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

				@Override
				public void onOkClick() {
					loading.setVisibility(View.VISIBLE);
					StringHashMap param = new StringHashMap();
					// The chosen salesman's id is posted as seller_id. The entity also rides
					// along, but the Add_Request success branch does not read it.
					param.put("seller_id", "" + entity.getSalesId());
					doPostRequest(Add_Request,
							UrlHelper.makeMineSaleManAdd(), param,
							NoResultParser.class, entity);
				}

				@Override
				public void onCancelClick() {

				}
			});
			dialog.show();
		}
	};
}
