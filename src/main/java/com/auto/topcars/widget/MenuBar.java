/*
 * Shows a four-tab menu bar inflated from the menubar layout, where each tab is a clickable
 * RelativeLayout holding an icon and a label. A tap clears the selected flag on every tab, marks
 * the tapped tab's icon and label as selected, and tells the MainActivity given through
 * setBaseActivity to switch to that tab's screen index. setOnSelected applies the same
 * highlighting from code but does not notify the activity.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.ui.MainActivity;

public class MenuBar  extends LinearLayout implements android.view.View.OnClickListener {
	private ImageView iv1, iv2, iv3, iv4;
	private RelativeLayout layout1, layout2, layout3, layout4;
	private TextView tv1, tv2, tv3, tv4;
	/**
	 * Receives changeScreen calls from onClick. It must be set before the first tap, because
	 * onClick calls it without a null check.
	 */
	private MainActivity baseActivity;
	public MenuBar(Context context) {
		super(context);
		init();
	}

	public MenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	
	public void init(){
		// Inflating with this view as the root makes the four tabs children of the bar, so the
		// findViewById lookups below search the inflated content.
		LayoutInflater.from(getContext()).inflate(R.layout.menubar,this);
		
		layout1 = (RelativeLayout)findViewById(R.id.layout1);
		layout1.setOnClickListener(this);
		iv1 = (ImageView) findViewById(R.id.iv1);
		tv1 = (TextView) findViewById(R.id.tv1);
		layout2 = (RelativeLayout)findViewById(R.id.layout2);
		layout2.setOnClickListener(this);
		
		iv2 = (ImageView) findViewById(R.id.iv2);
		tv2 = (TextView) findViewById(R.id.tv2);

		layout3 = (RelativeLayout)findViewById(R.id.layout3);
		layout3.setOnClickListener(this);
		iv3 = (ImageView) findViewById(R.id.iv3);
		tv3 = (TextView) findViewById(R.id.tv3);

		layout4 = (RelativeLayout)findViewById(R.id.layout4);
		layout4.setOnClickListener(this);
		iv4 = (ImageView) findViewById(R.id.iv4);
		tv4 = (TextView) findViewById(R.id.tv4);
		
	}
	
	
	public void setBaseActivity(MainActivity baseActivity) {
		this.baseActivity = baseActivity;
	}
	
	
	
	/**
	 * Positions 0 to 3 map to the first through fourth tab. Any other value leaves all tabs
	 * unselected after the reset.
	 */
	public void setOnSelected(int pos){
		initImageViewBackground();
		switch (pos) {
		case 0:
			iv1.setSelected(true);
			tv1.setSelected(true);
			break;
		case 1:
			iv2.setSelected(true);
			tv2.setSelected(true);
			break;
		case 2:
			iv3.setSelected(true);
			tv3.setSelected(true);
			break;
		case 3:
			iv4.setSelected(true);
			tv4.setSelected(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		initImageViewBackground();
		// Each of the four registered layouts sets its own index below, so this default of 0
		// applies only to an unmatched id.
		int screenIndex = 0;
		switch (v.getId()) {
		case R.id.layout1:
			iv1.setSelected(true);
			tv1.setSelected(true);
			screenIndex = 0;
			break;
		case R.id.layout2:
			iv2.setSelected(true);
			tv2.setSelected(true);
			screenIndex = 1;
			break;
		case R.id.layout3:
			iv3.setSelected(true);
			tv3.setSelected(true);
			screenIndex = 2;
			break;
		case R.id.layout4:
			iv4.setSelected(true);
			tv4.setSelected(true);
			screenIndex = 3;
			break;

		}
		
		baseActivity.changeScreen(screenIndex);
	}

	/**
	 * Clears the selected flag on all four icons and labels, so at most one tab shows as selected
	 * after a select call.
	 */
	private void initImageViewBackground() {
		iv1.setSelected(false);
		tv1.setSelected(false);
		iv2.setSelected(false);
		tv2.setSelected(false);
		iv3.setSelected(false);
		tv3.setSelected(false);
		iv4.setSelected(false);
		tv4.setSelected(false);
	}
	
	
}
