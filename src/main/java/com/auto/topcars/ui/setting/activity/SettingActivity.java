/*
 * Settings screen where each row is wired in fillStaticUI to onClick, which dispatches on the view
 * id. The actions are dialing, password change, sharing, feedback chat, cache clearing, update
 * check, about page and logout. On every resume a background thread measures the image cache
 * folder and posts the size to mHandler, which updates the size label on the main thread. Logout
 * resets the stored member fields and finishes with RESULT_OK. Activity results are forwarded to
 * the share helper.
 */
package com.auto.topcars.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.data.Constants;
import com.auto.topcars.ui.mine.activity.ChangePwdActivity;
import com.auto.topcars.ui.mine.activity.MyChartActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.ClearCacheTask;
import com.auto.topcars.utils.SPHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.utils.SystemHelper;
import com.auto.topcars.utils.UMShareHelper;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.ConfirmTelDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{
	/** 返回 */
	private TextView ivback;

	/** 拨打电话 */
	private View tellayout;

	/** 更改密码 */
	private RelativeLayout pwdlayout;

	/** 意见反馈 */
	private RelativeLayout feedbacklayout;

	/** 清除缓存 */
	private RelativeLayout cachelayout;
	/**
	 * Shows the formatted image cache size. It is refreshed by mHandler after each resume and is
	 * also handed to ClearCacheTask.
	 */
	private TextView tvcachesize;

	/** 关于 */
	private RelativeLayout aboutlayout;

	/** 推荐给朋友 */
	private View sharelayout;

	/** 检测新版本 */
	private View newversionlayout;

	/** 退出登录 */
	private TextView tvlogout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
	}

	@Override
	protected void fillStaticUI()
	{
		super.fillStaticUI();

		ivback = (TextView) findViewById(R.id.ivback);
		ivback.setOnClickListener(this);

		tvlogout = (TextView) findViewById(R.id.tvlogout);
		tvlogout.setOnClickListener(this);
		// The member name is read from SPUserHelper, with an empty default when none is stored.
		tvlogout.setText("退出登录("
				+ SPUserHelper.getInstance().getString("MemberName", "")
				+ ")");

		pwdlayout = (RelativeLayout) findViewById(R.id.pwdlayout);
		pwdlayout.setOnClickListener(this);

		feedbacklayout = (RelativeLayout) findViewById(R.id.feedbacklayout);
		feedbacklayout.setOnClickListener(this);

		cachelayout = (RelativeLayout) findViewById(R.id.cachelayout);
		cachelayout.setOnClickListener(this);
		tvcachesize = (TextView) findViewById(R.id.tvcachesize);

		aboutlayout = (RelativeLayout) findViewById(R.id.aboutlayout);
		aboutlayout.setOnClickListener(this);

		sharelayout = findViewById(R.id.sharelayout);
		sharelayout.setOnClickListener(this);

		newversionlayout = findViewById(R.id.newversionlayout);
		newversionlayout.setOnClickListener(this);

		tellayout = findViewById(R.id.tellayout);
		tellayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivback:
			finish();
			break;

		case R.id.tellayout:// 拨打电话
			// The dialog shows the number and dials the same number only on OK. Cancel does
			// nothing.
			ConfirmTelDialog confirmTelDialog = new ConfirmTelDialog(this,
					R.style.confirmDialogStyle);
			confirmTelDialog.setTel("400-000-0000");
			confirmTelDialog.show();
			confirmTelDialog
					.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener()
					{
						@Override
						public void onOkClick()
						{
							AppHelper.makeCall(SettingActivity.this,
									"400-000-0000");
						}

						@Override
						public void onCancelClick()
						{

						}
					});
			break;

		case R.id.pwdlayout:
			Intent pwdIntent = new Intent();
			pwdIntent.setClass(this, ChangePwdActivity.class);
			startActivity(pwdIntent);
			break;

		case R.id.sharelayout:// 分享给朋友
			UMShareHelper.getInstance(this).shareMore(this);
			break;

		case R.id.feedbacklayout:
			Intent intent = new Intent(this, MyChartActivity.class);
			intent.putExtra("memberid", 999999);
			startActivity(intent);
			break;

		case R.id.cachelayout:
			ConfirmDialog confirmDialog = new ConfirmDialog(this,
					R.style.confirmDialogStyle);
			// ClearCacheTask starts only after the user confirms, and it is given the size label.
			confirmDialog.setInfo("温馨提示", "确定清除缓存吗?");
			confirmDialog
					.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener()
					{
						@Override
						public void onOkClick()
						{
							new ClearCacheTask(SettingActivity.this,
									tvcachesize).execute("");
						}

						@Override
						public void onCancelClick()
						{

						}
					});
			confirmDialog.show();
			break;

		case R.id.newversionlayout:// 检测新版本
			// The toast appears right away because the check's result arrives later through the
			// update listener.
			Toast.makeText(this, "获取版本信息...", Toast.LENGTH_SHORT).show();
			// false means the result of every status handled in the listener is shown to the user.
			getNewVersion(false);
			break;

		case R.id.aboutlayout:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(this, AboutActivity.class);
			startActivity(aboutIntent);
			break;

		case R.id.tvlogout:
			ConfirmDialog logoutDialog = new ConfirmDialog(this,
					R.style.confirmDialogStyle);
			logoutDialog.setInfo("温馨提示", "确定要退出账号吗?");
			logoutDialog
					.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener()
					{
						@Override
						public void onOkClick()
						{
							// Each stored member field is reset to 0 or an empty string, and
							// SPHelper.clearRenzheng is also called before the screen returns
							// RESULT_OK to its caller.
							SPUserHelper.getInstance().commitInt("MemberID", 0);
							SPUserHelper.getInstance().commitString(
									"MemberName", "");
							SPUserHelper.getInstance()
									.commitInt("MemberType", 0);
							SPUserHelper.getInstance().commitInt("MemberIsPay",
									0);
							SPUserHelper.getInstance().commitString(
									"MemberPhone", "");
							SPUserHelper.getInstance().commitString(
									"MemberPhoto", "");
							SPUserHelper.getInstance().commitString(
									"MemberToken", "");
							SPHelper.clearRenzheng();
							setResult(Activity.RESULT_OK);
							finish();
						}

						@Override
						public void onCancelClick()
						{

						}
					});
			logoutDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Starts an update check and turns off the library's own popup, so the listener decides what
	 * to show. When isstart is true, every dialog and toast is suppressed. This screen only passes
	 * false.
	 */
	private void getNewVersion(final boolean isstart)
	{
		// 强制更新
		UmengUpdateAgent.forceUpdate(SettingActivity.this);
		// 如果不想直接弹出更新提示框,可以把更新提示方式设置成手动. (默认是自动)
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener()
		{
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo)
			{
				// Leaves the row tappable so another check can be started after any status.
				newversionlayout.setClickable(true);
				switch (updateStatus)
				{
				case 0: // has update
					if (!isstart)
					{
						UmengUpdateAgent.showUpdateDialog(
								SettingActivity.this, updateInfo);
					}
					break;
				case 1: // has no update
					if (!isstart)
					{
						Toast.makeText(SettingActivity.this, "暂未检测到新版本...",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case 2: // none wifi
					// This status shows the same message as the no-update case.
					if (!isstart)
					{
						Toast.makeText(SettingActivity.this, "暂未检测到新版本...",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case 3: // time out
					if (!isstart)
					{
						Toast.makeText(SettingActivity.this, "检测失败,请重试.",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so the share helper can complete its SSO sign-in handling.
		UMShareHelper.getInstance(this).setSsoHandler(requestCode, resultCode, data);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The size is measured again on each resume, so the label catches up after a return from
		// other screens.
		new cacheThread().start();
	}

	private final int CACHETEXT = 100;
	/**
	 * Runs on the main thread, which is the only place the size label may be touched. The worker
	 * thread posts its result here.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case CACHETEXT:
				// msg.obj holds the boxed long from obtainMessage and is parsed back through its
				// text. For example, 2048 becomes "2048" and then 2048L, which FormetFileSize
				// formats.
				long cache = Long.parseLong(msg.obj.toString());
				if (cache > 0)
				{
					tvcachesize.setText(SystemHelper.FormetFileSize(cache));
					tvcachesize.setVisibility(View.VISIBLE);
				}
				else
				{
					// With a size of zero the text is cleared, but visibility is left as it was.
					tvcachesize.setText("");
				}
				break;
			}
		}
	};

	/**
	 * Measuring the folder off the main thread keeps file walking from blocking the UI. Any
	 * exception is printed and no message is sent, so the label keeps its previous value.
	 */
	public class cacheThread extends Thread
	{
		public void run()
		{
			try
			{
				File destDir = new File(Constants.getAppPathImg());
				long cacheSize = SystemHelper.getFileSize(destDir);
				Message msg = mHandler.obtainMessage(CACHETEXT, cacheSize);
				mHandler.sendMessage(msg);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
