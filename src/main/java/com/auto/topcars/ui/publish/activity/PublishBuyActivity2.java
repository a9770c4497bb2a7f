/*
 * Screen that shows one fragment and a back control. On first creation it builds the fragment,
 * passes it the launching intent's extras as its arguments and adds it to the container; the back
 * control closes the screen.
 */
package com.auto.topcars.ui.publish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.ui.publish.fragment.PublishBuyFragment;

/**
 * 发求购/修改求购：承载PublishBuyFragment，intent的extras（isfrommysellbuy、buyentity）原样作为fragment参数
 */
public class PublishBuyActivity2 extends BaseActivity implements View.OnClickListener {

	private TextView ivback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_buy_host_activity);
		// A restored activity gets its fragment back from the FragmentManager.
		if (savedInstanceState == null) {
			PublishBuyFragment fragment = PublishBuyFragment.newInstance();
			// getExtras returns null when the intent carries no extras, and the fragment then gets
			// null arguments.
			fragment.setArguments(getIntent().getExtras());
			addFragment(R.id.container, fragment);
		}
	}

	@Override
	protected void fillStaticUI() {
		super.fillStaticUI();
		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivback:
				// finish closes this screen without setting a result.
				finish();
				break;
		}
	}
}
