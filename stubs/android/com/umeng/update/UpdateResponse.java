// Stand-in for the Umeng update SDK's com.umeng.update.UpdateResponse (not served by any Maven repository).
package com.umeng.update;

/**
 * What an update check found; the stand-in never finds an update, so it carries nothing.
 */
public class UpdateResponse {
}
