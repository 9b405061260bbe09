/*
 * Finds the folders where downloads can be stored, measures their space and remembers which one is
 * current. initialize runs initCacheDirList on the app context: enumCacheDirs picks an enumeration
 * by API level, each found folder gets total and free sizes from StatFs, and checkCurDir then
 * chooses the current folder. The folder list and the current folder live in the shared singleton,
 * and the current one is also saved in ApiCacheManager under DIR_KEY so a later run can restore
 * it. checkCurDir, changeDir and isDownloadDir only work against the list built by
 * initCacheDirList, so that must run first.
 */
package com.rallerel.oversea.offline.downloader;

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

import app.core.AppContext;
import app.log4.LogController;
import app.util7.Logger2;
import com.rallerel.imgo.net.ApiCacheManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 管理下载目录
 */
public class DownloadDirManager {

    public static final String TAG = "DownloadDirManager";
    /**
     * Cache key under which checkCurDir and changeDir store the chosen DownloadDirInfo, and from
     * which checkCurDir reads it back on the next initialization.
     */
    public static final String DIR_KEY = "MGTV_DL_DIR";
    public static DownloadDirManager instance;
    /**
     * Read once when the class loads; it is public and non-final, and every API level check in
     * this class reads it rather than Build.VERSION.SDK_INT.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Folders found by the last enumeration that returned anything, each with a path ending in a
     * separator and its sizes filled in.
     */
    public List<DownloadDirInfo> dirList = new ArrayList<>();
    /**
     * Set for the length of initCacheDirList so that a second call made while a run is in progress
     * returns at once instead of clearing dirList mid-build.
     */
    public boolean initializing = false;
    /**
     * Turned on by initialize after initCacheDirList returns; isReady reports it.
     */
    public boolean ready = false;
    /**
     * The folder downloads currently go to; when set by checkCurDir or changeDir it is either null
     * or an entry of dirList.
     */
    public DownloadDirInfo curDir;

    /**
     * Lazily creates the single shared manager; the second null check inside the lock keeps two
     * threads that both saw null from building two instances.
     */
    public static DownloadDirManager getInstance() {
        if (instance == null) {
            synchronized (DownloadDirManager.class) {
                if (instance == null) {
                    instance = new DownloadDirManager();
                }
            }
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void initialize() {
        initCacheDirList(AppContext.getContext());
        // ready is set once the call returns, including when initCacheDirList found no folder or
        // returned early.
        ready = true;
    }

    public List<DownloadDirInfo> getDirList() {
        return dirList;
    }

    public DownloadDirInfo getCurDir() {
        return curDir;
    }

    /**
     * 初始化缓存目录
     */
    public final void initCacheDirList(Context context) {
        log("initCacheDirList");
        if (context == null) {
            log("initCacheDirList Exception: context is null");
            return;
        }
        if (initializing) {
            return;
        }
        initializing = true;
        // Both enumerations fall back to other strategies and return null only when context is
        // null, which was already excluded above.
        List<DownloadDirInfo> dirs = enumCacheDirs(context);
        if (dirs != null && !dirs.isEmpty()) {
            // The old list is cleared only at this point, so an enumeration that finds nothing
            // leaves the previous folders and current folder in place.
            dirList.clear();
            long totalSize = 0;
            long availableSize = 0;
            for (int i = 0; i < dirs.size(); i++) {
                DownloadDirInfo downloadDirInfo = dirs.get(i);
                if (downloadDirInfo != null) {
                    // Total and free bytes come from StatFs on the folder's own path, and each is
                    // paired with a short text such as 1.5G from formatSize.
                    totalSize = getTotalSize(downloadDirInfo.path);
                    downloadDirInfo.totalSize = totalSize;
                    downloadDirInfo.totalSizeDesc = formatSize(totalSize);
                    availableSize = getAvailableSize(downloadDirInfo.path);
                    downloadDirInfo.availableSize = availableSize;
                    downloadDirInfo.availableSizeDesc = formatSize(availableSize);
                    dirList.add(downloadDirInfo);
                    log(downloadDirInfo.toString());
                }
            }
            // Runs after the list is complete because it matches the saved or default folder
            // against dirList entries.
            checkCurDir();
        } else {
            log("initCacheDirList Error: No download dir found!");
        }
        initializing = false;
    }

    /**
     * 检查当前下载目录
     */
    public final void checkCurDir() {
        log("checkCurDir");
        // A folder saved by an earlier run or by changeDir is tried first.
        if (ApiCacheManager.getInstance().get(DIR_KEY) != null) {
            curDir = (DownloadDirInfo) ApiCacheManager.getInstance().get(DIR_KEY);
        }
        // 检查当前下载目录
        if (curDir != null) {
            log("matching cur dir");
            DownloadDirInfo downloadDirInfo = null;
            // The loop has no break, so if several entries equal the saved folder the last one is
            // kept; with no match curDir becomes null and the default search below runs.
            for (int i = 0; i < dirList.size(); i++) {
                DownloadDirInfo dirInfo = dirList.get(i);
                if (dirInfo != null && dirInfo.equals(curDir)) {
                    downloadDirInfo = dirInfo;
                }
            }
            curDir = downloadDirInfo;
        }
        // 未匹配到目录，使用默认目录
        if (curDir == null) {
            log("not matched, setting to default");
            DownloadDirInfo defDirInfo = null;
            // The entry at index 0 is the fallback and any entry marked isDefault replaces it, so
            // the last default entry wins; if index 0 is null and none is default the result stays
            // null.
            for (int i = 0, size = dirList.size(); i < size; i++) {
                DownloadDirInfo dirInfo = dirList.get(i);
                if (dirInfo != null) {
                    // 无法区分谁是首选目录时，使用首项
                    if (i == 0) {
                        defDirInfo = dirInfo;
                    }
                    if (dirInfo.isDefault) {
                        defDirInfo = dirInfo;
                    }
                }
            }
            curDir = defDirInfo;
        }

        if (curDir != null) {
            log("check succeed, current dir info : " + curDir.toString());
            // The list entry is saved, so the cached folder carries the sizes just measured.
            ApiCacheManager.getInstance().put(DIR_KEY, curDir);
        } else {
            log("check failed, no current dir info initialized");
        }
    }

    /**
     * 根据版本枚举缓存目录
     */
    public final List<DownloadDirInfo> enumCacheDirs(Context context) {
        log("enumCacheDir");
        // KITKAT is the level from which getExternalFilesDirs is used.
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            return listDirsUnderKitKat(context);
        } else {
            return listDirsAboveKitKat(context);
        }
    }

    /**
     * API 低于 19 时，通过反射 StorageManager 枚举已挂载的存储卷，
     * 在其下的 Android/data/包名/files/Movies/ 建立可写目录；
     * 未得到任何目录时退回 listDirsUnderIcs
     */
    public final List<DownloadDirInfo> listDirsUnderKitKat(Context context) {
        log("getUnderKitKat");
        if (context == null) {
            log("getUnderKitKat - exception: context is null");
            return null;
        }
        List<DownloadDirInfo> dirList = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager != null) {
            try {
                // StorageManager's volume methods are looked up by reflection; if a lookup or call
                // throws one of the three caught exceptions the loop stops, and folders added
                // before the failure are kept.
                Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
                Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
                Method isRemovable = null;
                Method getPath = null;
                Object[] volumeList = null;
                if (getVolumeList != null) {
                    volumeList = (Object[]) getVolumeList.invoke(storageManager);
                }
                String storagePath = null;
                boolean removable = false;
                if (null != volumeList && volumeList.length > 0) {
                    int mediumRemovableNo = 0;
                    int mediumNoRemovableNo = 0;
                    for (int i = 0; i < volumeList.length; i++) {
                        Object volumeInfo = volumeList[i];
                        isRemovable = volumeInfo.getClass().getMethod("isRemovable");
                        getPath = volumeInfo.getClass().getMethod("getPath");
                        storagePath = (String) getPath.invoke(volumeInfo);
                        // Volumes with no path are skipped, and so are volumes whose state is not
                        // mounted.
                        if (storagePath == null || storagePath.isEmpty()) {
                            continue;
                        }
                        String storageState = (String) getVolumeState.invoke(storageManager, storagePath);
                        if (false == Environment.MEDIA_MOUNTED.equals(storageState)) {
                            continue;
                        }
                        // For a volume root /mnt/sdcard this builds
                        // /mnt/sdcard/Android/data/<package name>/files/Movies/ from DIR_FORMAT.
                        String dirPath = String.format(DIR_FORMAT, appendSeparator(storagePath), context.getPackageName());
                        File dirFile = new File(dirPath);
                        // The folder is created if missing and must then pass a real write test
                        // before it is listed.
                        if ((dirFile.exists() || dirFile.mkdirs()) && canWritePath(dirPath)) {
                            removable = (boolean) isRemovable.invoke(volumeInfo);
                            DownloadDirInfo downloadDirInfo = new DownloadDirInfo();
                            downloadDirInfo.path = appendSeparator(dirPath);
                            // The first removable and the first non-removable folder keep the
                            // default serialNo; later ones get 1, 2 and so on, counted separately
                            // for each kind, so with two removable cards the second gets serialNo
                            // 1.
                            if (removable) {
                                downloadDirInfo.internal = false;
                                if (mediumRemovableNo > 0) {
                                    downloadDirInfo.serialNo = mediumRemovableNo;
                                }
                                mediumRemovableNo++;
                            } else {
                                downloadDirInfo.internal = true;
                                if (mediumNoRemovableNo > 0) {
                                    downloadDirInfo.serialNo = mediumNoRemovableNo;
                                }
                                mediumNoRemovableNo++;
                            }
                            dirList.add(downloadDirInfo);
                        }
                    }
                }
            } catch (NoSuchMethodException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            } catch (InvocationTargetException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            } catch (IllegalAccessException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            }
        }

        // With no usable volume, the app's private files folder and the primary external Movies
        // folder are tried instead.
        if (dirList.isEmpty()) {
            log("getUnderKitKat got nothing, try underICS way");
            dirList = listDirsUnderIcs(context);
        }
        return dirList;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final List<DownloadDirInfo> listDirsAboveKitKat(Context context) {
        log("getAboveKitKat");
        if (context == null) {
            log("getAboveKitKat - exception: context is null");
            return null;
        }
        ImgoEnvironmentManager.getExternalStorageDirectory2();
        File defaultSDCard = Environment.getExternalStorageDirectory();
        String emuDirName = defaultSDCard.getPath();

        // internal records whether the primary external storage path is exactly
        // /storage/emulated/0; folders under it get this value and folders elsewhere get the
        // opposite.
        boolean internal = emuDirName.equals("/storage/emulated/0");
        List<DownloadDirInfo> dirList = new ArrayList<>();
        String type = Environment.DIRECTORY_MOVIES;
        // 获取所有可用目录
        ImgoContextManager.getExternalStorageState2(type);
        // One Movies folder is returned per storage volume, and an entry can be null when that
        // volume is unavailable, so each entry is checked before use.
        File[] files = context.getExternalFilesDirs(type);
        if (null != files && files.length > 0) {
            String path = null;
            DownloadDirInfo dirInfo = null;
            int emuNo = 0;
            int noEmuNo = 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i] == null) {
                    continue;
                }
                if (!files[i].isDirectory()) {
                    continue;
                }
                path = files[i].getPath();
                if (!canWritePath(path)) {
                    continue;
                }
                dirInfo = new DownloadDirInfo();
                // Containment is a substring test on the path, so any folder whose path includes
                // the primary storage path counts as under it.
                if (path.contains(emuDirName)) {
                    // 位于主外部存储下的目录作为默认目录
                    dirInfo.internal = internal;
                    dirInfo.isDefault = true;
                    if (emuNo > 0) {
                        dirInfo.serialNo = emuNo;
                    }
                    emuNo++;
                } else {
                    dirInfo.internal = !internal;
                    dirInfo.isDefault = false;
                    if (noEmuNo > 0) {
                        dirInfo.serialNo = noEmuNo;
                    }
                    noEmuNo++;
                }
                dirInfo.path = appendSeparator(path);
                dirList.add(dirInfo);
            }
        }
        // If no folder passed, the reflective StorageManager enumeration is used, which in turn
        // falls back to listDirsUnderIcs.
        if (dirList.isEmpty()) {
            log("listByApi is empty,use getUnderKitKat");
            List<DownloadDirInfo> dirListSM = listDirsUnderKitKat(context);
            if (dirListSM != null && !dirListSM.isEmpty()) {
                log("listBySM size:" + dirListSM.size());
                dirList.addAll(dirListSM);
            }
        }

        return dirList;
    }

    public final List<DownloadDirInfo> listDirsUnderIcs(Context context) {
        log("getUnderICS");
        if (context == null) {
            log("getUnderICS - exception: context is null");
            return null;
        }

        List<DownloadDirInfo> dirList = new ArrayList<>();
        String path = null;
        DownloadDirInfo dirInfo = null;

        // The private files folder is listed first as internal, then the Movies folder on mounted
        // primary external storage as non-internal; either is skipped if it is not a writable
        // directory.
        File inDlDir = context.getFilesDir();
        if (inDlDir != null && inDlDir.isDirectory()) {
            path = inDlDir.getPath();
            if (canWritePath(path)) {
                dirInfo = new DownloadDirInfo();
                dirInfo.internal = true;
                dirInfo.path = appendSeparator(path);
                dirList.add(dirInfo);
            }
        }

        ImgoEnvironmentManager.getExternalStorageState3();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            String type = Environment.DIRECTORY_MOVIES;
            ImgoContextManager.getExternalFilesDir2(type);
            File outDlDir = context.getExternalFilesDir(type);
            if (outDlDir != null && outDlDir.isDirectory()) {
                path = outDlDir.getPath();
                if (canWritePath(path)) {
                    dirInfo = new DownloadDirInfo();
                    dirInfo.internal = false;
                    dirInfo.path = appendSeparator(path);
                    dirList.add(dirInfo);
                }
            }
        }
        return dirList;
    }

    /**
     * 清空缓存目录列表
     */
    public void clearDirList(Context context) {
        if (context == null) {
            return;
        }
        // Only the list is emptied; curDir and ready keep their values, and the context is used
        // only for the null check.
        dirList.clear();
    }

    // ------------ 工具方法 ------------------------------------- //

    /**
     * @param path 统一格式到“xxx/”
     *
     * @return 追加分隔符
     */
    @NonNull
    public final String appendSeparator(@Nullable String path) {
        // Null and empty both give an empty string; otherwise at most one separator is added, so
        // /a/b and /a/b/ both become /a/b/.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }

    /**
     * 修改当前下载目录
     */
    public DownloadDirInfo setCurDir(DownloadDirInfo dirInfo) {
        log("setCurDownloadDir - dir: " +dirInfo.toString());
        // The result is the list entry that is now current, or null when nothing changed.
        return changeDir(dirInfo);
    }

    public final DownloadDirInfo changeDir(DownloadDirInfo target) {
        // Returns null when there is no target, the target already equals curDir, or no folders
        // are known; curDir is left unchanged in those cases.
        if (target == null || target.equals(curDir) || dirList.isEmpty()) {
            log("changeDir to nowhere");
            return null;
        }
        DownloadDirInfo probDir = null;
        // 检查目标目录是否可用
        for (int i = 0, size = dirList.size(); i < size; i++) {
            // Only a folder already in dirList can become current, and the list entry, not the
            // caller's object, is stored and saved under DIR_KEY.
            probDir = dirList.get(i);
            if (probDir != null && probDir.equals(target)) {
                curDir = probDir;
                ApiCacheManager.getInstance().put(DIR_KEY, curDir);
                log("changeDir to : " + curDir.toString());
                return curDir;
            }
        }
        log("changeDir to null");
        return null;
    }

    /**
     * 文件路径能否被写入
     */
    public final boolean canWritePath(String path) {
        // This form always logs each step of the write test.
        return testWritable(path, true);
    }

    /**
     * @param full 是否输出日志
     */
    public final boolean testWritable(String existentPath, boolean full) {
        boolean canWriteStr = false;
        boolean result = false;
        if (full) {
            log("pathCanWrite - " + existentPath);
        }
        if (TextUtils.isEmpty(existentPath)) {
            if (full) {
                log("pathCanWrite : invalid path!");
            }
            return false;
        }
        File existentFile = new File(existentPath);
        canWriteStr = existentFile.canWrite();
        if (false == canWriteStr) {
            if (full) {
                log("pathCanWrite : no!");
            }
            return false;
        }
        // The probe name includes the current time in milliseconds so it is unlikely to clash with
        // an existing entry.
        String testCanWriteDirName = ".testwrite" + String.valueOf(System.currentTimeMillis());
        File testDirFile = new File(existentFile, testCanWriteDirName);
        try {
            // mkdirs makes the probe as a directory, createNewFile then normally finds it already
            // present, so exists() decides the result, and the probe is deleted again on success.
            result = testDirFile.mkdirs();
            testDirFile.createNewFile();
            result = testDirFile.exists();
            if (result) {
                testDirFile.delete();
                if (full) {
                    log("pathCanWrite : yes! write success");
                }
                return true;
            } else {
                if (full) {
                    log("pathCanWrite : no! write failed");
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (full) {
                log("pathCanWrite : no! write exception");
            }
            return false;
        }
    }

    /**
     * 调用 StatFs 来获取存储空间信息
     */
    @SuppressLint("NewApi")
    public long getTotalSize(String storagePath) {
        if (null == storagePath) {
            return 0;
        }
        long totalSize = 0;
        try {
            // StatFs throws for a path it cannot read, and any exception leaves the result at 0.
            StatFs statFs = new StatFs(storagePath);
            long blockSize = 0;
            long blockCounts = 0;
            // From API 18 the long getters are used; the int getters serve older levels.
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                blockCounts = statFs.getBlockCountLong();
            } else {
                blockSize = statFs.getBlockSize();
                blockCounts = statFs.getBlockCount();
            }
            // Bytes are block count times block size, both as long: 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000.
            totalSize = blockCounts * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    @SuppressLint("NewApi")
    public long getAvailableSize(String storagePath) {
        if (null == storagePath) {
            return 0;
        }
        long availableSize = 0;
        try {
            StatFs statFs = new StatFs(storagePath);
            long freeSize = 0;
            long blockSize = 0;
            // 18 is the same level as JELLY_BEAN_MR2 used in getTotalSize.
            if (sdkVersion >= 18) {
                blockSize = statFs.getBlockSizeLong();
                freeSize = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                freeSize = statFs.getAvailableBlocks();
            }
            // Only the blocks StatFs reports as available are counted, so the result can be below
            // the free space on the volume.
            availableSize = freeSize * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableSize;
    }

    /**
     * 更新缓存目录的空间信息
     */
    public void updateStorageInfo() {
        log("updateStorageInfo");
        if (curDir != null) {
            // The current folder is refreshed first and then every listed folder, using the same
            // StatFs helpers as initCacheDirList.
            long totalSize = getTotalSize(curDir.path);
            curDir.totalSize = totalSize;
            curDir.totalSizeDesc = formatSize(totalSize);
            long availableSize = getAvailableSize(curDir.path);
            curDir.availableSize = availableSize;
            curDir.availableSizeDesc = formatSize(availableSize);
        }

        if (dirList != null) {
            for (int i = 0; i < dirList.size(); i++) {
                DownloadDirInfo dirInfo = dirList.get(i);
                long totalSize = getTotalSize(dirInfo.path);
                dirInfo.totalSize = totalSize;
                dirInfo.totalSizeDesc = formatSize(totalSize);
                long availableSize = getAvailableSize(dirInfo.path);
                dirInfo.availableSize = availableSize;
                dirInfo.availableSizeDesc = formatSize(availableSize);
            }
        }
    }

    /**
     * 格式化字节数为 mb gb
     */
    public String formatSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        // The English locale fixes the decimal point as '.', which the leading-zero check below
        // depends on.
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        String fileSizeString = "";
        // Sizes under 1 GiB are shown in MiB and larger ones in GiB, with one decimal: 524288
        // bytes gives .5, padded to 0.5M; 104857600 gives 100.0M; 1610612736 gives 1.5G; 0 or a
        // negative size gives 0M.
        if (size < gb) {
            if (size <= 0) {
                fileSizeString = "0M";
            } else {
                fileSizeString = decimalFormat.format((double) size / mb) + "M";
            }
        } else {
            fileSizeString = decimalFormat.format((double) size / gb) + "G";
        }
        // 小数点开头补个0
        if (fileSizeString.charAt(0) == '.') {
            fileSizeString = "0" + fileSizeString;
        }
        return fileSizeString;
    }

    /***
     * 获取可写的目录
     */
    @Nullable
    public List<DownloadDirInfo> getWritableDirs() {
        // Returns null when no folders are known but an empty list when folders exist and none
        // passes; the write test runs without logging here.
        if (dirList == null || dirList.isEmpty()) {
            return null;
        }
        DownloadDirInfo dirInfo = null;
        List<DownloadDirInfo> result = new ArrayList<>();
        for (int i = 0; i < dirList.size(); i++) {
            dirInfo = dirList.get(i);
            if (dirInfo != null) {
                if (testWritable(dirInfo.path, false)) {
                    result.add(dirInfo);
                }
            }
        }
        return result;
    }

    /**
     * 容错处理 - 检查是不是 downloadDir
     */
    public boolean isDownloadDir(String downloadDir) {
        log("isDownloadDir ? path : " + downloadDir);
        if (downloadDir == null || downloadDir.isEmpty()) {
            log("isDownloadDir - invalid path!");
            return false;
        }
        DownloadDirInfo dirInfo = null;
        // The argument is normalized the same way stored paths were, so /x/Movies matches a stored
        // /x/Movies/; after that the comparison is exact string equality.
        downloadDir = appendSeparator(downloadDir);
        for (int i = 0; i < dirList.size(); i++) {
            dirInfo = dirList.get(i);
            if (dirInfo == null) {
                continue;
            }
            if (downloadDir.equals(dirInfo.path)) {
                log("isDownloadDir - yes!");
                return true;
            }
        }
        log("isDownloadDir - no!");
        return false;
    }

    public boolean isPathWritable(String path) {
        // A null path is rejected before the logging write test runs.
        return path != null && canWritePath(path);
    }

    public final void log(String msg) {
        // Each message goes both to Logger2 as an error and to LogController as a debug entry.
        Logger2.error(TAG, msg);
        LogController.logDebug("20", TAG, msg);
    }

    /**
     * 下载目录是否就绪
     */
    public boolean isReady() {
        return ready;
    }

    
    /**
     * The first %s is a volume root that already ends in a separator and the second is the package
     * name; the result ends with a separator too.
     */
    public final static String DIR_FORMAT = "%sAndroid/data/%s/files/Movies/";
}
