package com.auto.topcars.Interface;

public interface IImageDoLoadListener {
	/**
	 * 开始下载
	 *
	 * @param isSuccess 是否下载过
	 */
	void onBegin(boolean isSuccess);

}
