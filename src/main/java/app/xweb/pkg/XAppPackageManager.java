/*
 * Keeps the stored web app package records in step with a server-supplied app list. requestAppList
 * posts device identifiers to the app list URL. On a successful reply, handleRequestResult filters
 * the list by native app version and deletes folders of apps that were dropped. For each remaining
 * app it either queues an XAppPackageTask for high-priority entries or writes a record reconciled
 * with what is already on disk. Query methods read those records through XWebHelper, and
 * refreshCachedFiles fills the shared cachedFiles list from the main app folder.
 */
package app.xweb.pkg;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.xweb.bean.GetAppListBean;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import app.util7.FileUtil;
import app.xweb.ReportBroadcasts;
import app.xweb.WebLogger;
import app.xweb.XAppPathUtil;
import app.xweb.XWebConstants;
import app.xweb.XWebHelper;

/**
 * 管理本地和远程app版本信息的管理类。单例
 */
public class XAppPackageManager {

    public static final String TAG = "XPackageManager";
    public static XAppPackageManager sInstance;

    public static final String MAIN_APP_ID = "h00000001";
    public static final int PRIORITY_HIGH = 1;

    /**
     * Files found under the main app folder. The field is null until refreshCachedFiles first
     * runs; after that the same list is cleared and refilled in place rather than replaced.
     */
    public List<File> cachedFiles = null;

    /**
     * 获取单例
     */
    public static XAppPackageManager getInstance() {
        // Creation happens under the class lock, so concurrent first calls build a single
        // instance.
        synchronized (XAppPackageManager.class) {
            if (sInstance == null) {
                sInstance = new XAppPackageManager();
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        WebLogger.infoWithTag(TAG, "init()");
        // The passed context is not read; the request below and all later work use
        // AppContext.getContext().
        requestAppList();
    }

    public final void requestAppList() {
        WebLogger.infoWithTag(TAG, "requestAppList()");
        HttpParams params = new ImgoHttpParams();
        params.put("did", DeviceInfo.getDid());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("ticket", DeviceInfo.getTicket());
        params.put("appVersion", DeviceInfo.getAppVersion());
        params.put("osType", "android");
        params.put("platform", "android");

        HttpClient httpClient = new HttpClient(AppContext.getContext());
        // Caching is enabled, but previewCache is empty, so a cached reply is not applied. Only
        // success reaches handleRequestResult, and only when the bean reports isSucceed.
        httpClient.setCacheEnabled(true).request(XWebConstants.appListUrl, params, new HttpCallBack<GetAppListBean>() {
            @Override
            public void failed(@Nullable GetAppListBean appListBean, int httpStatus, int code, @Nullable String message, @Nullable Throwable ex) {
                // A failure is only reported as an event after the base handling; no records or
                // folders change.
                super.failed(appListBean, httpStatus, code, message, ex);
                ReportBroadcasts.sendUmengEvent("XWeb-AppInfo-Update", "fail", "");
            }

            @Override
            public void previewCache(GetAppListBean appListBean) {

            }

            @Override
            public void success(GetAppListBean appListBean) {
                if (appListBean != null && appListBean.isSucceed() ) {
                    ReportBroadcasts.sendUmengEvent("XWeb-AppInfo-Update", "success", "");
                    handleRequestResult(appListBean);
                } else {
                    ReportBroadcasts.sendUmengEvent("XWeb-AppInfo-Update", "fail", "");
                }
            }
        });
    }

    /**
     * 处理请求回来的app列表数据
     */
    public final void handleRequestResult(final GetAppListBean appListBean) {
        // A missing or empty list wipes every stored record. Package folders on disk are not
        // touched here.
        if (appListBean == null || appListBean.data == null || appListBean.data.isEmpty())
        {
            XWebHelper.clearXAppInfoDb();
            return;
        }

        WebLogger.infoWithTag(TAG, "handleRequestResult() size = " + appListBean.data.size());
        // filterAppByVersion never returns null, so an empty result here means every listed app
        // was incompatible, and it ends in clearXAppInfoDb below.
        List<GetAppListBean.XAppInfo> newAppList = filterAppByVersion(appListBean.data);
        FileUtil.deleteFileOrDirPath(XAppPathUtil.getTempPath(AppContext.getContext()));
        // Runs with the filtered list, so an app dropped by the version filter also loses its
        // folder and record, not just apps the server no longer lists.
        removeUnusedPackages(newAppList);
        if (newAppList != null && newAppList.size() > 0) {
            for (GetAppListBean.XAppInfo appInfo : newAppList)
            {
                // High-priority apps go to a background task that may download. The other branches
                // only update records and never start a download.
                if (appInfo.priority == PRIORITY_HIGH) {
                    ThreadManager.execute(new XAppPackageTask(AppContext.getContext(), appInfo));
                } else {
                    // Empty unless a stored record exists with usePackage set, so an empty value
                    // means no usable local package.
                    String hadVersion = getLocalVersion(appInfo.appId);
                    WebLogger.infoWithTag(TAG, "handleRequestResult(), priority != 1, appInfo = " + appInfo.appId + ", hadVersion = " + hadVersion);
                    if (!TextUtils.isEmpty(hadVersion)) {
                        // A positive comparison of the local version against the server version
                        // discards the local files and stores the server record. The download is
                        // left for a later run.
                        if (XWebHelper.compareVersionNames(hadVersion, appInfo.version) > 0) {
                            // 清空本地已下载的该app的所有文件。
                            FileUtil.deleteFile(new File(XAppPathUtil.getXAppRootPath(AppContext.getContext()), appInfo.appId));
                            XWebHelper.insertXAppInfo(appInfo);
                        } else {
                            // The main app always stores the server record, but if its folder has
                            // any entries it first rebuilds cachedFiles from them.
                            if (MAIN_APP_ID.equals(appInfo.appId)) {
                                File mainFolder = new File(XAppPathUtil.getXAppDir(AppContext.getContext(), MAIN_APP_ID).getAbsolutePath());
                                if (mainFolder.exists() && mainFolder.list() != null && mainFolder.list().length != 0) {
                                    XAppPackageManager.getInstance().refreshCachedFiles();
                                    XWebHelper.insertXAppInfo(appInfo);
                                } else {
                                    XWebHelper.insertXAppInfo(appInfo);
                                }
                            } else {
                                // An app whose files are already present keeps its local version
                                // and gets its paths rebuilt. The base path is the app folder plus
                                // the directory part of originUrl, and the index is the html file
                                // name from originUrl.
                                if (XWebHelper.isAppDownloaded(appInfo)) {
                                    appInfo.version = hadVersion;
                                    appInfo.usePackage = true;
                                    appInfo.xAppIndexPath = XWebHelper.getHtmlFileName(appInfo.originUrl);
                                    appInfo.xAppBasePath = XAppPathUtil.getXAppDir(AppContext.getContext(), appInfo.appId).getAbsolutePath() + XWebHelper.getDirFromUrl(appInfo.originUrl);
                                    XWebHelper.insertXAppInfo(appInfo);
                                } else {
                                    XWebHelper.insertXAppInfo(appInfo);
                                }
                            }
                        }
                    } else {
                        // With no usable package, any leftover folder for this appId is cleared
                        // and the server record is stored as received.
                        FileUtil.deleteFile(new File(XAppPathUtil.getXAppRootPath(AppContext.getContext()), appInfo.appId));
                        XWebHelper.insertXAppInfo(appInfo);
                    }
                }
            }
        } else {
            XWebHelper.clearXAppInfoDb();
        }
    }

    /**
     * 删除指定文件目录下未被使用的xapp包
     */
    public final void removeUnusedPackages(List<GetAppListBean.XAppInfo> appList) {
        File xAppDir = new File(XAppPathUtil.getXAppRootPath(AppContext.getContext()));
        if (xAppDir.exists() && xAppDir.list() != null && xAppDir.isDirectory()) {
            // Each entry name in the root folder is treated as an appId and kept only if some
            // listed app has that id.
            for (String file : xAppDir.list()) {
                boolean isValid = false;
                // With a null or empty list, every entry is deleted together with its matching
                // record.
                if (appList == null || appList.size() <= 0) {
                    isValid = false;
                } else {
                    for (GetAppListBean.XAppInfo appInfo : appList) {
                        if (file.equals(appInfo.appId)) {
                            isValid = true;
                            break;
                        }
                    }
                }
                if (!isValid) {
                    FileUtil.deleteFile(new File(XAppPathUtil.getXAppRootPath(AppContext.getContext()), file));
                    XWebHelper.deleteXAppInfoFromDb(file);
                }
            }
        }
    }

    /**
     * 强制重新下载指定appId的包。
     */
    public void forceUpdate(String appId) {
        // Uses the stored record, not a fresh server entry, and does nothing when none exists. The
        // forced task then skips all version checks.
        GetAppListBean.XAppInfo appInfo = this.getAppInfo(appId);
        if (appInfo != null) {
            ThreadManager.execute(new XAppPackageTask(AppContext.getContext(), appInfo, true));
        }
    }

    /**
     * 根据客户端最小请求的版本号和服务器配置的最大版本号进行比较，过滤掉不合适的版本。
     *
     * @param appList app数据列表
     */
    public final List<GetAppListBean.XAppInfo> filterAppByVersion(final List<GetAppListBean.XAppInfo> appList) {
        // Returns a new list that keeps the server order; it is empty for null or empty input.
        List<GetAppListBean.XAppInfo> list = new ArrayList<>();
        if (appList == null || appList.isEmpty()) {
            return list;
        }

        for (GetAppListBean.XAppInfo appInfo : appList) {
            if (this.isVersionCompatible(appInfo)) {
                list.add(appInfo);
            }
        }

        WebLogger.infoWithTag(TAG, "filterAppByVersion() size = " + list.size());
        return list;
    }

    /**
     * 判断app是否在版本兼容的范围内。
     */
    public final boolean isVersionCompatible(final GetAppListBean.XAppInfo appInfo) {
        // Starts as compatible, and each non-empty bound can only turn it false. For example, if
        // maxNative is set and compareVersionNames(appVersion, maxNative) returns -1, the result
        // is false and the ternary below never calls the minNative comparison. With both bounds
        // empty, the result stays true.
        boolean result = true;
        String appVer = DeviceInfo.getAppVersion();
        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.maxNative)) {
                result = XWebHelper.compareVersionNames(appVer, appInfo.maxNative) < 0 ? false : true;
            }
            if (!TextUtils.isEmpty(appInfo.minNative)) {
                // Passes only when the max check already passed and compareVersionNames(minNative,
                // appVersion) is zero or positive.
                result = result ? XWebHelper.compareVersionNames(appInfo.minNative, appVer) >= 0 ? true : false : false;
            }
        }
        WebLogger.infoWithTag(TAG, "filterAppByVersionInternal() : result = " + result);
        return result;
    }

    /**
     * 获取指定appId的app信息
     */
    public GetAppListBean.XAppInfo getAppInfo(String appId) {
        GetAppListBean.XAppInfo appInfo = XWebHelper.getXAppInfo(appId);
        return appInfo;
    }

    /**
     * 判断指定的appId对应的app是否在使用。
     *
     * @param appId 传入的appId。
     */
    public boolean isUsingPackage(String appId) {
        GetAppListBean.XAppInfo appInfo = this.getAppInfo(appId);
        if (appInfo != null) {
            // No stored record counts as not using a package.
            return appInfo.usePackage;
        }
        return false;
    }

    /**
     * 获取指定appId的app根路径。
     */
    public String getBasePath(String appId) {
        GetAppListBean.XAppInfo appInfo = this.getAppInfo(appId);
        // Base and index paths are read only when usePackage is set, so this getter and
        // getIndexPath return null otherwise, including when no record exists.
        if (appInfo != null && appInfo.usePackage) {
            return appInfo.xAppBasePath;
        }
        return null;
    }

    /**
     * 获取zip包中起始页面的文件名。
     */
    public String getIndexPath(String appId) {
        GetAppListBean.XAppInfo appInfo = this.getAppInfo(appId);
        if (appInfo != null && appInfo.usePackage) {
            return appInfo.xAppIndexPath;
        }
        return null;
    }

    public List<File> getCachedFiles() {
        // Returns null before the first refreshCachedFiles; afterwards the same list object is
        // returned on every call.
        return cachedFiles;
    }

    public String getLocalVersion(String appId) {
        GetAppListBean.XAppInfo appInfo = this.getAppInfo(appId);
        // Unlike getVersion, a version is reported only for records marked usePackage.
        // handleRequestResult and XAppPackageTask treat the empty string as nothing usable
        // installed.
        if (appInfo != null && appInfo.usePackage) {
            return appInfo.version;
        }
        return "";
    }

    public String getVersion(String appId) {
        GetAppListBean.XAppInfo appInfo = this.getAppInfo(appId);
        if (appInfo != null) {
            return appInfo.version;
        }
        return "";
    }

    /**
     * 收集主包已经下载的文件
     */
    public void refreshCachedFiles() {
        // Reuses the existing list, so a reference taken earlier from getCachedFiles sees it
        // cleared and refilled.
        if (cachedFiles == null){
            cachedFiles = new ArrayList<>();
        } else {
            cachedFiles.clear();
        }

        String rootPath = XAppPathUtil.getXAppDir(AppContext.getContext(), MAIN_APP_ID).getAbsolutePath();
        if (!TextUtils.isEmpty(rootPath)) {
            collectFiles(rootPath);
        }
    }

    /**
     * Depth-first walk that adds every regular file under dirPath, and adds the path alone if it
     * is itself a file. cachedFiles must already be non-null, which refreshCachedFiles ensures
     * before calling.
     */
    public final void collectFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }

        if (dir.isFile()) {
            cachedFiles.add(dir);
        } else {
            // listFiles returns null for a non-directory or on an I/O error, and such folders are
            // skipped.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        cachedFiles.add(file);
                    } else {
                        collectFiles(file.getAbsolutePath());
                    }
                }
            }
        }
    }
}
