/*
 * HttpRequest calls exactly one of these two methods for each request it runs.
 */
package com.auto.topcars.volley;

/**
 * HttpRequest的回调，两个方法都在UI线程调用；objs是发请求时传入的原样对象。
 */
public interface RequestListener {

	void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object... objs);

	/**
	 * resultCode是服务器的returncode，或HttpRequest.ERROR_LOCAL（网络、读取、解析失败）。
	 */
	void onRequestError(int requestCode, int resultCode, String message, Object... objs);
}
