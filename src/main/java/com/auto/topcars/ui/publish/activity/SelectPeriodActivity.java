/*
 * Lets the user pick how long a purchase request stays valid from three fixed rows, and passes the
 * id that came in with the intent to the adapter as the current choice. A tap returns that row's
 * SelectEntity to the caller and closes the screen. The back view closes without setting a result,
 * so the caller gets RESULT_CANCELED.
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
import com.auto.topcars.ui.publish.adapter.SelectAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;

import java.util.ArrayList;

/**
 * 选择求购有效期：读"import_type"（当前选中的有效期id），返回RESULT_OK和"data"（SelectEntity）。
 * id即发布时的useful_time：1 = 1天，2 = 3天，3 = 7天
 */
public class SelectPeriodActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView ivback;
	private ListView lvselect;
	private SelectAdapter selectAdapter;
	private ArrayList<SelectEntity> mSelectList = new ArrayList<SelectEntity>();
	private int mSelectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the extra is absent, and 0 is not among the ids 1, 2 and 3 added
		// below.
		mSelectId = getIntent().getIntExtra("import_type", 0);
		setContentView(R.layout.publish_select_period_activity);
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
		// The adapter shows these rows in the order they are added.
		mSelectList.add(new SelectEntity(1, "1天"));
		mSelectList.add(new SelectEntity(2, "3天"));
		mSelectList.add(new SelectEntity(3, "7天"));
		selectAdapter.setList(mSelectList);
		// Redraws the rows once the list has been handed over.
		selectAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's own entity is returned; SelectEntity is Serializable, so putExtra can carry
		// it.
		SelectEntity selectEntity = (SelectEntity) selectAdapter.getItem(position);
		Intent it = new Intent();
		it.putExtra("data", selectEntity);
		// setResult must come before finish, or the caller would not receive it.
		setResult(RESULT_OK, it);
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
