/*
 * Stand-in for com.tencent.tmselfupdatesdk.YYBDownloadListener (Tencent's app-store self-update
 * SDK, which no registry serves).
 */
package com.tencent.tmselfupdatesdk;

/** Told the state of the app store's own download. */
public interface YYBDownloadListener {

    void onCheckDownloadYYBState(String packageName, int statusCode, long requestCode, long taskState);

    void onDownloadYYBProgressChanged(String packageName, long receivedLength, long totalLength);

    void onDownloadYYBStateChanged(String packageName, int statusCode, int downloadState, String message);
}
