/*
 * Hosts the app's four main screens as tabs of a TabActivity, each tab launching its own activity,
 * with a custom MenuBar alongside. Tabs are added in the order home, dealer, carservice, mine, so
 * their indices run from 0 to 3. changeScreen moves the menu bar selection and the current tab
 * together. Back asks for confirmation before finishing, and destroying this activity ends the
 * whole process.
 */
package com.auto.topcars.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.auto.topcars.R;
import com.auto.topcars.ui.carservise.CarServiceActivity;
import com.auto.topcars.ui.home.activity.FindSourceActivity;
import com.auto.topcars.ui.home.activity.HomeActivity;
import com.auto.topcars.ui.mine.activity.MineActivity;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.MenuBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends TabActivity {

	private MenuBar menuBar;
	private TabHost mHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		menuBar = (MenuBar) findViewById(R.id.menubar);
		menuBar.setBaseActivity(this);
		mHost = getTabHost();

		Intent homeIntent = new Intent();
		homeIntent.setClass(this, HomeActivity.class);
		mHost.addTab(buildTabSpec("home", 0,
				R.drawable.menu_home_xml, homeIntent));

		Intent sourceIntent = new Intent();
		// The source tab starts with no filter: ids of 0 and empty names.
		sourceIntent.putExtra("starid", 0);
		sourceIntent.putExtra("brandid", 0);
		sourceIntent.putExtra("brandname", "");
		sourceIntent.putExtra("seriesid", 0);
		sourceIntent.putExtra("seriesname", "");
		sourceIntent.putExtra("specid", 0);
		sourceIntent.putExtra("specname", "");
		sourceIntent.setClass(this, FindSourceActivity.class);
		mHost.addTab(buildTabSpec("dealer", 0,
				R.drawable.menu_home_xml, sourceIntent));

		Intent serviceIntent = new Intent();
		serviceIntent.setClass(this, CarServiceActivity.class);
		mHost.addTab(buildTabSpec("carservice", 0,
				R.drawable.menu_home_xml, serviceIntent));

		Intent mineIntent = new Intent();
		mineIntent.setClass(this, MineActivity.class);
		mHost.addTab(buildTabSpec("mine", 0,
				R.drawable.menu_home_xml, mineIntent));

		// Highlights index 0, the home tab, to match the TabHost's initial tab.
		menuBar.setOnSelected(0);

		// The update check runs on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
	}

	/**
	 * resLabel is not used: every indicator gets an empty label and only the icon.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			Intent content) {
		return mHost
				.newTabSpec(tag)
				.setIndicator("", getResources().getDrawable(resIcon))
				.setContent(content);
	}

	public void changeScreen(int screenIndex) {
		menuBar.setOnSelected(screenIndex);
		mHost.setCurrentTab(screenIndex);
	}

	public void finishAPP() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Analytics are told the process is ending before System.exit stops it, since nothing runs
		// after exit.
		MobclickAgent.onKillProcess(this);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press shows the dialog; held-key repeats skip it.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			ConfirmDialog dialog = new ConfirmDialog(this,
					R.style.confirmDialogStyle);
			dialog.setInfo("温馨提示", "确定要退出吗?");
			dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

				@Override
				public void onOkClick() {
					MainActivity.this.finish();
				}

				@Override
				public void onCancelClick() {

				}
			});
			dialog.show();
		}
		// Every back event, repeat or not, is consumed here, so the default back handling never
		// finishes the activity without the dialog. Other keys go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
