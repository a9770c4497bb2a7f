/*
 * Static device helpers: network check, file sizes, pixel conversions, screen and status-bar
 * sizes, login state and storage space.
 */
package com.auto.topcars.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.auto.topcars.base.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

public class SystemHelper {

	/**
	 * SD卡至少要有的可用空间
	 */
	private static final long MIN_SD_SPACE = 10 * 1024 * 1024;

	/**
	 * 是否联网
	 */
	@SuppressWarnings("deprecation")
	public static boolean CheckNetState() {
		ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which reads as
		// offline.
		return info != null && info.isConnected();
	}

	/**
	 * 文件大小显示为B、KB、MB或GB
	 */
	public static String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Examples: 1023 gives "1023B", 1536 gives "1.50KB", and 5242880 gives "5.00MB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		// Anything from 1073741824 bytes upward is shown in GB.
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * 文件或目录（含子目录）的总大小
	 */
	public static long getFileSize(File file) {
		if (!file.isDirectory()) {
			// Plain files give their length. A path that does not exist gives 0.
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		// listFiles returns null when the directory cannot be read, and such a directory then
		// counts as 0.
		if (files != null) {
			for (File f : files) {
				// Recurses into subdirectories, so nested files are summed at every depth.
				size += getFileSize(f);
			}
		}
		return size;
	}

	public static int dip2px(Context context, float dp) {
		// Same rounding as DisplayTools.dp2px, but uses the caller's context and accepts
		// fractional dp.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 屏幕高度（px）
	 */
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm from the activity's default display.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 状态栏高度（px）
	 */
	public static int getStatusBarHeight(Activity activity) {
		Resources res = activity.getResources();
		// Looks up the platform dimen by name. An id of 0 means it was not found, and the result
		// is 0.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * 登录时保存了MemberID，退出时置为0。
	 */
	public static boolean isLogined() {
		// A key that was never stored reads as 0, which counts as logged out.
		return SPUserHelper.getInstance().getInt("MemberID", 0) > 0;
	}

	/**
	 * SD卡已挂载且有足够空间
	 */
	public static boolean sdCardHaveSpace() {
		// Both conditions must hold. Exactly 10485760 usable bytes is not enough, because the
		// check is strict.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().getUsableSpace() > MIN_SD_SPACE;
	}
}
