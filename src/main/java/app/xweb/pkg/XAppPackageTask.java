/*
 * Runnable that brings one web app package up to date. run decides from the stored local version
 * and the files on disk whether to call downloadXApp, which clears the app folder, stores the
 * record and starts the zip download. When the download completes, unzipApp unpacks the zip into
 * the app folder. The record then gets usePackage and its paths if the expected index page is
 * present. Download and unzip outcomes are reported as analytics events.
 */
package app.xweb.pkg;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.xweb.bean.GetAppListBean;

import download.FileDownloader;

import java.io.File;

import com.cyvenor.mgdownloader.dao3.DownloadInfo;

import app.util7.FileUtil;
import app.xweb.ReportBroadcasts;
import app.xweb.WebLogger;
import app.xweb.XAppPathUtil;
import app.xweb.XWebHelper;
import app.xweb.XZipUtil;

/**
 * 根据XAppInfo下载对应的包和解压赋值的任务
 */
public class XAppPackageTask implements Runnable {

    public static final String TAG = "XpackageTask";

    public Context context;
    public GetAppListBean.XAppInfo appInfo;
    /**
     * When true, run downloads without comparing versions or checking files on disk; forceUpdate
     * sets it.
     */
    public boolean forceDownload;

    public XAppPackageTask(Context context, GetAppListBean.XAppInfo appInfo) {
        this(context, appInfo, false);
    }

    public XAppPackageTask(Context context, GetAppListBean.XAppInfo appInfo, boolean forceDownload) {
        this.context = context;
        this.appInfo = appInfo;
        this.forceDownload = forceDownload;
    }

    public final void downloadXApp(final GetAppListBean.XAppInfo appInfo) {
        WebLogger.infoWithTag(TAG, "downloadXAppZip() begin, appInfo = " + appInfo.appId);
        // The old folder is removed and the record stored before the download starts, so until
        // completion the record holds the server entry. With an empty packageUrl, nothing happens
        // after these two steps.
        FileUtil.deleteFile(new File(XAppPathUtil.getXAppRootPath(context), appInfo.appId));
        XWebHelper.insertXAppInfo(appInfo);
        if (!TextUtils.isEmpty(appInfo.packageUrl)) {
            // The zip is saved as appId.zip in the download folder. The callbacks arrive after
            // downloadXApp has returned.
            FileDownloader.getInstance(context).startApkDownloadNamed(false, appInfo.appId, appInfo.appId + ".zip", appInfo.packageUrl, XAppPathUtil.getDownloadPath(context), new FileDownloader.DownloadListener2() {
                @Override
                public void onDownloadProgress(String filePath, DownloadInfo task, int percent) {
                }

                @Override
                public void onDownloadStopped(String filePath, DownloadInfo task) {
                    WebLogger.infoWithTag(TAG, "onDownloadStoped");
                    ReportBroadcasts.sendUmengEvent("XWeb-Package-Donwload", "fail", appInfo.appId);
                }

                @Override
                public void onDownloadCompleted(String s, DownloadInfo t) {
                    WebLogger.infoWithTag(TAG, "onDownloadCompleted:" + t.fileUrl);
                    ReportBroadcasts.sendUmengEvent("XWeb-Package-Donwload", "success", appInfo.appId);
                    if (unzipApp(t.filePath, appInfo.appId)) {
                        // The index page path is the app folder, plus the directory part of
                        // originUrl, plus the html file name from originUrl. Only if that file
                        // exists is the package marked usable with base and index paths.
                        File indxFile = new File(XAppPathUtil.getXAppDir(XAppPackageTask.this.context, appInfo.appId).getAbsolutePath() + XWebHelper.getDirFromUrl(appInfo.originUrl) + File.separator + XWebHelper.getHtmlFileName(XAppPackageTask.this.appInfo.originUrl));
                        if (indxFile.exists()) {
                            appInfo.usePackage = true;
                            appInfo.xAppIndexPath = XWebHelper.getHtmlFileName(appInfo.originUrl);
                            appInfo.xAppBasePath = XAppPathUtil.getXAppDir(XAppPackageTask.this.context, appInfo.appId).getAbsolutePath() + XWebHelper.getDirFromUrl(appInfo.originUrl);
                            XWebHelper.insertXAppInfo(appInfo);
                        } else if (XAppPackageManager.MAIN_APP_ID.equals(appInfo.appId)) {
                            XAppPackageManager.getInstance().refreshCachedFiles();
                            appInfo.usePackage = true;
                            XWebHelper.insertXAppInfo(appInfo);
                        }
                    }
                }

                @Override
                public void onDownloadError(String s, DownloadInfo t, String msg) {
                    WebLogger.infoWithTag(TAG, "onDownloadError " + s + " ,msg : " + msg + " ,info: " + t.fileUrl + "===" + t.filePath + " === " + t.fileId);
                    ReportBroadcasts.sendUmengEvent("XWeb-Package-Donwload", "fail", appInfo.appId);
                }
            });
        }
    }

    /**
     * 触发解压缩一个zip包
     */
    public final boolean unzipApp(String zipPath, String appId) {
        boolean unzipResult = false;
        // step-1 删除旧的app目录
        FileUtil.deleteFile(XAppPathUtil.getOldXAppDir(context, appId));
        // step-2  使用新的zip包路径进行解压缩
        String unzipPath = XAppPathUtil.getXAppDir(context, appId).getAbsolutePath();
        // An empty zipPath leaves the result false, but the zip delete below still runs either
        // way.
        if (!TextUtils.isEmpty(zipPath)) {
            unzipResult = XZipUtil.unzip(zipPath, unzipPath);
        }
        WebLogger.infoWithTag(TAG, "  unZipXApp() unzipResult = " + unzipResult);
        if (unzipResult) {
            ReportBroadcasts.sendUmengEvent("XWeb-Package-Unzip", "success", appId);
        } else {
            ReportBroadcasts.sendUmengEvent("XWeb-Package-Unzip", "fail", appId);
        }
        // 删除下载包
        FileUtil.deleteFileOrDirPath(zipPath);
        return unzipResult;
    }

    @Override
    public void run() {
        if (appInfo != null) {
            // A forced run skips both the version comparison and the on-disk checks.
            if (forceDownload) {
                downloadXApp(appInfo);
            } else {
                String hadVersion = XAppPackageManager.getInstance().getLocalVersion(appInfo.appId);
                WebLogger.infoWithTag(TAG, "run(), priority == 1, mXAppInfo = " + appInfo.appId + ", hadVersion = " + hadVersion);
                // A positive comparison of the local version against the server version triggers a
                // fresh download. Otherwise, files already on disk are reused where present.
                if (XWebHelper.compareVersionNames(hadVersion, appInfo.version) > 0) {
                    downloadXApp(appInfo);
                } else {
                    // For the main app, a non-empty folder only refreshes cachedFiles and leaves
                    // the record untouched. An empty or missing folder is downloaded again.
                    if (XAppPackageManager.MAIN_APP_ID.equals(appInfo.appId)) {
                        File mainFolder = new File(XAppPathUtil.getXAppDir(context, XAppPackageManager.MAIN_APP_ID).getAbsolutePath());
                        if (mainFolder.exists() && mainFolder.list() != null && mainFolder.list().length != 0) {
                            XAppPackageManager.getInstance().refreshCachedFiles();
                        } else {
                            downloadXApp(appInfo);
                        }
                    } else {
                        // Any other app already on disk keeps its local version and gets its paths
                        // rebuilt and stored, with no download.
                        if (XWebHelper.isAppDownloaded(appInfo)) {
                            appInfo.version = hadVersion;
                            appInfo.usePackage = true;
                            appInfo.xAppIndexPath = XWebHelper.getHtmlFileName(appInfo.originUrl);
                            appInfo.xAppBasePath = XAppPathUtil.getXAppDir(context, appInfo.appId).getAbsolutePath() + XWebHelper.getDirFromUrl(appInfo.originUrl);
                            XWebHelper.insertXAppInfo(appInfo);
                        } else {
                            downloadXApp(appInfo);
                        }
                    }
                }
            }
        }
    }

    public interface TaskListener {
        void onComplete();
    }
}
