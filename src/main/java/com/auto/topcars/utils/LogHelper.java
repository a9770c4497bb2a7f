/*
 * Wraps Android logging and stdout printing behind one debug switch; the Object and Class
 * overloads turn their argument into a simple class name tag and forward to the String form.
 */
package com.auto.topcars.utils;

import android.util.Log;

import com.auto.topcars.data.Constants;

public class LogHelper {
	/**
	 * Read once when the class initializes; while it is false every call returns without touching
	 * msg.
	 */
	private static boolean debug = Constants.debug;

	/**
	 * 打印调试信息
	 * 
	 * @param tag
	 *            调试标签
	 * @param msg
	 *            调试信息
	 */
	public static void i(String tag, Object msg) {
		if (debug) {
			Log.i(tag, msg.toString());
		}
	}

	public static void i(Object obj, Object msg) {
		// Passing this from an instance of Foo tags its messages "Foo".
		i(obj.getClass(), msg);
	}

	public static void i(Class<? extends Object> cls, Object msg) {
		i(cls.getSimpleName(), msg);
	}

	/**
	 * 打印错误信息
	 * 
	 * @param tag
	 *            标签
	 * @param msg
	 *            错误信息
	 */
	public static void e(String tag, Object msg) {
		if (debug) {
			Log.e(tag, msg.toString());
		}
	}

	public static void e(Object obj, Object msg) {
		e(obj.getClass(), msg);
	}

	public static void e(Class<? extends Object> cls, Object msg) {
		e(cls.getSimpleName(), msg);
	}

	public static void s(String tag, Object msg) {
		if (debug) {
			System.out.println(tag + "\t" + msg.toString());
		}
	}

	public static void s(Object obj, Object msg) {
		s(obj.getClass(), msg);
	}

	public static void s(Class<? extends Object> cls, Object msg) {
		s(cls.getSimpleName(), msg);
	}
}
