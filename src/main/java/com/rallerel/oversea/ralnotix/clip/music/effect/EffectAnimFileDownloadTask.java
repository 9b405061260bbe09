/*
 * Downloads an animation zip into a directory and unpacks it into a subfolder named after the file
 * id. run makes sure the save directory exists and starts the download. The listener's completion
 * callback rejects zips larger than EffectAnimManager.MAX_ZIP_SIZE, extracts into
 * savePath/fileId/, points the stored DownloadInfo at that folder, deletes the zip and then calls
 * onFileReady. On error any partial file is removed. onFileReady does nothing here; the manager
 * overrides it to receive the finished record.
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
 * @describe 下载文件并解压
 */
public class EffectAnimFileDownloadTask implements Runnable {

    public static final String TAG = "EffectAnimFileTask";

    public final String fileId;
    public final String url;
    /**
     * Parent directory for both the downloaded zip and the extracted folder; it is created with
     * mkdir, so its own parent must already exist.
     */
    public final String savePath;

    public EffectAnimFileDownloadTask(String fileId, String url, String savePath) {
        this.fileId = fileId;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdir();
        }
        Logger2.info(TAG, "startDownload: ");
        // fileId is also the key the download record is stored under; results come back only
        // through the callbacks below.
        FileDownloader.getInstance(AppContext.getContext()).startDownloadToPath(fileId, url, savePath, new FileDownloader.DownloadListener2() {

            @Override
            public void onDownloadProgress(String uuid, DownloadInfo info, int percent) {
            }

            @Override
            public void onDownloadStopped(String uuid, DownloadInfo info) {
            }

            @WithTryCatchRuntime
            @Override
            public void onDownloadError(String fileId, DownloadInfo info, String msg) {
                Logger2.info(TAG, "onDownloadError: " + msg);
                // Without a DownloadInfo there is no file path to clean up, so the error is only
                // logged.
                if (info == null) {
                    return;
                }
                File newFile = new File(info.getFilePath());
                if (newFile.exists()) {
                    FileUtil.deleteFile(newFile);
                }
            }

            @WithTryCatchRuntime
            @Override
            public void onDownloadCompleted(String fileId, DownloadInfo info) {
                try {
                    Logger2.info(TAG, "onDownloadCompleted: ");
                    File file = new File(info.getFilePath());
                    // Oversized zips are deleted without extracting and onFileReady is not called,
                    // so the entry never becomes usable; the limit is 10 * 1024 * 1024 = 10485760
                    // bytes.
                    if (file.exists() && file.length() > EffectAnimManager.MAX_ZIP_SIZE) {
                        Logger2.info(TAG, "onDownloadCompleted: delete zip file above 10MB:" + file.length());
                        FileUtil.deleteFile(file);
                        return;
                    }
                    // For example savePath "/a/b" and fileId "mgAudioAnim_7" give
                    // "/a/b/mgAudioAnim_7/", trailing slash included in the stored path.
                    String path = String.format("%1$s/%2$s/", savePath, fileId);
                    File newFile = new File(path);
                    if (!newFile.exists()) {
                        newFile.mkdir();
                    }
                    if (file.exists() && newFile.exists() && newFile.isDirectory()) {
                        boolean result = EffectZipUtil.unZipFile(file, newFile);
                        if (result) {
                            // The record is moved from the zip to the extracted folder and saved
                            // before the zip is deleted, so later lookups find the folder rather
                            // than a removed zip.
                            info.filePath = path;
                            DownloadDatabase.getInstance(AppContext.getContext()).getDao().update(info);
                            FileUtil.deleteFile(file);
                            onFileReady(fileId, info);
                        }
                        // When unzipping fails the zip stays on disk and onFileReady is not
                        // called.
                        Logger2.info(TAG, "onDownloadCompleted: unZipFile:" + result + ",path:" + path);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from onDownloadCompleted only after a successful unzip, with the record already
     * pointing at the folder; the default does nothing.
     */
    public void onFileReady(String uuid, DownloadInfo info) {}
}
