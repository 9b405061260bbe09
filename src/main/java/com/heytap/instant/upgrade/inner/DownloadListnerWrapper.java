/*
 * Stand-in for com.heytap.instant.upgrade.inner.DownloadListnerWrapper (a vendor app-upgrade SDK
 * that no registry serves). Part of that SDK is in this tree, and this class needs its
 * IUpgradeDownloadListener, so it stands here beside it rather than in stubs/ (which is built
 * without the tree's classes); the SDK's other missing classes are in stubs/.
 */
package com.heytap.instant.upgrade.inner;

import com.heytap.instant.upgrade.IUpgradeDownloadListener;
import com.heytap.instant.upgrade.exception.CheckMd5Exception;
import com.heytap.instant.upgrade.exception.CreateDirFailedException;
import com.heytap.instant.upgrade.exception.UpgradeException;

import java.io.File;

/**
 * Passes the download task's events to the app's listener, turning a failure's exception into
 * the listener's error code.
 */
public class DownloadListnerWrapper implements IDownloadLisnterInner {

    private final IUpgradeDownloadListener listener;

    public DownloadListnerWrapper(IUpgradeDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartDownload() {
        if (listener != null) {
            listener.onStartDownload();
        }
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long downloadedBytes) {
        if (listener != null) {
            listener.onUpdateDownloadProgress(progress, downloadedBytes);
        }
    }

    @Override
    public void onPauseDownload() {
        if (listener != null) {
            listener.onPauseDownload();
        }
    }

    @Override
    public void onDownloadSuccess(File apkFile) {
        if (listener != null) {
            listener.onDownloadSuccess(apkFile);
        }
    }

    @Override
    public void onDownloadFail(UpgradeException e) {
        if (listener == null) {
            return;
        }
        int code;
        if (e instanceof CheckMd5Exception) {
            code = IUpgradeDownloadListener.ERROR_WRONG_MD5;
        } else if (e instanceof CreateDirFailedException) {
            code = IUpgradeDownloadListener.ERROR_WRITE_FILE;
        } else if (e != null && e.getCause() instanceof OutOfMemoryError) {
            code = IUpgradeDownloadListener.ERROR_OUT_OF_MEMORY;
        } else {
            code = IUpgradeDownloadListener.ERROR_NETWORK;
        }
        listener.onDownloadFail(code);
    }
}
