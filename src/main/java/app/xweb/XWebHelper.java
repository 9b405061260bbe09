/*
 * Gathers helpers for web apps kept on the device. It decides whether an app's HTML package is
 * unpacked by joining the app directory with the directory and file name cut from its origin URL.
 * It also copies app records between the list bean and the database entity and stores, reads and
 * deletes them through the shared database manager. Other helpers parse app ids and hosts out of
 * URLs, compare dotted version names, pick storage permissions by API level and switch the app
 * locale. Every view-intent launch goes through startActivitySafely, so failures come back as
 * false.
 */
package app.xweb;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.database.dao3.XAppInfoDBDao;
import com.rallerel.oversea.xweb.bean.GetAppListBean;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import app.core.AppContext;
import app.database.DatabaseManager;
import hook.ImgoContextManager;
import app.log4.LogController;
import model.XAppInfoDB;
import app.util7.FileUtil;
import app.util7.StringUtils2;

public class XWebHelper {

    public static final String TAG = "XWebHelper";

    public static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * Used both as the query-string key in getAppIdFromUrl and as the Bundle key in
     * getAppIdFromBundle.
     */
    public static final String KEY_APP_ID = "appid";

    public static final String KEY_USE_XWEB = "use-xweb";

    /**
     * Changes the locale only when the language differs, so a country-only change such as zh_CN to
     * zh_TW is ignored. It sets the JVM default, writes the locale into the resource Configuration
     * by API level and applies it with updateConfiguration; any exception is printed and
     * swallowed.
     */
    public static void setSystemLocale(Locale target) {
        if (target == null) {
            return;
        }
        WebLogger.infoWithTag(TAG, "setSystemLocale() targetLocale country:" + target.getCountry() + ", laung:" + target.getLanguage());
        Context cx = AppContext.getContext();
        Configuration configuration = cx.getResources().getConfiguration();
        try {
            // API 24 and up keep a locale list, so its first entry is taken; older releases expose
            // the single locale field.
            Locale clc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
            WebLogger.infoWithTag(TAG, "setSystemLocale() sysLocale country:" + clc.getCountry() + ", laung:" + clc.getLanguage());

            if (!clc.getLanguage().equals(target.getLanguage())) {
                Locale.setDefault(target);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setConfigurationLocaleApi24(configuration, target);
                } else {
                    setConfigurationLocale(configuration, target);
                }
                cx.getResources().updateConfiguration(configuration, cx.getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setConfigurationLocale(Configuration configuration, Locale locale) {
        configuration.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setConfigurationLocaleApi24(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }

    /**
     * Passes the intent to ImgoContextManager.startActivity2 before the real start; any exception,
     * such as no matching activity, yields false instead of propagating.
     */
    public static boolean startActivitySafely(@NonNull Context context, Intent intent) {
        try {
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Guard used by deleteXAppFiles, deleteXAppInfoFromDb and getXAppInfo: empty ids and ids
     * beginning with online are rejected, so online7 fails and 7 passes.
     */
    public static boolean isValidAppId(final String appid) {
        return !TextUtils.isEmpty(appid) && !appid.startsWith("online");
    }

    public static boolean isNotEmptyString(final String param) {
        return !TextUtils.isEmpty(param);
    }

    /**
     * Case-sensitive exact match, so a MIME type in other letter case or with parameters does not
     * count.
     */
    public final boolean isApkMimeType(String mimeType) {
        return TextUtils.equals(mimeType, "application/vnd.android.package-archive");
    }

    /**
     * Both arguments must be non-empty. A matching MIME type decides at once; otherwise the text
     * after the last slash is searched for .apk anywhere, so a name like app.apk?v=2 counts, and a
     * URL without any slash gives an empty name and false.
     */
    public boolean isApkFile(String url, String mimeType) {
        if (StringUtils2.isEmptyText(url) || StringUtils2.isEmptyText(mimeType)) {
            return false;
        }
        if (isApkMimeType(mimeType)) {
            return true;
        }
        String filename = "";
        if (url.contains("/")) {
            int index = url.lastIndexOf("/");
            filename = url.substring(index + 1);
        }
        return filename.contains(".apk");
    }

    /**
     * 该版本对应的 h5 资源是否已经被下载解压好了
     */
    public static boolean isAppDownloaded(final GetAppListBean.XAppInfo appInfo) {
        if (appInfo == null) {
            return false;
        }

        final File appDir = XAppPathUtil.getAppDir(AppContext.getContext(), appInfo.appId);
        if (appDir == null || !appDir.exists() || !appDir.isDirectory() || appDir.list() == null || appDir.list().length == 0) {
            return false;
        }

        // Joins the app directory, the URL's directory part and its HTML file name: an origin path
        // /webxdk/2/index.html checks appDir/webxdk/2/index.html. Without .html the name is empty
        // and the directory part is the whole path, so the check reduces to whether that directory
        // exists.
        final File htmlFile = new File(appDir.getAbsolutePath() + getDirFromUrl(appInfo.originUrl) + File.separator + getHtmlFileName(appInfo.originUrl));
        if (!htmlFile.exists()) {
            return false;
        }
        return true;
    }

    public static boolean clearXAppInfoDb() {
        try {
            // Removes every stored app record; any exception yields false.
            DatabaseManager.getInstance(AppContext.getContext()).getXAppInfoDBDao().deleteAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 清理XWeb相关的文件目录和数据库信息
     */
    public static void clearAllXAppFiles(Context context) {
        // Files are removed first and the database rows after; the result of clearXAppInfoDb is
        // not returned to the caller.
        FileUtil.deleteFile(new File(XAppPathUtil.getAppRootPath(context)));
        FileUtil.deleteFile(new File(XAppPathUtil.getDownloadPath(context)));
        clearXAppInfoDb();
    }

    /**
     * 删除某个具体appid的xweb相关文件和相应的数据库信息
     */
    public static void deleteXAppFiles(Context context, String appid) {
        if (!isValidAppId(appid)) {
            LogController.logError("0", TAG, "deleteXAppFiles() appid is unvalid !!!");
            return;
        }
        // The appid is appended straight to the root path string, with no separator added here.
        FileUtil.deleteFile(new File(XAppPathUtil.getAppRootPath(context) + appid));
        deleteXAppInfoFromDb(appid);
    }

    public static boolean deleteXAppInfoFromDb(String appid) {
        if (!isValidAppId(appid)) {
            LogController.logError("0", TAG, "deleteXAppInfoFromDB() appid is unalid !!!");
            return false;
        }
        try {
            // Deletes by key using the appid; any exception yields false.
            DatabaseManager.getInstance(AppContext.getContext()).getXAppInfoDBDao().deleteByKey(appid);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 1 when the right version is newer, -1 when the left is newer and 0 when equal, the
     * reverse of the usual comparator sign. An empty name counts as older than any non-empty one,
     * and names that are not dot-separated digits compare as equal.
     */
    public static int compareVersionNames(String verNameLeft, String verNameRight) {
        if (TextUtils.isEmpty(verNameLeft) && TextUtils.isEmpty(verNameRight)) {
            WebLogger.errorWithTag(TAG, "compare() verNameLeft = null && verNameRight == null, result = 0");
            return 0;
        }

        if (TextUtils.isEmpty(verNameLeft)) {
            WebLogger.errorWithTag(TAG, "compare() verNameLeft = null, verNameRight = " + verNameRight + ", result = 1");
            return 1;
        }

        if (TextUtils.isEmpty(verNameRight)) {
            WebLogger.errorWithTag(TAG, "compare() verNameRight = null, verNameLeft = " + verNameLeft + ", result = -1");
            return -1;
        }

        if (!verNameLeft.matches("[0-9]+(\\.[0-9]+)*") || !verNameRight.matches("[0-9]+(\\.[0-9]+)*")) {
            WebLogger.infoWithTag(TAG, "compare() verNameLeft = " + verNameLeft + ", verNameRight = " + verNameRight + ", result = 0");
            return 0;
        }

        String[] verNameLeftItems = verNameLeft.split("\\.");
        String[] verNameRightItems = verNameRight.split("\\.");

        // Missing segments count as 0, so 1.2 and 1.2.0 are equal; segments compare numerically,
        // so 1.2.10 against 1.2.9 returns -1. A segment too large for int makes parseInt throw
        // NumberFormatException, which is not caught.
        int size = Math.max(verNameLeftItems.length, verNameRightItems.length);
        for (int i = 0; i < size; i++) {
            int verNameLeftItem = 0;
            if (i < verNameLeftItems.length) {
                verNameLeftItem = Integer.parseInt(verNameLeftItems[i]);
            }

            int verNameRightItem = 0;
            if (i < verNameRightItems.length) {
                verNameRightItem = Integer.parseInt(verNameRightItems[i]);
            }

            if (verNameLeftItem < verNameRightItem) {
                WebLogger.infoWithTag(TAG, "compare() verNameLeft = " + verNameLeft + ", verNameRight = " + verNameRight + ", result = 1");
                return 1;
            } else if (verNameLeftItem > verNameRightItem) {
                WebLogger.infoWithTag(TAG, "compare() verNameLeft = " + verNameLeft + ", verNameRight = " + verNameRight + ", result = -1");
                return -1;
            }
        }

        WebLogger.infoWithTag(TAG, "compare() verNameLeft = " + verNameLeft + ", verNameRight = " + verNameRight + ", result = 0");
        return 0;
    }

    /**
     * From API 33 both storage helpers return READ_MEDIA_IMAGES; below that they return the write
     * or read external-storage permission.
     */
    public static String getWriteStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static String getReadStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Field-by-field copy; a field added to either type must be added here and in toXAppInfo, or
     * it is lost on the round trip.
     */
    public static XAppInfoDB toXAppInfoDb(GetAppListBean.XAppInfo info) {
        if (info == null) {
            LogController.logError("0", TAG, "parseToXAppInfoDB() info == null");
            return null;
        }
        XAppInfoDB infoDB = new XAppInfoDB();
        infoDB.setAppId(info.appId);
        infoDB.setAppName(info.appName);
        infoDB.setExInfo(info.exInfo);
        infoDB.setMaxNative(info.maxNative);
        infoDB.setMd5(info.md5);
        infoDB.setMinNative(info.minNative);
        infoDB.setOriginUrl(info.originUrl);
        infoDB.setPackageUrl(info.packageUrl);
        infoDB.setPlatform(info.platform);
        infoDB.setPriority(info.priority);
        infoDB.setUsePackage(info.usePackage);
        infoDB.setVersion(info.version);
        infoDB.setXAppBasePath(info.xAppBasePath);
        infoDB.setXAppIndexPath(info.xAppIndexPath);
        return infoDB;
    }

    public static GetAppListBean.XAppInfo toXAppInfo(XAppInfoDB infoDB) {
        if (infoDB == null) {
            LogController.logError("0", TAG, "parseToXAppInfo() infoDB == null");
            return null;
        }
        GetAppListBean.XAppInfo info = new GetAppListBean.XAppInfo();
        info.appId = infoDB.appId;
        info.appName = infoDB.appName;
        info.exInfo = infoDB.exInfo;
        info.maxNative = infoDB.maxNative;
        info.md5 = infoDB.md5;
        info.minNative = infoDB.minNative;
        info.originUrl = infoDB.originUrl;
        info.packageUrl = infoDB.packageUrl;
        info.platform = infoDB.platform;
        info.priority = infoDB.priority;
        info.usePackage = infoDB.usePackage;
        info.version = infoDB.version;
        info.xAppBasePath = infoDB.xAppBasePath;
        info.xAppIndexPath = infoDB.xAppIndexPath;
        return info;
    }

    public static boolean insertXAppInfo(GetAppListBean.XAppInfo appInfo) {
        if (appInfo == null) {
            LogController.logError("0", TAG, "insertXAppInfo() appInfo == null");
            return false;
        }

        boolean result = false;
        try {
            XAppInfoDB infoDB = toXAppInfoDb(appInfo);
            if (infoDB == null) {
                LogController.logError("0", TAG, "insertXAppInfo() infoDB == null");
                return false;
            }
            // A returned row id of -1 counts as failure; any exception also yields false after
            // logging.
            long id = DatabaseManager.getInstance(AppContext.getContext()).getXAppInfoDBDao().insertOrReplace(infoDB);
            if (id != -1L) {
                result = true;
            }
            if (!result) {
                LogController.logError("0", TAG, "insertXAppInfo() failed !!!!!!, appid = " + appInfo.appId);
            }
        } catch (Exception e) {
            result = false;
            LogController.logError("0", TAG, "insertXAppInfo() Exception, appid = " + appInfo.appId);
        }
        return result;
    }

    public static GetAppListBean.XAppInfo getXAppInfo(String appid) {
        if (!isValidAppId(appid)) {
            LogController.logError("0", TAG, "getXAppInfo() appid is unvalid !!!");
            return null;
        }

        GetAppListBean.XAppInfo appInfo = null;
        try {
            // Queries by AppId; a missing row, which toXAppInfo turns into null, and any query
            // exception both make the method return null.
            XAppInfoDB info = DatabaseManager.getInstance(AppContext.getContext()).getXAppInfoDBDao().queryBuilder()
                    .where(XAppInfoDBDao.Properties.AppId.eq(appid)).build().unique();
            appInfo = toXAppInfo(info);
        } catch (Exception e) {

        }
        return appInfo;
    }

    /**
     * The whole URL is lowercased first, so both the key match and the returned id are lowercase.
     * Text after the first ? is split on &, and a later appid pair overrides an earlier one.
     * Example: a query ?AppId=Ab12&x=1 yields ab12.
     */
    public static String getAppIdFromUrl(String url) {
        String appid = "";
        if (!TextUtils.isEmpty(url)) {

            try {
                String str = url.toLowerCase();
                if (!str.contains(KEY_APP_ID)) {
                    return appid;
                }
                // Without a ? the index is -1, so the whole lowercased URL is split instead.
                String paramStr = str.substring(str.indexOf("?") + 1, str.length());
                String[] paramsArray = paramStr.split("&");
                for (String param : paramsArray) {
                    if (param.contains(KEY_APP_ID)) {
                        String[] params = param.split("=");
                        // Needs exactly key=value with the key equal to appid, so myappid=5 and
                        // appid=a=b are skipped; a fragment stays attached, so appid=5#top yields
                        // 5#top.
                        if (params.length == 2 && KEY_APP_ID.equals(params[0])) {
                            appid = params[1];
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return appid;
    }

    public static String getAppIdFromBundle(Bundle bundle) {
        if (bundle != null) {
            return bundle.getString(KEY_APP_ID, "");
        } else {
            return "";
        }
    }

    /**
     * 从url里获取协议和域名部分
     */
    public static String getHostFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String str = "";
        try {
            // Keeps only protocol and host, so port, path and query are dropped; a malformed URL
            // leaves the empty string.
            URL u = new URL(url);
            str = u.getProtocol() + "://" + u.getHost();
            WebLogger.infoWithTag(TAG, "getHostFromUrl() url = " + url + ", host = " + str);
        } catch (Exception e) {
            WebLogger.infoWithTag(TAG, "getPathFromUrl() Exception = " + e.toString());
        }
        return str;
    }

    /**
     * 从首次加载的URL获取规定的路径，比如 http://123.html，会取到123.html
     * 注意：这里如果不包含.html，一律返回空路径
     */
    public static String getHtmlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String file = "";
        // The encoded path keeps percent escapes, and the last segment is returned only when the
        // path contains .html anywhere; /webxdk/2/index.html gives index.html.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String path = uri.getEncodedPath();
            if (!TextUtils.isEmpty(path) && !TextUtils.equals("/", path) && path.contains(".html")) {
                int lastindex = path.lastIndexOf("/");
                int length = path.length();
                if (lastindex != -1) {
                    if (length != -1) {
                        file = path.substring(lastindex + 1, length);
                    }
                }
            }
        }
        return file;
    }

    /**
     * 从首次加载的URL获取规定的路径，比如 http://domain/webxdk/2/domain.html，会取到domain里面的/webxdk/2部分
     * 注意：这里如果不包含.html，将直接返回path路径
     */
    public static String getDirFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String dir = "";
        // With .html in the path it returns everything before the last slash, so
        // /webxdk/2/index.html gives /webxdk/2, whose leading slash isAppDownloaded needs to join
        // it onto the app directory; an empty or root path gives the empty string.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String path = uri.getEncodedPath();
            if (!TextUtils.isEmpty(path) && !TextUtils.equals("/", path)) {
                if (path.contains(".html")) {
                    int lastindex = path.lastIndexOf("/");
                    if (lastindex != -1) {
                        dir = path.substring(0, lastindex);
                    }
                } else {
                    dir = path;
                }
            }
        }
        return dir;
    }

    /**
     * 跳转到协议URL
     *
     * @return 是否跳转成功
     */
    public static boolean openUrl(Activity context, @NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Flagged NEW_TASK; returns whether startActivitySafely started the intent without an
        // exception.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    public static void openUrlWithResolveInfo(Activity context, ResolveInfo resolveInfo, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pins the intent to the resolved activity when one is given, otherwise the system picks a
        // handler; the launch result is discarded.
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }
        startActivitySafely(context, intent);
    }

    public static ResolveInfo queryResolveInfo(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            Context context = AppContext.getContext();
            PackageManager manager = context.getPackageManager();

            // Flags 0 applies no default-category filter. The first entry is returned; an empty
            // list makes next() throw, which is caught, so the method gives null.
            List<ResolveInfo> resolveInfoList = manager.queryIntentActivities(intent, 0);
            return resolveInfoList.iterator().next();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** True for a web link (http or https), the scheme an xweb app page is loaded with. */
    public static boolean isDefaultScheme(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Returns true for every URL without reading it.
     */
    public static boolean isAllowed(String url) {
        return true;
    }

}
