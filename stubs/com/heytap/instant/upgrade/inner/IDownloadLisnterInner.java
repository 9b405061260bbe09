/*
 * Stand-in for com.heytap.instant.upgrade.inner.IDownloadLisnterInner (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.inner;

import com.heytap.instant.upgrade.exception.UpgradeException;

import java.io.File;

/** The download task's own listener: failures come as exceptions. */
public interface IDownloadLisnterInner {

    void onStartDownload();

    void onUpdateDownloadProgress(int progress, long downloadedBytes);

    void onPauseDownload();

    void onDownloadSuccess(File apkFile);

    void onDownloadFail(UpgradeException e);
}
