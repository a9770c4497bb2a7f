/*
 * Integer codes passed to HttpRequest and echoed back to RequestListener to tell responses apart.
 */
package com.auto.topcars.volley;

/**
 * 请求码，同一界面内互不相同。
 */
public class RequestCodeConstants {
	public static final int SEARCH_GET_SEARCH = 1;
	public static final int SEARCH_HOT_WORD = 2;
	public static final int CAR_SOURCE_COUNT = 3;
	public static final int BRAND_LIST = 4;
	public static final int SERIES_LIST = 5;
}
