/*
 * A value holder created by JsonParser. Package code reads the code and message, while other
 * callers see only the result.
 */
package com.auto.topcars.volley;

/**
 * 一次请求的回复：returncode、message和parseResult的返回值。
 */
public class ResponseEntity {
	final int returnCode;
	final String message;
	private final Object result;

	ResponseEntity(int returnCode, String message, Object result) {
		this.returnCode = returnCode;
		this.message = message;
		this.result = result;
	}

	/**
	 * 请求所用解析器的parseResult返回值（可为null）。
	 */
	public Object getResult() {
		return result;
	}
}
