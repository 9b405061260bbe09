/*
 * Finds writable per-app movie directories on the mounted storage volumes and keeps them, with
 * their sizes, in a singleton list. It also tracks which directory is the current download target.
 * initialize goes through LibTryCatchRuntimeAspect, which calls back into initializeInternal and
 * then initCacheDirList. That method picks an enumeration route by SDK level, fills dirList and
 * then runs checkCurDir. The current entry is stored under DIR_KEY in ApiCache and matched back to
 * a list entry by path. Until initialize has run, dirList is empty and getCurrentDir returns null.
 */
package com.cyvenor.offline.cache;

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

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ApiCache;
import com.rallerel.imgo.util.Logger2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.AppContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DownloadDirManager {

    private static final String TAG = "DownloadDirManager";

    /**
     * Key under which the chosen DownloadDirInfo is stored in ApiCache. checkCurDir reads it back,
     * and both checkCurDir and changeDir write it.
     */
    public static final String DIR_KEY = "MGTV_DL_DIR";
    /**
     * Filled with a volume root that already ends in a separator, then the package name. For
     * example, /storage/sdcard1/ and package p give /storage/sdcard1/Android/data/p/files/Movies/.
     */
    private static final String DIR_FORMAT = "%sAndroid/data/%s/files/Movies/";
    private static DownloadDirManager instance;
    /**
     * Static join point descriptions passed to Factory.makeJP by initialize and getAboveKitKat.
     * They are built once in the static block.
     */
    private static JoinPoint.StaticPart initializeJoinPoint;
    private static JoinPoint.StaticPart aboveKitKatJoinPoint;
    /**
     * SDK level read once when the class loads. enumCacheDirs and the size getters branch on it,
     * while canWritePath reads Build.VERSION.SDK_INT directly.
     */
    private static int sdkVersion;
    /**
     * Cleared and refilled in place, never reassigned, so callers of getDirList hold the live
     * list.
     */
    private List<DownloadDirInfo> dirList = new ArrayList<DownloadDirInfo>();
    /**
     * After checkCurDir or changeDir, this is either null or one of the instances held in dirList.
     */
    private DownloadDirInfo currentDir;
    // sdCard 初始化状态
    private boolean initializing = false;
    /**
     * Set by initializeInternal after every run, whether or not a directory was found. It is never
     * reset to false.
     */
    private boolean initialized = false;

    static {
        // The join points must exist before initialize or getAboveKitKat is first called, so they
        // are built when the class loads.
        initJoinPoints();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    // 织入切面所需的连接点静态信息
    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadDirManager.java", DownloadDirManager.class);
        initializeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initialize", "com.cyvenor.offline.cache.DownloadDirManager", "", "", "", "void"), 85);
        aboveKitKatJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getAboveKitKat", "com.cyvenor.offline.cache.DownloadDirManager", "android.content.Context",
                "ctx", "", "java.util.List"), 521);
    }

    /**
     * Body of getAboveKitKat, run by GetAboveKitKatClosure under the aspect. It returns null only
     * for a null context; otherwise it returns a list that may be empty.
     */
    static final List listDirsAboveKitKatBody(DownloadDirManager manager, Context context, JoinPoint joinPoint) {
        manager.log("getAboveKitKat");
        if (context == null) {
            manager.log("getAboveKitKat - exception: context is null");
            return null;
        }

        // A volume whose app directory path contains the primary external storage path is marked
        // internal; every other volume is marked external.
        String defaultStorPath = Environment.getExternalStorageDirectory().getPath();
        List<DownloadDirInfo> ret = new ArrayList<>();
        if(context != null){
            // 只要返回不为 null 就检测一下
            File[] mountFiles = context.getExternalFilesDirs(Environment.DIRECTORY_MOVIES);
            // Numbering is per kind: the first internal and the first external entry keep serialNo
            // 0, and later ones get 1, 2 and so on. Primary storage, card A and card B therefore
            // give internal 0, external 0 and external 1.
            int externalCount = 0;
            int internalCount = 0;
            if (mountFiles != null && mountFiles.length > 0) {
                // Null entries, non-directories and paths that fail the write probe are skipped,
                // and a skipped entry does not advance either counter.
                for (int i = 0; i < mountFiles.length; i++) {
                    File cur = mountFiles[i];
                    if (cur != null && cur.isDirectory()) {// 文件存在
                        String path = cur.getPath();
                        boolean canWrite = manager.canWrite(path);
                        if (canWrite) {
                            DownloadDirInfo info = new DownloadDirInfo();
                            boolean defaultPath = path.contains(defaultStorPath);
                            if (defaultPath) {
                                info.internal = true;
                                if (internalCount > 0) {
                                    info.serialNo = internalCount;
                                }
                                internalCount++;
                            } else {
                                info.internal = false;
                                if (externalCount > 0) {
                                    info.serialNo = externalCount;
                                }
                                externalCount++;
                            }

                            // Stored with a trailing separator, so isDownloadDir and equals
                            // compare the same normalized form.
                            info.path = manager.withTrailingSlash(path);
                            ret.add(info);
                        }
                    }
                }
            }
        }

        // If nothing writable was found, the reflection route is tried. Its result is used only if
        // it is non-empty; otherwise the empty list is returned.
        if (ret.isEmpty()) {
            manager.log("listByApi is empty,use getUnderKitKat");
            List<DownloadDirInfo> listByApi = manager.listDirsUnderKitKat(context);
            if (listByApi != null && !listByApi.isEmpty()) {
                manager.log("listBySM size:" + listByApi.size());
                return listByApi;
            }
        }

        return ret;
    }

    /**
     * Runs under the aspect through InitializeClosure and uses the application context. It marks
     * the manager initialized even when initCacheDirList returned early.
     */
    static final void initializeInternal(DownloadDirManager manager, JoinPoint joinPoint) {
        manager.initCacheDirList(AppContext.getContext());
        manager.initialized = true;
    }

    /**
     * Creates the singleton lazily, using a double-checked lock on the class.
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

    private DownloadDirManager() {
    }

    /**
     * Hands initializeInternal to LibTryCatchRuntimeAspect.excuteWithTryCatch, and any Throwable
     * that escapes is rethrown unchanged. MountReceiver calls this again on mount changes, which
     * re-enumerates the volumes and resolves the current entry again.
     */
    @WithTryCatchRuntime
    public void initialize() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initializeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch((new InitializeClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Empties the list only when the context is non-null. currentDir and the stored entry are left
     * unchanged.
     */
    public void clearDirList(Context context) {
        if (context == null) {
            return;
        }
        dirList.clear();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the live list, not a copy, and each initialization clears and refills it.
     */
    public List<DownloadDirInfo> getDirList() {
        return dirList;
    }

    @Nullable
    public List<DownloadDirInfo> getWritableDirs() {
        if (dirList == null || dirList.isEmpty()) {
            return null;
        }

        List<DownloadDirInfo> list = new ArrayList<DownloadDirInfo>();
        for (DownloadDirInfo d : dirList) {
            if (d == null) {
                continue;
            }

            if (canWritePath(d.path, false)) {
                list.add(d);
            }
        }

        return list;
    }

    /**
     * Logs the entry, then delegates to changeDir, which decides when null is returned.
     */
    public DownloadDirInfo setCurrentDir(DownloadDirInfo dir) {
        log("setCurDownloadDir - dir: " + dir.toString());
        return changeDir(dir);
    }

    public DownloadDirInfo getCurrentDir() {
        return currentDir;
    }

    /**
     * Runs the logging write probe. On API 19 and up, this creates and deletes a probe entry under
     * the path.
     */
    public boolean isPathWritable(String path) {
        return path != null && canWrite(path);
    }

    // dir 是否是 download 缓存目录之一
    public boolean isDownloadDir(String dirPath) {
        log("isDownloadDir ? path : " + dirPath);
        if (dirPath == null || dirPath.isEmpty()) {
            log("isDownloadDir - invalid path!");
            return false;
        }

        // Both sides end in a separator, so /a/b matches a stored /a/b/.
        String d = withTrailingSlash(dirPath);
        for (int i = 0; i < dirList.size(); i++) {
            DownloadDirInfo dir = dirList.get(i);
            if (dir == null) {
                continue;
            }

            if (d.equals(dir.path)) {
                log("isDownloadDir - yes!");
                return true;
            }
        }

        log("isDownloadDir - no!");
        return false;
    }

    /**
     * Reads total and available bytes again through StatFs, first for currentDir and then for each
     * list entry.
     */
    public void updateStorageInfo() {
        log("updateStorageInfo");
        if (currentDir != null) {
            currentDir.totalSize = getTotalSize(currentDir.path);
            currentDir.totalSizeDesc = formatSize(currentDir.totalSize);
            currentDir.availableSize = getAvailableSize(currentDir.path);
            currentDir.availableSizeDesc = formatSize(currentDir.availableSize);
        }

        if (dirList != null) {
            for (int i = 0; i < dirList.size(); i++) {
                DownloadDirInfo dir = dirList.get(i);
                dir.totalSize = getTotalSize(dir.path);
                dir.totalSizeDesc = formatSize(dir.totalSize);
                dir.availableSize = getAvailableSize(dir.path);
                dir.availableSizeDesc = formatSize(dir.availableSize);
            }
        }
    }

    // 先清除，后添加
    private void initCacheDirList(Context context) {
        log("initCacheDirList");
        if (context == null) {
            log("initCacheDirList Exception: context is null");
            return;
        }

        // Re-entry guard: a call that arrives while an enumeration is in progress returns at once.
        // The flag is cleared when the enumeration ends.
        if (initializing) {
            return;
        }

        initializing = true;
        List<DownloadDirInfo> list = enumCacheDirs(context);
        // An empty result leaves the previous list and currentDir unchanged, and checkCurDir is
        // skipped.
        if (list == null || list.isEmpty()) {
            log("initCacheDirList Error: No download dir found!");
        } else {
            dirList.clear();
            for (int i = 0; i < list.size(); i++) {
                DownloadDirInfo dir = list.get(i);
                if (dir == null) {
                    continue;
                }

                // Sizes are filled in before the entry joins the list, so checkCurDir can compare
                // availableSize.
                dir.totalSize = getTotalSize(dir.path);
                dir.totalSizeDesc = formatSize(dir.totalSize);
                dir.availableSize = getAvailableSize(dir.path);
                dir.availableSizeDesc = formatSize(dir.availableSize);
                dirList.add(dir);
                log(dir.toString());
            }

            // Runs only after the list is rebuilt, because both the matching and the default
            // choice read dirList.
            checkCurDir();
        }

        initializing = false;
    }

    /**
     * Resolves currentDir in three steps. First it takes the stored entry, if one exists. Then it
     * replaces that entry with the list entry that has the same path, or with null if none does.
     * Finally, if still null, it falls back to the entry with the most available space. The list
     * instance is kept rather than the stored one, so its sizes are current.
     */
    private void checkCurDir() {
        log("checkCurDir");
        if (ApiCache.getInstance().getObject(DIR_KEY) != null) {// 发现dir 直接赋值
            currentDir = (DownloadDirInfo) ApiCache.getInstance().getObject(DIR_KEY);
        }

        // 检查 currentDir 是否 match 当前列表，不匹配则置空
        if (currentDir != null) {
            log("matching cur dir");
            DownloadDirInfo theOne = null;
            for (int i = 0; i < dirList.size(); i++) {
                DownloadDirInfo dir = dirList.get(i);
                if (dir == null) {
                    continue;
                }

                if (dir.equals(currentDir)) {
                    theOne = dir;
                }
            }

            currentDir = theOne;
        }

        // 匹配后仍然未 match,取最大的做为 current
        if (currentDir == null) {
            log("not matched, setting to default");
            // Starts from the first entry and switches only when another has strictly more space,
            // so ties keep the earlier entry. For example, free space of 2G, 5G and 5G picks the
            // second entry.
            for (int i = 0; i < dirList.size(); i++) {
                DownloadDirInfo dir = dirList.get(i);
                if (dir == null) {
                    continue;
                }

                if (i == 0) {
                    currentDir = dir;
                } else {
                    if (dir.availableSize > currentDir.availableSize) {
                        currentDir = dir;
                    }
                }
            }
        }

        if (currentDir == null) {
            log("check failed, no current dir info initialized");
        } else {
            log("check succeed, current dir info : " + currentDir.toString());
            // Stored so that the next initialization restores the same choice if its path is still
            // listed.
            ApiCache.getInstance().putSerializable(DIR_KEY, currentDir);
        }
    }

    /**
     * Returns null in four cases: nowDir is null, it already matches the current entry by path,
     * the list is empty, or no listed entry shares its path. Otherwise it switches to the listed
     * instance and stores it.
     */
    private DownloadDirInfo changeDir(DownloadDirInfo nowDir) {
        if (nowDir == null || nowDir.equals(currentDir) || dirList.isEmpty()) {
            log("changeDir to nowhere");
            return null;
        }

        for (int i = 0; i < dirList.size(); i++) {
            DownloadDirInfo dir = dirList.get(i);
            if (dir == null) {
                continue;
            }

            if (dir.equals(nowDir)) {
                currentDir = dir;
                ApiCache.getInstance().putSerializable(DIR_KEY, currentDir);
                log("changeDir to : " + currentDir.toString());
                return currentDir;
            }
        }

        log("changeDir to null");
        return null;
    }

    /**
     * 根据系统版本执行不同的 dir 枚举
     */
    private List<DownloadDirInfo> enumCacheDirs(Context context) {
        log("enumCacheDir");
        // Below 19 the reflection route is used. From 19 on, the getExternalFilesDirs route is
        // used, and it falls back to reflection itself.
        if (sdkVersion < 19) {
            return listDirsUnderKitKat(context);
        } else {
            return getAboveKitKat(context);
        }
    }

    /**
     * Last-resort enumeration. It adds the app's private files directory as internal and, when
     * external storage is mounted, the app's external Movies directory as external. serialNo stays
     * 0 for both, and null is returned only for a null context.
     */
    private List<DownloadDirInfo> listDirsUnderIcs(Context context) {
        log("getUnderICS");
        if (context == null) {
            log("getUnderICS - exception: context is null");
            return null;
        }

        List<DownloadDirInfo> list = new ArrayList<>();

        // internal(内置)
        File intFile = context.getFilesDir();
        if (intFile != null && intFile.isDirectory()) {
            String path = intFile.getPath();
            boolean canWrite = canWrite(path);
            if (canWrite) {
                DownloadDirInfo info = new DownloadDirInfo();
                info.internal = true;
                info.path = withTrailingSlash(path);
                list.add(info);
            }
        }

        // 扩展内存
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {//mounted state
            File extFile = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (extFile != null && extFile.isDirectory()) {
                String path = extFile.getPath();
                boolean canWrite = canWrite(path);
                if (canWrite) {
                    DownloadDirInfo info = new DownloadDirInfo();
                    info.internal = false;
                    info.path = withTrailingSlash(path);
                    list.add(info);
                }
            }
        }

        return list;
    }

    /**
     * 通过反射 StorageManager 枚举存储卷
     */
    private List<DownloadDirInfo> listDirsUnderKitKat(Context context) {
        log("getUnderKitKat");
        if (context == null) {
            log("getUnderKitKat - exception: context is null");
            return null;
        }

        List<DownloadDirInfo> list = new ArrayList<>();
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (null != manager) {
            try {
                Method getVolumeState = manager.getClass().getMethod("getVolumeState", String.class);
                Method volumeList = manager.getClass().getMethod("getVolumeList");
                if (null != volumeList) {
                    Object[] list_items = (Object[]) volumeList.invoke(manager);
                    if (null != list_items && list_items.length > 0) {
                        int externalCount = 0;
                        int internalCount = 0;
                        for (int i = 0; i < list_items.length; i++) {
                            Object item = list_items[i];
                            Method isRemovable = item.getClass().getMethod("isRemovable");
                            Method getPath = item.getClass().getMethod("getPath");
                            String path = (String) getPath.invoke(item);
                            if (path != null && !path.isEmpty() && Environment.MEDIA_MOUNTED.equals(getVolumeState.invoke(manager, path))) {
                                // 初始化文件夹
                                String dir = String.format(DIR_FORMAT, withTrailingSlash(path), context.getPackageName());
                                File file = new File(dir);

                                // 创建文件夹失败
                                if (!file.exists() && !file.mkdirs()) {
                                    continue;
                                }

                                // 所选路径不能写入
                                boolean path_writable = canWrite(dir);
                                if (!path_writable) {
                                    continue;
                                }

                                // Read only after the directory exists and is writable, so a
                                // skipped volume does not advance the counters.
                                boolean removable = (Boolean) isRemovable.invoke(item);
                                DownloadDirInfo info = new DownloadDirInfo();
                                info.path = withTrailingSlash(dir);
                                if (removable) {// 扩展存储
                                    info.internal = false;
                                    if (externalCount > 0) {
                                        info.serialNo = externalCount;
                                    }

                                    externalCount++;
                                } else {// 内置存储
                                    info.internal = true;
                                    if (internalCount > 0) {
                                        info.serialNo = internalCount;
                                    }

                                    internalCount++;
                                }

                                list.add(info);
                            }
                        }
                    }
                }

            } catch (NoSuchMethodException e) {
                // Any of these reflection failures ends the loop, and the entries gathered before
                // it are kept.
                log("getUnderKitKat - exception: " + e.getMessage());
            } catch (InvocationTargetException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            } catch (IllegalAccessException e) {
                log("getUnderKitKat - exception: " + e.getMessage());
            }
        }

        // 采取另一种容错
        if (list.isEmpty()) {
            log("getUnderKitKat got nothing, try underICS way");
            // Also reached when StorageManager is unavailable or when every volume was skipped.
            list = listDirsUnderIcs(context);
        }

        return list;
    }

    /**
     * call this method only when Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
     */
    @TargetApi(19)
    @WithTryCatchRuntime
    private List<DownloadDirInfo> getAboveKitKat(Context context) {
        // Wrapped the same way as initialize. The aspect's result is cast back to the list built
        // by listDirsAboveKitKatBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(aboveKitKatJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, context, joinPoint};
            return (List) aspect.excuteWithTryCatch((new GetAboveKitKatClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logging variant of canWritePath.
     */
    private boolean canWrite(String dir) {
        return canWritePath(dir, true);
    }

    /**
     * First checks File.canWrite. On API 19 and up, it also makes a probe named .testwrite plus
     * the current time in milliseconds under the path, then deletes it. mkdirs creates the probe
     * as a directory, so createNewFile then finds it already present. The result is true whenever
     * something exists at the probe path afterwards, and any exception counts as not writable.
     */
    private boolean canWritePath(String path, boolean log) {
        if (log)
            log("pathCanWrite - " + path);
        if (TextUtils.isEmpty(path)) {
            if (log)
                log("pathCanWrite : invalid path!");
            return false;
        }

        File file = new File(path);
        if (!file.canWrite()) {
            if (log)
                log("pathCanWrite : no!");
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// api 19 以上 再补充判断
            String testFilePath = ".testwrite" + String.valueOf(System.currentTimeMillis());
            File rootDir = new File(path);
            File testFile = new File(rootDir, testFilePath);
            try {
                testFile.mkdirs();
                testFile.createNewFile();
                boolean exist = testFile.exists();
                if (exist) {
                    testFile.delete();
                    if (log)
                        log("pathCanWrite : yes! write success");
                    return true;
                } else {
                    if (log)
                        log("pathCanWrite : no! write failed");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (log)
                    log("pathCanWrite : no! write exception");
                return false;
            }
        }

        if (log)
            log("pathCanWrite : yes!");
        return true;
    }

    /**
     * Null or empty input gives an empty string. /a/b gives /a/b/, and /a/b/ is returned
     * unchanged.
     */
    @NonNull
    private String withTrailingSlash(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        if (!path.endsWith(File.separator)) {
            return path.concat(File.separator);
        }

        return path;
    }

    /**
     * Block size times block count: for example, 4096 × 1,000,000 gives 4,096,000,000 bytes.
     * Returns 0 for a null path or when StatFs throws. From SDK 18 the long getters are used;
     * before that, the int getters.
     */
    @SuppressLint("NewApi")
    public long getTotalSize(String path) {
        if (path == null) {
            return 0;
        }

        long totalSize = 0;
        try {
            StatFs stat = new StatFs(path);
            long blockSize = 0L;
            long totalBlockCount = 0L;
            if (sdkVersion >= 18) {
                blockSize = stat.getBlockSizeLong();
                totalBlockCount = stat.getBlockCountLong();
            } else {
                blockSize = stat.getBlockSize();
                totalBlockCount = stat.getBlockCount();
            }

            totalSize = blockSize * totalBlockCount;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalSize;
    }

    /**
     * Same as getTotalSize, but counts the blocks available to applications. Returns 0 for a null
     * path or on failure.
     */
    @SuppressLint("NewApi")
    public long getAvailableSize(String path) {
        if (path == null) {
            return 0;
        }

        long availableSize = 0;
        try {
            StatFs stat = new StatFs(path);
            long blockSize = 0L;
            long availableBlockCount = 0L;
            if (sdkVersion >= 18) {
                blockSize = stat.getBlockSizeLong();
                availableBlockCount = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlockCount = stat.getAvailableBlocks();
            }

            availableSize = blockSize * availableBlockCount;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return availableSize;
    }

    /**
     * Divides by the largest power of 1024 that the size reaches and keeps one decimal, using
     * English symbols. For example, 1536 gives 1.5K, 512 gives 512.0B and 3221225472 gives 3.0G.
     * Zero or a negative size gives 0B.
     */
    public String formatSize(long size) {
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.ENGLISH));
        if (size < 1024) {
            if (size <= 0)
                fileSizeString = "0B";
            else
                fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }

        // The pattern #.0 drops a zero integer part, so a value below one would read .5. This step
        // restores the leading 0.
        if (fileSizeString.charAt(0) == '.') {
            fileSizeString = "0" + fileSizeString;
        }

        return fileSizeString;
    }

    /**
     * Every message goes both to Logger2 at error level and to MLog.
     */
    private void log(String text) {
        Logger2.error(TAG, text);
        MLog.d("20", TAG, text);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable, checked or not, is thrown as it
        // is. The RuntimeException return type only lets callers write throw rethrow(...); no
        // value is ever returned.
        throw (T) thrown;
    }
}
