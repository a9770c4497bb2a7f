/*
 * Shows the app's label and version name, and closes when the back view is tapped.
 */
package com.auto.topcars.ui.setting.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener
{
	/** 返回 */
	private TextView ivback;

	/** 应用名称 */
	private TextView tvappname;

	/** 版本号 */
	private TextView tvversion;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_activity);
	}

	@Override
	protected void fillStaticUI()
	{
		// Runs the base class's own static setup before this screen finds its views.
		super.fillStaticUI();

		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		tvappname = (TextView) findViewById(R.id.tvappname);
		// Reads the label from the application info, so the screen shows whatever name the package
		// declares.
		tvappname.setText(getApplicationInfo().loadLabel(getPackageManager()));

		tvversion = (TextView) findViewById(R.id.tvversion);
		// Starts empty, so a failed lookup still shows the "版本号: " prefix with nothing after it.
		String versionName = "";
		try
		{
			// Looks up this app's own package. Flags 0 asks for no extra data beyond versionName.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		tvversion.setText("版本号: " + versionName);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivback:
			finish();
			break;
		}
	}
}
