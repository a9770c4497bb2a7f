// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateListener (not served by any Maven repository).
package com.umeng.update;

/**
 * Result of an update check. updateStatus: 0 has update, 1 no update, 2 no wifi, 3 timeout.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
