/*
 * A read-only wrapper over org.json's JSONObject whose getters return defaults instead of
 * throwing.
 */
package com.auto.topcars.volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宽松的JSON对象：没有的键或null读成""、0、空对象、空数组，数字字符串可按int读。
 * 只有构造时文本不是JSON对象（包括null）才抛出JSONException。
 */
public class MyJSONObject {
	private final JSONObject json;

	public MyJSONObject(String json) throws JSONException {
		if (json == null) {
			throw new JSONException("null");
		}
		this.json = new JSONObject(json);
	}

	MyJSONObject(JSONObject json) {
		this.json = json == null ? new JSONObject() : json;
	}

	public int getInt(String key) {
		// optInt converts too: a value of "12" gives 12, and a missing or non-numeric value gives
		// 0.
		return json.optInt(key, 0);
	}

	public String getString(String key) {
		// Non-null values are converted with toString, so the number 5 gives "5" and a nested
		// object gives its JSON text.
		return json.isNull(key) ? "" : json.opt(key).toString();
	}

	public MyJSONObject getMyJSONObject(String key) {
		// A missing key, or a value of another type, gives an empty object.
		return new MyJSONObject(json.optJSONObject(key));
	}

	public MyJSONArray getMyJSONArray(String key) {
		// A missing key, or a value of another type, gives an empty array of length 0.
		return new MyJSONArray(json.optJSONArray(key));
	}
}
