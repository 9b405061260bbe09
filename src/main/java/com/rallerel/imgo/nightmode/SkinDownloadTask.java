/*
 * Makes one skin ready for use and reports the outcome through a callback. Running the task first
 * checks whether the skin's directory exists and whether the resource loader accepts it; if both
 * hold it reports success at once. Otherwise it downloads the skin archive, extracts it into the
 * skin directory, deletes the archive and asks the loader again. The three fields are shared by
 * every step, and the callback receives false when the download fails, when extraction leaves the
 * directory empty or when loading fails.
 */
package com.rallerel.imgo.nightmode;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.core.AppContext;
import download.FileDownloader;
import hook.ImgoContextManager;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import com.rallerel.imgo.nightmode.view.SkinProviderHolder;

public class SkinDownloadTask implements Runnable {

    /**
     * Skin being prepared; its id is both the download key and the name of the extracted
     * directory, and its url is the download source.
     */
    public SkinModel skin;
    /**
     * Loader that loadResources points at the skin directory and then asks whether the skin is
     * usable.
     */
    public SkinProviderHolder.SkinProvider resourceLoader;
    /**
     * May be null, in which case results are dropped without notice.
     */
    public SkinLoadCallback callback;

    public SkinDownloadTask(final SkinModel skin, final SkinProviderHolder.SkinProvider resourceLoader, final SkinLoadCallback callback) {
        this.skin = skin;
        this.resourceLoader = resourceLoader;
        this.callback = callback;
    }


    /**
     * Only checks that the directory exists, not what it holds; run still confirms the skin
     * through loadResources before reporting success.
     */
    public final boolean isSkinInstalled() {
        File dir = new File(SkinManager.getInstance().getSkinDir() + skin.skinId);

        return dir.exists() && dir.isDirectory();
    }

    /**
     * list() is checked for null before its length is read because it returns null when the
     * directory cannot be listed.
     */
    public final boolean isSkinDirNonEmpty(String dirPath) {
        File skinDir = new File(dirPath);
        return skinDir.exists() && skinDir.isDirectory()
                && null != skinDir.list()
                && skinDir.list().length != 0;
    }

    public final void downloadSkin() {
        Context context = AppContext.getContext();
        ImgoContextManager.getExternalFilesDir2(null);
        // The archive is saved to the app's external files directory, or to the internal files
        // directory when external storage is unavailable and this returns null.
        File externalCache = context.getExternalFilesDir(null);
        if (externalCache == null) {
            externalCache = AppContext.getContext().getFilesDir().getAbsoluteFile();
        }
        FileDownloader.getInstance(AppContext.getContext()).startDownloadToPath(String.valueOf(skin.skinId), skin.url, externalCache.getAbsolutePath(), new FileDownloader.DownloadListener2() {


            @Override
            public void onDownloadProgress(String uniqueKey, DownloadInfo task, int progress) {


            }

            @Override
            public void onDownloadStopped(String uniqueKey, DownloadInfo task) {

            }

            @Override
            public void onDownloadCompleted(String uniqueKey, DownloadInfo task) {
                // A finished download counts as success only if extraction leaves files in the
                // skin directory and the loader then accepts them.
                if (unzipSkin(task)) {
                    notifyListener(loadResources());
                } else {
                    notifyListener(false);
                }
            }

            @Override
            public void onDownloadError(String uniqueKey, DownloadInfo task, String message) {
                notifyListener(false);
            }
        });
    }


    public final void notifyListener(final boolean result) {
        if (null != callback) {
            callback.onLoaded(skin, result);
        }
    }

    /**
     * Points the loader at the skin directory, then succeeds if the loader accepts the skin or the
     * skin is dynamic, so a dynamic skin is reported as loaded even when the loader rejects it.
     */
    public final boolean loadResources() { // 加载资源包， 数据包
        // 走到这里， 要么皮肤已安装， 要么已下载(下载完成后会调用unzip)
        resourceLoader.setSkinPath(skin.skinId);

        return resourceLoader.isSkinApplied() || skin.isDynamic;
    }

    /**
     * Extracts the downloaded archive into the skin directory and returns true only when that
     * directory ends up with at least one entry; IO failures are logged and yield false.
     */
    public final boolean unzipSkin(final DownloadInfo task) {
        boolean result = false;
        File file = new File(task.filePath);
        String destDir = SkinManager.getInstance().getSkinDir() + skin.skinId;
        if (file.exists()) {
            OutputStream os = null;
            ZipFile zipFile = null;
            try {
                File destFile = new File(destDir);
                if (!destFile.exists()) {
                    destFile.mkdirs();
                }
                zipFile = new ZipFile(file);
                Enumeration<?> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                    InputStream is = zipFile.getInputStream(zipEntry); /** 得到每个项目的输入流 */
                    //过滤带/的项
                    if (zipEntry.getName().contains("/")) {
                        // Only top-level entries are extracted: an entry such as res/a.png is
                        // skipped, so files inside folders of the archive never reach the skin
                        // directory.
                        continue;
                    } else if (zipEntry.getName().contains("../")) {
                        continue;
                    }
                    String outPath = destDir + File.separator + zipEntry.getName();
                    File fileOut = new File(outPath);
                    if (!fileOut.exists()) {
                        File parent = fileOut.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        fileOut.createNewFile();
                    }
                    os = new FileOutputStream(fileOut);
                    byte[] buffer = new byte[1024 * 1024];
                    int len;
                    while ((len = is.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                    is.close();
                    os.close();
                }
                // Evaluated after the loop, so true means at least one top-level entry was written
                // or the directory already held files.
                result = isSkinDirNonEmpty(destDir);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The archive is deleted whether or not extraction succeeded.
            file.delete();
        }
        return result;
    }

    @Override
    public void run() {
        // An installed skin that the loader rejects is downloaded again, like one that is not
        // installed; extraction then overwrites files of the same name.
        if (isSkinInstalled()) {
            if (loadResources()) {
                notifyListener(true);
            } else {
                downloadSkin();
            }
        } else {
            downloadSkin();
        }

    }

    /**
     * isSkinApplied carries the overall result that notifyListener passes on.
     */
    public interface SkinLoadCallback {
        void onLoaded(SkinModel skin, boolean isSkinApplied);

        void onError(SkinModel skin);
    }

}
