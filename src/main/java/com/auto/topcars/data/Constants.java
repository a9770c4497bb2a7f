/*
 * Holds the logging flag taken from the build type and builds the app's folders on external
 * storage, creating each folder when it is asked for.
 */
package com.auto.topcars.data;

import android.os.Environment;

import com.auto.topcars.BuildConfig;

import java.io.File;

public class Constants {
	/**
	 * 是否打印日志
	 */
	public static boolean debug = BuildConfig.DEBUG;

	/**
	 * 图片缓存目录（也放拍照、裁剪的临时文件），不存在时创建。
	 */
	public static String getAppPathImg() {
		return getAppDir("images");
	}

	/**
	 * 用户保存图片的目录，不存在时创建。
	 */
	public static String getAppPathSave() {
		return getAppDir("save");
	}

	private static String getAppDir(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "topcars/" + name);
		// mkdirs also creates the topcars parent folder and does nothing when the folder already
		// exists.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
