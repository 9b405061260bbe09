/*
 * Stand-in for com.tencent.tmselfupdatesdk.ITMSelfUpdateListener (Tencent's app-store
 * self-update SDK, which no registry serves).
 */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

/** Told the result of an update check and the progress of the app's download. */
public interface ITMSelfUpdateListener {

    void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info);

    void onDownloadAppProgressChanged(long receivedLength, long totalLength);

    void onDownloadAppStateChanged(int state, int errorCode, String message);
}
