/*
 * Turns the standard reply envelope into a ResponseEntity. The envelope fields are read here and
 * only the result body is left to the subclass.
 */
package com.auto.topcars.volley;

import org.json.JSONObject;

/**
 * 解析服务器回复 {"returncode":0,"message":"","result":...}。
 * 子类只解析result部分；每个请求新建一个解析器。
 */
public abstract class JsonParser<T> {

	/**
	 * @param resultJson result的原文（对象或数组）；没有result或为null时是""
	 */
	protected abstract T parseResult(String resultJson) throws Exception;

	/**
	 * returncode为0时才调用parseResult。回复不是JSON或没有returncode时抛出异常。
	 */
	ResponseEntity parse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		int returnCode = json.getInt("returncode");
		// isNull is true for a missing key as well as JSON null, so both give "".
		String message = json.isNull("message") ? "" : json.getString("message");
		if (returnCode != 0) {
			// Non-zero codes skip parseResult, so the entity's result is null.
			return new ResponseEntity(returnCode, message, null);
		}
		Object result = json.isNull("result") ? "" : json.get("result");
		// For {"returncode":0,"result":[1,2]}, parseResult receives "[1,2]". A string result
		// arrives as its raw text, without quotes.
		return new ResponseEntity(returnCode, message, parseResult(result.toString()));
	}
}
