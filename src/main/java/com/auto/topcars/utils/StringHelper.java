/*
 * Parses an integer leniently, returning a fallback instead of throwing.
 */
package com.auto.topcars.utils;

public class StringHelper {

	/**
	 * 字符串转int，为null或不是整数时返回def。
	 */
	public static int getInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
