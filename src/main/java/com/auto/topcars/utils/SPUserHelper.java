/*
 * Keeps one shared wrapper over the application's private "topcars" preferences, created from
 * MyApplication's instance on the first getInstance call. When a key is absent, each getter
 * without a default argument falls back to a fixed value: 0 for ints, an empty string, -1 for
 * longs and false for booleans. Each commit method opens its own editor, writes one key and
 * returns whether the write succeeded.
 */
package com.auto.topcars.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.auto.topcars.base.MyApplication;

public class SPUserHelper {
	private SharedPreferences sp;
	private static SPUserHelper mySpHelper = null;

	public static final String IMEIGUID = "imeiguid";

	public final String UserID = "UserID";
	public final String UserToken = "UserToken";

	/**
	 * Synchronized so that concurrent first calls build only one helper; later calls reuse it and
	 * the preferences it bound.
	 */
	public static synchronized SPUserHelper getInstance() {
		if (mySpHelper == null) {
			mySpHelper = new SPUserHelper();
		}
		return mySpHelper;
	}

	private SPUserHelper() {
		this.sp = MyApplication.getInstance().getSharedPreferences("topcars",
				Context.MODE_PRIVATE);
	}

	public String getIMEIGUDI(String defValue) {
		return getString(IMEIGUID, defValue);
	}

	public void commitIMEIGUID(String value) {
		commitString(IMEIGUID, value);
	}

	public int getInt(String key) {
		return this.sp.getInt(key, 0);
	}

	public int getInt(String inKey, int defValue) {
		return this.sp.getInt(inKey, defValue);
	}

	/**
	 * commit writes synchronously on the calling thread, so the returned value reflects whether
	 * the store was saved.
	 */
	public boolean commitInt(String key, int value) {
		SharedPreferences.Editor edit = this.sp.edit();
		edit.putInt(key, value);
		return edit.commit();
	}

	public String getString(String key) {
		return this.sp.getString(key, "");
	}

	public String getString(String key, String defValue) {
		return this.sp.getString(key, defValue);
	}

	public boolean commitString(String key, String value) {
		SharedPreferences.Editor edit = this.sp.edit();
		edit.putString(key, value);
		return edit.commit();
	}

	public boolean commitLong(String key, long value) {
		SharedPreferences.Editor edit = this.sp.edit();
		edit.putLong(key, value);
		return edit.commit();
	}

	public long getLong(String inKey) {
		return this.sp.getLong(inKey, -1L);
	}

	public boolean getBoolean(String key) {
		return this.sp.getBoolean(key, false);
	}

	public boolean getBoolean(String inKey, boolean defValue) {
		return this.sp.getBoolean(inKey, defValue);
	}

	public boolean commitBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = this.sp.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}
}
