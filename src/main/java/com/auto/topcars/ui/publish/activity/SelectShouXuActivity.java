/*
 * Lets the user pick a paperwork option from rows read out of BaseInfoDb, and passes the id that
 * came in with the intent to the adapter as the current choice. A tap returns that row's
 * SelectEntity under the key "shouxu" and closes the screen. The back view closes without a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.db.BaseInfoDb;
import com.auto.topcars.ui.publish.adapter.SelectAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;

import java.util.ArrayList;

/**
 * 选择手续：读"shouxuid"（当前选中的id），返回RESULT_OK和"shouxu"（SelectEntity）
 */
public class SelectShouXuActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView ivback;
	private ListView lvselect;
	private SelectAdapter selectAdapter;
	private ArrayList<SelectEntity> mSelectList = new ArrayList<SelectEntity>();
	private int mSelectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the caller sends no current id.
		mSelectId = getIntent().getIntExtra("shouxuid", 0);
		setContentView(R.layout.publish_select_shouxu_activity);
	}

	@Override
	protected void fillStaticUI() {
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		lvselect = (ListView) findViewById(R.id.lvselect);
		lvselect.setOnItemClickListener(this);
		selectAdapter = new SelectAdapter(this);
		// fillStaticUI reads mSelectId, so onCreate must set it before fillStaticUI runs.
		selectAdapter.setSelectId(mSelectId);
		lvselect.setAdapter(selectAdapter);
		// 手续 rows (关单/商检/手续齐全) are BaseInfoDb category 4.
		mSelectList.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.ShouXu));
		// The list field starts empty, so the adapter holds exactly the rows the search returned.
		// An empty result gives an empty list.
		selectAdapter.setList(mSelectList);
		selectAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectEntity selectEntity = (SelectEntity) selectAdapter.getItem(position);
		Intent it = new Intent();
		// The reply key "shouxu" is not the request key "shouxuid", so callers must read it under
		// this name.
		it.putExtra("shouxu", selectEntity);
		setResult(RESULT_OK, it);
		// Sets the result before finishing, so the caller receives RESULT_OK along with the
		// entity.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivback:
				finish();
				break;
		}
	}
}
