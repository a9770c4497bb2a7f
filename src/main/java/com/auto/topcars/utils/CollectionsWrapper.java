/*
 * A null-tolerant emptiness check for callers whose collection may be null.
 */
package com.auto.topcars.utils;

import java.util.Collection;

public class CollectionsWrapper {

	/**
	 * null或没有元素时为true
	 */
	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}
}
