/*
 * Callbacks for an upgrade download: start, progress in bytes, pause, success with the file,
 * cancellation, and failure with one of the error codes 20 to 23 declared here.
 */
package com.heytap.instant.upgrade;

import com.heytap.instant.upgrade.model.UpgradeInfo;

import java.io.File;

public interface IUpgradeDownloadListener {
    int ERROR_NETWORK = 20;

    int ERROR_OUT_OF_MEMORY = 21;

    int ERROR_WRONG_MD5 = 22;

    int ERROR_WRITE_FILE = 23;

    void onStartDownload();

    void onUpdateDownloadProgress(int currentAppVersionCode, long downloadedBytes);

    void onPauseDownload();

    void onDownloadSuccess(File apkFile);

    void onDownloadFail(int errorCode);

    void onUpgradeCancel(UpgradeInfo aUpgradeInfo);
}
