/*
 * Unpacks a zip already on disk into unzipDir without downloading anything. After a successful
 * extraction it looks up the stored DownloadInfo by fileId, points its filePath at unzipDir and
 * saves it, then deletes the zip if deleteZipAfter is set. Unlike the download task it adds
 * nothing to the manager's downloadInfoMap.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;

import app.core.AppContext;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import download.DownloadDatabase;
import download.FileDownloader;
import app.util7.FileUtil;
import app.util7.Logger2;

/**
 * @describe 仅解压已存的zip，不代表下载
 */
public class EffectAnimFileUnZipOnlyTask implements Runnable {

    public static final String TAG = "EffectAnimFileUnZipOnly";

    public final String fileId;
    public final String zipPath;
    public final String unzipDir;
    public final boolean deleteZipAfter;

    public EffectAnimFileUnZipOnlyTask(String fileId, String zipPath, String unzipDir, boolean deleteZipAfter) {
        this.fileId = fileId;
        this.zipPath = zipPath;
        this.unzipDir = unzipDir;
        this.deleteZipAfter = deleteZipAfter;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        File file = new File(zipPath);
        File newFile = new File(unzipDir);
        if (!newFile.exists()) {
            newFile.mkdir();
        }
        // If the zip is gone or the directory could not be created, nothing happens and nothing is
        // logged.
        if (file.exists() && newFile.exists() && newFile.isDirectory()) {
            boolean result = EffectZipUtil.extractZipTo(file, newFile, null);
            if (result) {
                DownloadInfo info = FileDownloader.getInstance(AppContext.getContext()).getInfoByUuid(fileId);
                // A missing record is skipped, but the zip is still deleted when requested.
                if (info != null) {
                    info.filePath = unzipDir;
                    DownloadDatabase.getInstance(AppContext.getContext()).getDao().update(info);
                }
                if (deleteZipAfter) {
                    FileUtil.deleteFileOrDirPath(zipPath);
                }
            }
            Logger2.info(TAG, "onDownloadCompleted: unZipFile:" + result + ",path=" + unzipDir);
        }
    }
}
