/*
 * A read-only wrapper over org.json's JSONArray whose element reads never throw.
 */
package com.auto.topcars.volley;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON数组，元素按MyJSONObject读取；不是对象的元素读成空对象。
 */
public class MyJSONArray {
	private final JSONArray array;

	public MyJSONArray(String json) throws JSONException {
		if (json == null) {
			throw new JSONException("null");
		}
		this.array = new JSONArray(json);
	}

	MyJSONArray(JSONArray array) {
		// Null becomes an empty array, so getLength returns 0.
		this.array = array == null ? new JSONArray() : array;
	}

	public int getLength() {
		return array.length();
	}

	public MyJSONObject getMyJSONObject(int index) {
		// optJSONObject returns null for an index out of range or a non-object element, which
		// gives an empty MyJSONObject.
		return new MyJSONObject(array.optJSONObject(index));
	}
}
