/*
 * Shows a paged message thread with one member and lets the user send a new message to that
 * member. fillStaticUI loads page 1, and a pull on PullView loads the next page and puts those
 * messages in front of the ones already shown. Each request carries one of three request codes,
 * and onRequestSucceed and onRequestError use that code to decide which UI to update. pageIndex
 * and pageTotal are shared by all these paths: pageIndex is the highest page loaded so far, and
 * pageTotal is the page count from the most recent list response.
 */
package com.auto.topcars.ui.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.jsonParser.MyChartParser;
import com.auto.topcars.jsonParser.NoResultParser;
import com.auto.topcars.ui.mine.adapter.MineChartAdapter;
import com.auto.topcars.ui.mine.entity.MessageEntity;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.PullView;

import java.util.ArrayList;

public class MyChartActivity extends BaseActivity implements View.OnClickListener, PullView.UpdateHandle {

	/**
	 * Request codes that route each response; they must stay distinct from one another.
	 */
	public static final int ListRequest = 1000;
	public static final int ListMoreRequest = 1100;
	public static final int SendMessage = 1200;

	private TextView ivback;
	private TextView tvtitle;
	private PullView pullView;
	private ListView lvchart;
	private TextView tvsend;
	private MineChartAdapter chartAdapter;
	private EditText etcontent;

	/**
	 * Read from the "memberid" extra and 0 when that extra is absent; it is used both as the
	 * thread to fetch and as the send recipient.
	 */
	private int mMemberId;
	private View loading;

	/**
	 * Starts at 1 and only goes up after a successful ListMoreRequest, so a failed load leaves it
	 * unchanged and the next pull asks for the same page again.
	 */
	private int pageIndex = 1;
	private int pageTotal = 1;

	/**
	 * Handed to the adapter once; every later change to it is followed by notifyDataSetChanged so
	 * the ListView shows the change.
	 */
	private ArrayList<MessageEntity> mChartDataList = new ArrayList<MessageEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMemberId = getIntent().getIntExtra("memberid", 0);
		setContentView(R.layout.mine_chat_activity);
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		loading = findViewById(R.id.loading);
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		tvtitle = (TextView) findViewById(R.id.tvtitle);

		// Only the member id 999999 changes the title; every other id keeps the title from the
		// layout.
		if (mMemberId == 999999) {
			tvtitle.setText("联系管理员");
		}

		pullView = (PullView) findViewById(R.id.pullview);
		pullView.setUpdateHandle(this);
		lvchart = (ListView) findViewById(R.id.lvchart);
		tvsend = (TextView) findViewById(R.id.tvsend);
		tvsend.setOnClickListener(this);
		etcontent = (EditText) findViewById(R.id.etcontent);

		chartAdapter = new MineChartAdapter(this);
		lvchart.setAdapter(chartAdapter);
		chartAdapter.setList(mChartDataList);

		getChartList(ListRequest, pageIndex, true);
	}

	/**
	 * The pageIndex parameter hides the field, so the field is not changed here; only the success
	 * handler advances it.
	 */
	public void getChartList(int action, int pageIndex, boolean isShowLoading) {
		if (isShowLoading) {
			loading.setVisibility(View.VISIBLE);
		}
		doGetRequest(action,
				UrlHelper.makeChartContentList(mMemberId, pageIndex), MyChartParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
		super.onRequestSucceed(requestCode, responseEntity, objs);
		loading.setVisibility(View.GONE);

		switch (requestCode) {
		case ListRequest: {
			@SuppressWarnings("unchecked")
			BaseDataResult<MessageEntity> ret = (BaseDataResult<MessageEntity>) responseEntity
					.getResult();
			pageTotal = ret.getPageCount();
			mChartDataList.clear();
			mChartDataList.addAll(ret.getResourceList());
			chartAdapter.notifyDataSetChanged();
			// After a full reload the list scrolls to its last row.
			lvchart.setSelection(lvchart.getCount() - 1);
			pullView.endUpdate("");
		}
			break;
		case ListMoreRequest: {
			// For example, with pageIndex 1 a pull requests page 2, and pageIndex becomes 2 only
			// when that response arrives.
			pageIndex++;
			@SuppressWarnings("unchecked")
			BaseDataResult<MessageEntity> ret = (BaseDataResult<MessageEntity>) responseEntity
					.getResult();
			pageTotal = ret.getPageCount();
			// Inserting at index 0 puts the older page before the rows already shown, and
			// setSelection(0) then moves the view to those new rows.
			mChartDataList.addAll(0, ret.getResourceList());
			chartAdapter.notifyDataSetChanged();
			lvchart.setSelection(0);
			// The pull indicator has to be ended on both success and error, or it stays in its
			// updating state.
			pullView.endUpdate("");
		}
			break;
		case SendMessage: {
			etcontent.setText("");
			// Clears the input only on success, then reloads page 1, replacing the list so the sent
			// message appears.
			getChartList(ListRequest, pageIndex = 1, true);
		}
			break;
		}
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		super.onRequestError(requestCode, returnCode, message, objs);
		loading.setVisibility(View.GONE);

		toastException();
		switch (requestCode) {
		case ListRequest:
			pullView.endUpdate("");
			break;
		case ListMoreRequest:
			pullView.endUpdate("");
			break;
		// A failed send leaves the typed text in etcontent so the user can send it again.
		case SendMessage:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish();
			break;
		case R.id.tvsend: {
			loading.setVisibility(View.VISIBLE);
			StringHashMap params = new StringHashMap();
			// The recipient id is sent as a string built by concatenation.
			params.put("ruid", "" + mMemberId);
			params.put("content", etcontent.getText().toString());
			doPostRequest(SendMessage, UrlHelper.makeSendMessage(), params, NoResultParser.class);
		}
			break;
		}
	}

	@Override
	public void onUpdate() {
		// With pageTotal 3, pulls request pages 2 and 3; after that pageIndex is 3, so this branch
		// shows a toast and no request is sent.
		if (pageIndex >= pageTotal) {
			toast("已经是最后一页");
			// The pull is ended 1000 ms later rather than at once.
			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullView.endUpdate("");
				}
			}, 1000);
		} else {
			getChartList(ListMoreRequest, pageIndex + 1, false);
		}
	}
}
