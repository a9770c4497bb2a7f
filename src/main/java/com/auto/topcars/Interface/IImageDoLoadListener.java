package com.auto.topcars.Interface;

public interface IImageDoLoadListener {
	/**
	 * 开始下载
	 *
	 * @param begin 是否开始加载
	 */
	void onBegin(boolean begin);

}
