/*
 * Finds, measures and selects download directories, kept in a process-wide singleton. init runs
 * refreshCacheDirList, which enumerates candidates by the route matching sdkVersion and fills each
 * entry with total and available bytes plus formatted text. It then replaces cacheDirList and
 * calls checkCurDir to keep or choose curDir. Each enumeration route falls back to an older one
 * when it finds nothing: getExternalFilesDirs to StorageManager reflection, and that to the
 * files-directory route. setCurDir and checkCurDir store an entry of cacheDirList into curDir, so
 * size updates through either reference are shared. Write checks create and delete a probe entry
 * in the directory.
 */
package download.dir;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.offline.downloader.DownloadDirInfo;

import hook.ImgoEnvironmentManager;

import hook.ImgoContextManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util7.Logger2;

import logging.LogPrinter;

/**
 * Description : 下载目录管理
 */
public class DownloadDirManager2 {

    /**
     * Filled by String.format with a volume root that already ends in a separator, then the
     * package name: root /storage/x/ and package a.b give
     * /storage/x/Android/data/a.b/files/Movies/.
     */
    public static final String DIR_PATH_FORMAT = "%sAndroid/data/%s/files/Movies/";
    /**
     * Tag passed to both loggers in log.
     */
    public static final String LOG_TAG = "DownloadSDK_10.1.6_1_oversea";

    public static DownloadDirManager2 instance;
    /**
     * Read by every version branch below; captured once when the class loads and, being non-final,
     * can be reassigned.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Enumerated directories with their sizes; refreshCacheDirList replaces the contents only when
     * enumeration finds something, so an empty enumeration keeps the previous list.
     */
    public List<DownloadDirInfo> cacheDirList = new ArrayList<>();
    public DownloadDirInfo curDir;
    /**
     * Re-entry guard for refreshCacheDirList: true only while a refresh runs, then reset.
     */
    public boolean initialized = false;

    public static final String DIR_NAME_KEY = "MGTV_DL_DIR";// App下载目录Key

    /**
     * A second null check inside the class lock makes concurrent first calls construct the
     * instance once.
     */
    public static DownloadDirManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadDirManager2.class) {
                if (instance == null) {
                    instance = new DownloadDirManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 检查文件目录Path并且添加尾部/
     */
    @NonNull
    public final String ensureTrailingSlash(@Nullable String path) {
        // Null or empty input returns an empty string rather than a lone separator; /a/b becomes
        // /a/b/, and /a/b/ is returned unchanged.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }

    /**
     * 切换当前目录至
     */
    public final DownloadDirInfo setCurDir(DownloadDirInfo targetDir){
        // Returns null without changing curDir when the target is null, already current by equals,
        // or nothing is cached. On a match curDir becomes the list's own instance rather than
        // targetDir, so it shares the sizes measured into the list.
        if (targetDir == null || targetDir.equals(curDir) || cacheDirList.isEmpty()) {
            log("changeDir to nowhere");
            return null;
        }
        for (int i = 0; i < cacheDirList.size(); ++i) {
            DownloadDirInfo anotherDirInfo = cacheDirList.get(i);
            if (anotherDirInfo != null && anotherDirInfo.equals(targetDir)) {
                curDir = anotherDirInfo;
                log("changeDir to : " + curDir.toString());
                return curDir;
            }
        }
        log("changeDir to null");
        return null;
    }

    /**
     * 检查并确保当前目录设置正确
     */
    public final void checkCurDir() {
        log("checkCurDir");
        // An existing curDir is replaced by its equal entry in the current list, the last one if
        // several match, or by null when the list no longer holds it.
        if (curDir != null) {
            log("matching cur dir");
            DownloadDirInfo matchDir = null;
            for (int i = 0; i < cacheDirList.size(); ++i) {
                DownloadDirInfo anotherDirInfo = cacheDirList.get(i);
                if (anotherDirInfo != null && anotherDirInfo.equals(curDir)) {
                    matchDir = anotherDirInfo;
                }
            }
            curDir = matchDir;
        }

        // Default choice starts from the first entry and moves to a later one only with strictly
        // more available bytes, so ties keep the earlier entry; with 5 GB, 8 GB and 8 GB available
        // the second entry wins.
        if (curDir == null) {
            log("not matched, setting to default");
            for (int i = 0; i < cacheDirList.size(); ++i) {
                DownloadDirInfo anotherDirInfo = cacheDirList.get(i);
                if (anotherDirInfo != null) {
                    if (i == 0) {
                        curDir = anotherDirInfo;
                        continue;
                    }
                    if (anotherDirInfo.availableSize > curDir.availableSize) {
                        curDir = anotherDirInfo;
                    }
                }
            }
        }

        if (curDir == null) {
            log("check failed, no current dir info initialized");
        } else {
            log("check succeed, current dir info : " + curDir.toString());
        }
    }

    public final List<DownloadDirInfo> enumCacheDirs(Context context) {
        log("enumCacheDir");
        List<DownloadDirInfo> cacheDirs = null;
        // Below 14 only the files-directory route runs; 14 to 18 use StorageManager reflection; 19
        // and above use getExternalFilesDirs, each possibly falling through to older routes.
        if (sdkVersion < 14) {
            cacheDirs = listDirsUnderICS(context);
        } else if (sdkVersion < 19) {
            cacheDirs = listDirsUnderKitKat(context);
        } else {
            cacheDirs = listDirsAboveKitKat(context);
        }

        return cacheDirs;
    }

    /**
     * 根据存储空间大小转换成K.M.G单位的形式返回字符串
     */
    public String formatSize(long size) {
        String str;
        // Units step by 1024 and the value is printed with exactly two decimals using English
        // symbols, so the mark is always a dot: 512 gives 512.00B, 1536 gives 1.50K, 5368709120
        // gives 5.00G, and zero or negative gives 0B.
        DecimalFormat df = new DecimalFormat("#.00");
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        if (size < 1024) {
            if (size <= 0) {
                str = "0B";
            } else {
                str = df.format((double) size) + "B";
            }
        } else if (size < (1024 * 1024)) {
            str = df.format((double) size / 1024) + "K";
        } else if (size < (1024 * 1024 * 1024)) {
            str = df.format((double) size / (1024 * 1024)) + "M";
        } else {
            str = df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
        // The #.00 pattern drops a zero integer part, so text starting with a dot gets a 0
        // prepended.
        return str.charAt(0) == '.' ? "0" + str : str;
    }

    @TargetApi(19)
    public final List<DownloadDirInfo> listDirsAboveKitKat(Context context) {
        log("getAboveKitKat");
        ImgoEnvironmentManager.getExternalStorageDirectory2();
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        List<DownloadDirInfo> cacheDirList = new ArrayList<DownloadDirInfo>();
        int SDCardIndex = 0;
        int externalSDIndex = 0;
        try {
            String movies = Environment.DIRECTORY_MOVIES;
            ImgoContextManager.getExternalStorageState2(movies);
            // One entry per external storage volume; null entries for unavailable volumes are
            // skipped along with anything that is not a directory.
            File[] dirs = context.getExternalFilesDirs(movies);
            if (dirs != null && dirs.length > 0) {
                DownloadDirInfo cacheDir;
                for (int i = 0; i < dirs.length; i++) {
                    File dir = dirs[i];
                    if (dir != null && dir.isDirectory()) {
                        String pathName = dir.getPath();
                        cacheDir = new DownloadDirInfo();
                        // A path containing the primary external storage root counts as internal;
                        // any other path counts as external.
                        if (pathName.contains(sdcardPath)) {
                            // 内置SD卡
                            cacheDir.internal = true;
                            // The first directory of each kind keeps its default serialNo and
                            // later ones get 1, 2 and so on, counted separately for internal and
                            // external.
                            if (SDCardIndex > 0) {
                                cacheDir.serialNo = SDCardIndex;
                            }
                            ++SDCardIndex;
                        } else {
                            // 外置SD卡
                            cacheDir.internal = false;
                            if (externalSDIndex > 0) {
                                cacheDir.serialNo = externalSDIndex;
                            }
                            ++externalSDIndex;
                        }
                        cacheDir.path = ensureTrailingSlash(pathName);
                        cacheDirList.add(cacheDir);
                    }
                }
            }
        } catch (Throwable t) {
        }
        // Any failure above is swallowed and leaves whatever was collected; an empty result falls
        // back to the reflection route.
        if(cacheDirList.isEmpty()){
            log("listByApi is empty,use getUnderKitKat");
            List<DownloadDirInfo> cacheBySM = listDirsUnderKitKat(context);
            if(cacheBySM != null && !cacheBySM.isEmpty()){
                log("listBySM size:" +cacheBySM.size());
                cacheDirList.addAll(cacheBySM);
            }
        }

        return cacheDirList;
    }

    /**
     * 获取可用空间大小
     */
    @SuppressLint("NewApi")
    public long getAvailableSize(String path) {
        if (path == null) {
            return 0;
        }
        long available = 0;
        try {
            // A bad path makes StatFs throw; the trace is printed and 0 returned. The long getters
            // apply from JELLY_BEAN_MR2 and the int ones before it; 1000 free blocks of 4096 bytes
            // give 4096000.
            StatFs stat = new StatFs(path);
            long blockSize;
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                available = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                available = stat.getAvailableBlocks();
            }
            available *= blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /**
     * 获取缓存下载目录列表
     */
    @Nullable
    public List<DownloadDirInfo> getWritableDirs() {
        // Returns null, not an empty list, when nothing is cached; otherwise every cached
        // directory that passes a real probe write, tested without logging.
        if (cacheDirList == null || cacheDirList.isEmpty()) {
            return null;
        }
        List<DownloadDirInfo> retList = new ArrayList<>();
        for (DownloadDirInfo dirInfo : cacheDirList) {
            if (dirInfo != null && testWrite(dirInfo.path, false)) {
                retList.add(dirInfo);
            }
        }
        return retList;
    }

    public DownloadDirInfo getCurDir() {
        return curDir;
    }

    public List<DownloadDirInfo> getCacheDirList() {
        return cacheDirList;
    }
    /**
     * 获取总共大小
     */
    @SuppressLint("NewApi")
    public long getTotalSize(String path) {
        if (path == null) {
            return 0;
        }
        // Same route as getAvailableSize but counts all blocks, free or used.
        long total = 0;
        try {
            StatFs stat = new StatFs(path);
            long blockSize;
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                total = stat.getBlockCountLong();
            } else {
                blockSize = stat.getBlockSize();
                total = stat.getBlockCount();
            }
            total *= blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    // Android 4.0 以下的方式
    public final List<DownloadDirInfo> listDirsUnderICS(Context context) {
        log("getUnderICS");

        List<DownloadDirInfo> cacheDirList = new ArrayList<>();

        // The app's private files directory is listed first as internal when it exists. The
        // external Movies directory is added only if storage is mounted and a probe write
        // succeeds.
        File filesDir = context.getFilesDir();
        if (filesDir != null && filesDir.isDirectory()) {
            DownloadDirInfo cacheDir = new DownloadDirInfo();
            cacheDir.internal = true;
            cacheDir.path = ensureTrailingSlash(filesDir.getPath());
            cacheDirList.add(cacheDir);
        }

        ImgoEnvironmentManager.getExternalStorageState3();
        boolean sdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdcardExist) {

            String movies = Environment.DIRECTORY_MOVIES;
            ImgoContextManager.getExternalFilesDir2(movies);
            File dir = context.getExternalFilesDir(movies);
            if (dir != null && dir.isDirectory()) {
                String path = dir.getPath();
                if (canWrite(path)) {
                    DownloadDirInfo cacheDir = new DownloadDirInfo();
                    cacheDir.internal = false;
                    cacheDir.path = ensureTrailingSlash(path);
                    cacheDirList.add(cacheDir);
                }
            }
        }

        return cacheDirList;
    }

    public final List<DownloadDirInfo> listDirsUnderKitKat(Context context) {
        log("getUnderKitKat");
        List<DownloadDirInfo> cacheDirList = new ArrayList<>();

        int SDCardIndex = 0;
        int externalSDIndex = 0;
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm != null) {
            try {
                // getVolumeState and getVolumeList are looked up reflectively on StorageManager;
                // if either is absent, a NoSuchMethodException ends the scan and the fallback
                // below runs.
                Method methodGetVolumeState = sm.getClass().getMethod("getVolumeState", String.class);
                Method methodGetVolumeList = sm.getClass().getMethod("getVolumeList", null);
                Object[] params = {};

                if (methodGetVolumeList != null) {
                    Object[] storageVolumes = (Object[]) methodGetVolumeList.invoke(sm, params);

                    if (storageVolumes != null && storageVolumes.length > 0) {
                        for (int i = 0; i < storageVolumes.length; ++i) {
                            Object storageVolume = storageVolumes[i];

                            Method methodIsRemovable = storageVolume.getClass().getMethod("isRemovable", null);
                            String path = null;
                            Method methodGetPath = storageVolume.getClass().getMethod("getPath", null);
                            // Each volume's path is read reflectively; null or empty paths are
                            // skipped.
                            path = (String) methodGetPath.invoke(storageVolume, null);

                            if (path != null && !path.isEmpty()) {
                                Object[] method_params = {path};
                                String dir_state = (String) methodGetVolumeState.invoke(sm, method_params);
                                // Only mounted volumes are used. The Movies directory under the
                                // app's data path is created if missing, and the volume is skipped
                                // when creation or the write probe fails.
                                if (Environment.MEDIA_MOUNTED.equals(dir_state)) {
                                    String path_ = String.format(
                                            DIR_PATH_FORMAT,
                                            ensureTrailingSlash(path),
                                            context.getPackageName());
                                    File dir = new File(path_);
                                    boolean suc = dir.exists();
                                    if (!suc) {
                                        suc = dir.mkdirs();
                                    }
                                    if (suc && canWrite(path_)) {
                                        // Removable volumes count as external and others as
                                        // internal, with the same per-kind serialNo numbering as
                                        // the getExternalFilesDirs route.
                                        boolean mRemovable = (Boolean) methodIsRemovable.invoke(storageVolume, null);
                                        DownloadDirInfo cacheDir = new DownloadDirInfo();
                                        cacheDir.path = ensureTrailingSlash(path_);
                                        if (mRemovable) { // 可移除的是外置SD卡
                                            cacheDir.internal = false;
                                            if (externalSDIndex > 0) {
                                                cacheDir.serialNo = externalSDIndex;
                                            }
                                            ++externalSDIndex;
                                        } else { // 不可移除的是内置SD
                                            cacheDir.internal = true;
                                            if (SDCardIndex > 0) {
                                                cacheDir.serialNo = SDCardIndex;
                                            }
                                            ++SDCardIndex;
                                        }
                                        cacheDirList.add(cacheDir);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchMethodException e) {
                // Only these three reflection exceptions are caught here; the entries collected so
                // far are kept and, if none, the fallback runs.
                log("getUnderKitKat - exception: " + e.getMessage());
            } catch (InvocationTargetException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            } catch (IllegalAccessException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            }
        }

        // 没取到数据时用老办法取值
        if (cacheDirList.isEmpty()) {
            log("getUnderKitKat got nothing, try underICS way");
            cacheDirList = listDirsUnderICS(context);
        }

        return cacheDirList;
    }

    /**
     * 刷新下载目录列表
     */
    public final void refreshCacheDirList(Context context) {
        log("initCacheDirList");
        // A call made while a refresh is already running returns at once; because initialized is
        // reset at the end, each later call enumerates and measures again.
        if (initialized) {
            return;
        }
        initialized = true;
        List<DownloadDirInfo> cacheDirs = enumCacheDirs(context);
        if (cacheDirs == null || cacheDirs.isEmpty()) {
            log("No download dir found!");
        } else {
            // The old list is cleared only once enumeration returned entries; null entries are
            // dropped.
            cacheDirList.clear();
            for (int i = 0; i < cacheDirs.size(); ++i) {
                DownloadDirInfo info = cacheDirs.get(i);
                if (info != null) {
                    info.totalSize = getTotalSize(info.path);
                    info.totalSizeDesc = formatSize(info.totalSize);
                    info.availableSize = getAvailableSize(info.path);
                    info.availableSizeDesc = formatSize(info.availableSize);
                    cacheDirList.add(info);
                    log(info.toString());
                }
            }

            // Runs after the rebuild so an old curDir is remapped to its new instance or replaced
            // by the default choice.
            checkCurDir();
        }
        initialized = false;
    }

    public void init(Context context) {
        refreshCacheDirList(context);
    }

    public boolean isWritableDir(String path) {
        return path != null && canWrite(path);
    }

    /**
     * 判断是否下载目录
     */
    public boolean isDownloadDir(String path) {
        log("isDownloadDir ? path : " + path);
        if (path == null || path.isEmpty()) {
            log("isDownloadDir - invalid path!");
            return false;
        }
        // Normalized so /x/Movies matches a cached /x/Movies/; comparison is exact, case-sensitive
        // string equality.
        path = ensureTrailingSlash(path);
        for (int i = 0; i < cacheDirList.size(); ++i) {
            DownloadDirInfo info = cacheDirList.get(i);
            log("mCacheDirList - " + info.path);
            if (path.equals(info.path)) {
                log("isDownloadDir - yes!");
                return true;
            }
        }

        log("isDownloadDir - no!");
        return false;
    }

    public final void log(String msg) {
        Logger2.info(LOG_TAG, msg);
        // Each message goes to both loggers, the second with level argument 5.
        LogPrinter.println(5, LOG_TAG, msg);
    }

    public final boolean canWrite(String dir) {
        return testWrite(dir, true);
    }

    //判断是否能写
    public final boolean testWrite(String dir, boolean debugLog) {
        // debugLog false keeps the probe silent, as in getWritableDirs; canWrite passes true.
        if (debugLog) {
            log("pathCanWrite - " + dir);
        }
        if (TextUtils.isEmpty(dir)) {
            if (debugLog) {
                log("pathCanWrite : invalid path!");
            }
            return false;
        }
        File file = new File(dir);
        // File.canWrite serves as a quick first filter and is false for a path that does not
        // exist.
        if (!file.canWrite()) {
            if (debugLog) {
                log("pathCanWrite : no!");
            }
            return false;
        }

        // The timestamped name keeps the probe from colliding with an existing entry. mkdirs makes
        // it a directory first, so createNewFile finds it present and exists() reports success
        // when either call created it. The probe is deleted before returning true.
        String fileName = ".testwrite" + String.valueOf(System.currentTimeMillis());
        try {
            File fileP = new File(dir);
            File fileName1 = new File(fileP, fileName);
            fileName1.mkdirs();
            fileName1.createNewFile();
            if (fileName1.exists()) {
                fileName1.delete();
                if (debugLog) {
                    log("pathCanWrite : yes! write success");
                }
                return true;
            } else {
                if (debugLog) {
                    log("pathCanWrite : no! write failed");
                }
                return false;
            }
        } catch (Exception Ex) {
            // Any exception, such as a security failure, counts as not writable.
            Ex.printStackTrace();
            if (debugLog) {
                log("pathCanWrite : no! write exception");
            }
            return false;
        }

    }

    public void clearCacheDirList(Context context) {
        // The context is only checked for null; curDir is left unchanged and may still reference
        // an entry that is no longer listed.
        if (context == null) {
            return;
        }
        cacheDirList.clear();
    }

    /**
     * 设置当前下载目录
     */
    public DownloadDirInfo setCurDownloadDir(DownloadDirInfo dirInfo) {
        log("setCurDownloadDir - dir: " + dirInfo.toString());
        // Delegates to setCurDir, so null comes back when dirInfo is already current or not in the
        // list.
        return setCurDir(dirInfo);
    }

    /**
     * 更新存储信息
     */
    public void updateStorageInfo() {
        log("updateStorageInfo");
        // curDir is measured first, then every cached entry; since curDir is usually one of those
        // entries, it may be measured twice.
        if(curDir != null){
            curDir.totalSize = getTotalSize(curDir.path);
            curDir.totalSizeDesc = formatSize(curDir.totalSize);
            curDir.availableSize = getAvailableSize(curDir.path);
            curDir.availableSizeDesc = formatSize(curDir.availableSize);
        }
        if(cacheDirList != null){
            for(int i=0;i<cacheDirList.size();i++){
                DownloadDirInfo info=cacheDirList.get(i);
                info.totalSize = getTotalSize(info.path);
                info.totalSizeDesc = formatSize(info.totalSize);
                info.availableSize = getAvailableSize(info.path);
                info.availableSizeDesc = formatSize(info.availableSize);
            }
        }
    }

}
