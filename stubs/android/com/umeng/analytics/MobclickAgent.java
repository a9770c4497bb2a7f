// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (not served by any Maven repository).
// Nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page and event statistics; every call does nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
