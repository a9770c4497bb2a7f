/*
 * Shares plain text through the system share chooser. An instance keeps no state, and getInstance
 * returns a new one on each call.
 */
package com.auto.topcars.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：用系统的分享菜单（ACTION_SEND）发文字。
 */
public class UMShareHelper {

	public static UMShareHelper getInstance(Activity activity) {
		return new UMShareHelper();
	}

	/**
	 * 分享一条信息；imageUrl不为空时附在文字后面。
	 */
	public void shareArticle(Activity activity, String content, String imageUrl) {
		// A null or empty imageUrl sends content alone. Otherwise the URL goes on its own line
		// after the content.
		String text = TextUtils.isEmpty(imageUrl) ? content : content + "\n" + imageUrl;
		share(activity, text);
	}

	/**
	 * 把应用分享给朋友
	 */
	public void shareMore(Activity activity) {
		CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
		// The app's label is inserted into the recommendation text.
		share(activity, "我在用" + appName + "找进口车，推荐给你。");
	}

	/**
	 * 系统分享菜单没有SSO登录，这里不需要处理结果。
	 */
	public void setSsoHandler(int requestCode, int resultCode, Intent data) {
	}

	private void share(Activity activity, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// createChooser shows the picker with the "分享到" title every time, even when a default
		// handler exists.
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
