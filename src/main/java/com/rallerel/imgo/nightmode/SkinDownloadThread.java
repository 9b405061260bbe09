/*
 * Background thread that makes a skin package usable and reports the outcome through a callback.
 * On run it reuses the skin's directory when that directory exists and the readiness check passes.
 * Otherwise it downloads the package from the skin URL into app storage. When the download
 * completes, the archive is extracted into the skin's directory and then deleted, and the same
 * readiness check decides the reported result. Download errors and failed extraction report false;
 * with a null callback nothing is reported.
 */
package com.rallerel.imgo.nightmode;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.nightmode.view.SkinResourceProvider;
import download.FileDownloader;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 皮肤包下载及解压线程
 */

public class SkinDownloadThread extends Thread {
    private SkinResourceProvider.SkinResourceProviderInterface resourceHandler;
    private SkinModel skinModel;
    /**
     * May be null; every result report goes through notifyResult, which checks for that.
     */
    private SkinChangeCallback callback;

    public interface SkinChangeCallback {
        /**
         * 回调
         *
         * @param skinModel 新皮肤
         * @param success   是否换肤成功
         */
        void onSkinResult(SkinModel skinModel, boolean success);

        /**
         *
         * 在onSkinResult之前回调
         *
         * @param skinModel 回调皮肤对象
         */
        void onSkinSelected(SkinModel skinModel);//选中
    }


    public SkinDownloadThread(SkinModel skinModel, SkinResourceProvider.SkinResourceProviderInterface skinResourceProvider, SkinChangeCallback callback) {
        this.skinModel = skinModel;
        this.resourceHandler = skinResourceProvider;
        this.callback = callback;
    }

    @Override
    public void run() {
        //如果已经下载了,直接加载
        if (skinDirExists()) {
            // An existing directory alone is not enough: if the readiness check fails, the package
            // is downloaded again and extracted over it.
            if (isSkinReady()) {
                notifyResult(true);
            } else {
                downloadSkin();
            }
        } else {
            downloadSkin();
        }
    }


    private void notifyResult(boolean success) {
        if (callback != null) {
            callback.onSkinResult(skinModel, success);
        }
    }

    /**
     * 判断当前皮肤包加载是否有效
     */
    private boolean isSkinReady() {
        // Runs on both the reuse path and after extraction; the return value depends only on day
        // mode and the skin's isDynamic flag, e.g. night mode with a non-dynamic skin gives false.
        resourceHandler.removeSkin(skinModel.skinId);
        return resourceHandler.isDayMode() || skinModel.isDynamic;
    }

    /**
     * 目录存在且有文件
     */
    private boolean isDirNonEmpty(String fullName) {
        File dirFile = new File(fullName);//创建文件路径
        // list() can return null on an I/O error, hence the null check before reading its length;
        // an empty directory counts as failed extraction.
        return dirFile.exists() && dirFile.isDirectory() && dirFile.list() != null && dirFile.list().length != 0;
    }

    private boolean skinDirExists() {
        // The path is the skin directory string followed directly by the skin id with no separator
        // added, built the same way as the target in unzipSkin, so the two must stay in step.
        File dirFile = new File(SkinManager.getInstance().getSkinDir() + skinModel.skinId);//创建文件路径
        return dirFile.exists() && dirFile.isDirectory();
    }

    /**
     * 下载皮肤
     */
    private void downloadSkin() {
        File skinExternalPath = AppContextHolder.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the download
        // then goes to internal app storage.
        if (skinExternalPath == null) {
            skinExternalPath = AppContextHolder.getContext().getFilesDir().getAbsoluteFile();
        }

        FileDownloader.DownloadListener2 downloadListener = new FileDownloader.DownloadListener2() {

            @Override
            public void onDownloadProgress(String downloadTag, DownloadInfo downloadInfo, int progress) {
            }

            @Override
            public void onDownloadStopped(String downloadTag, DownloadInfo downloadInfo) {
            }

            @Override
            public void onDownloadError(String downloadTag, DownloadInfo downloadInfo, String errorMsg) {
                // Any download error is reported as a failed skin change; progress and stop events
                // report nothing.
                notifyResult(false);
            }

            @Override
            public void onDownloadCompleted(String downloadTag, DownloadInfo downloadInfo) {
                //下载完成,加载资源包
                boolean unzipSuccess = unzipSkin(downloadInfo);
                // Success needs both a non-empty extraction and the readiness check; if either
                // fails, false is reported.
                if (unzipSuccess) {
                    if (isSkinReady()) {
                        notifyResult(true);
                    } else {
                        notifyResult(false);
                    }
                } else {
                    notifyResult(false);
                }
            }
        };

        // The skin id as a string is the download tag, the skin URL is the source and the chosen
        // storage directory is the destination; results arrive only through the listener above.
        FileDownloader.getInstance(AppContextHolder.getContext())
                .startDownloadToPath(
                        String.valueOf(skinModel.skinId),
                        skinModel.url,
                        skinExternalPath.getAbsolutePath(),
                        downloadListener);
    }

    private boolean unzipSkin(DownloadInfo downloadInfo) {
        //文件解压

        File skinFile = new File(downloadInfo.getFilePath());
        // For a skin id of 12 this is getSkinDir() + "12", the same directory that run checks for
        // reuse.
        final String extractSkinDir = SkinManager.getInstance().getSkinDir() + skinModel.skinId;
        final boolean skinFileExist = skinFile.exists();
        // If the downloaded file is missing, false is returned without touching the skin
        // directory.
        if (skinFileExist) {
            boolean unzipSuccess;
            //解压文件
            try {
                File chkFile = new File(extractSkinDir);
                if (!chkFile.exists()) {
                    chkFile.mkdirs();
                }

                ZipFile zipFile = new ZipFile(skinFile);
                try {
                    Enumeration<?> entries = zipFile.entries();

                    while (entries.hasMoreElements()) {
                        ZipEntry entry = (ZipEntry) entries.nextElement();
                        InputStream in = zipFile.getInputStream(entry);
                        OutputStream out = null;
                        try {
                            //跳过带路径的条目，防止解压到目录之外
                            if (entry.getName().contains("/") || entry.getName().contains("../")) {
                                continue;
                            }

                            String zipEntryPath = extractSkinDir + File.separator + entry.getName();
                            File zipEntryFile = new File(zipEntryPath);
                            // An existing file is not recreated; the FileOutputStream below
                            // truncates it, so files of the same name are overwritten on a
                            // re-download.
                            if (!zipEntryFile.exists()) {
                                File dir = zipEntryFile.getParentFile();
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                zipEntryFile.createNewFile();
                            }
                            out = new FileOutputStream(zipEntryFile);
                            int isize;
                            // A fresh 1 MB buffer is allocated for each entry; read returns -1 at
                            // the end of the entry, which ends the copy loop.
                            byte[] buffer = new byte[1024 * 1024];
                            while ((isize = in.read(buffer)) > 0) {
                                out.write(buffer, 0, isize);
                            }
                        } finally {
                            // The nested finally closes the output even if closing the input
                            // throws.
                            try {
                                in.close();
                            } finally {
                                if (out != null) {
                                    out.close();
                                }
                            }
                        }
                    }
                } finally {
                    zipFile.close();
                }
                // Success is judged only by the directory holding at least one entry afterwards.
                unzipSuccess = isDirNonEmpty(extractSkinDir);
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from opening, reading or writing makes the result false; files
                // already extracted stay in place.
                unzipSuccess = false;
            }
            //删除下载的压缩包
            skinFile.delete();
            // The downloaded archive was deleted just above on success and on IOException alike,
            // so a failed skin has to be downloaded again.
            return unzipSuccess;
        }
        return skinFileExist;
    }
}
