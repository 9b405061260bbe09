/*
 * Manages red-packet skin packages: it fetches the skin list from a server, downloads and checks
 * each skin zip, unpacks it under a per-theme folder and records per-theme status and the overall
 * version in SharedPreferences. loadRedPacketSkinList asks the server and, when the version
 * differs from the saved one, hands the list to downloadAllSkin. downloadAllSkin queues one
 * SkinDownloadTask per skin on a single-thread executor. Each task downloads its zip, checks the
 * MD5, unzips it, marks the theme enabled and calls checkLastTask, which saves the version only
 * once every skin in the batch is enabled. Reads of skin resources are delegated to
 * SkinResourceHelper, so init must run first to set skinDir and the loader.
 */
package com.rallerel.imgo.redpacket.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.redpacket.api.SkinResourceApi;
import com.rallerel.imgo.redpacket.entity.RedPacketHttpParams;
import com.rallerel.imgo.redpacket.entity.RedPacketSkinConfig;
import com.rallerel.imgo.redpacket.entity.RedPacketSkinUpdateEntity;
import com.rallerel.imgo.redpacket.util.SkinResourceHelper;
import com.rallerel.imgo.redpacket.util.SkinResourceLoader;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.Md5Util;
import com.rallerel.imgo.util.NumberUtil;
import com.cyvenor.crashhandler.CrashReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import download.FileDownloader;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import com.cyvenor.task.HttpTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @Describe 皮肤管理
 */
public class RedPacketSkinManger implements SkinResourceApi {
    public static final String TAG = "RedPacketSkinManger";

    private static final String ZIP_SUFFIX = ".zip";
    private static final String SKIN_PREFS_NAME = "redpacket_skin";
    private static final String VERSION_KEY = "red_packet_skin_version";
    private static final String STATUS_KEY_PREFIX = "skin_status";
    private static final String EMPTY_VALUE = "";
    /**
     * Created lazily on the first downloadAllSkin call that has work to do, then reused, so every
     * later batch shares the same single worker thread.
     */
    private ExecutorService downloadExecutor;

    /**
     * Filled from the mg_floor section of the server response in both the cached preview and the
     * live result, and read back as floats by getFloorMax and getFloorValue, which fall back to
     * defaults while these are still null.
     */
    String floorMax;
    String floorValue;

    /**
     * Root folder for all skins, set by init and null until then; each theme gets a subfolder
     * named by its theme_id holding the zip and an "unziped" folder.
     */
    private String skinDir;
    //主题下载Url锁
    private ReentrantReadWriteLock themeLock = new ReentrantReadWriteLock();
    //正在下载主题的集合
    private Map<String, String> themeUrlMap = new HashMap<>(5);

    /**
     * Private so that the only instance is the one built lazily in SingletonHolder; themeUrlMap,
     * guarded by themeLock, holds the theme URLs whose download is in progress, mapped to their
     * theme ids.
     */
    private RedPacketSkinManger() {
    }

    /**
     * 动态化的Keys
     */
    public static class ResultKeys {
        /**
         * Keys used to look up dynamic content in a skin; defaultKey and every blankKey constant
         * hold EMPTY_VALUE.
         */
        public static final String defaultKey = EMPTY_VALUE;
        public static final String leftTopContentKey = "left_top_content";
        public static final String notloggedResultContentFstKey = "notlogged_result_content_fst";
        public static final String notloggedResultContentSndKey = "notlogged_result_content_snd";
        public static final String notloggedResultButtonUrlKey = "notlogged_result_button_url";
        public static final String loggedResultContentFstKey = "logged_result_content_fst";
        public static final String loggedResultContentSndKey = "logged_result_content_snd";
        public static final String loggedResultButtonUrlKey = "logged_result_button_url";
        public static final String blankKeyI = EMPTY_VALUE;
        public static final String emptyKey = "empty";
        public static final String prizeKey = "prize";
        public static final String loggedHorizontalKey = "logged_horizontal";
        public static final String loggedVerticalKey = "logged_vertical";
        public static final String notloggedHorizontalKey = "notlogged_horizontal";
        public static final String blankKeyO = EMPTY_VALUE;
        public static final String blankKeyP = EMPTY_VALUE;
        public static final String blankKeyQ = EMPTY_VALUE;
        public static final String blankKeyR = EMPTY_VALUE;
        public static final String blankKeyS = EMPTY_VALUE;
        public static final String blankKeyT = EMPTY_VALUE;
        public static final String blankKeyU = EMPTY_VALUE;
        public static final String blankKeyV = EMPTY_VALUE;
    }

    /**
     * The resource getters below add no logic and forward straight to the SkinResourceHelper
     * singleton, which uses the loader set in init.
     */
    @Nullable
    @WithTryCatchRuntime
    @Override
    public Drawable getDrawable(@NonNull Context context, @NonNull String skinId, @NonNull String name) {
        return SkinResourceHelper.getInstance().getDrawable(context, skinId, name);
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public File getFile(@NonNull Context context, @NonNull String skinId, @NonNull String name) {
        return SkinResourceHelper.getInstance().getFile(context, skinId, name);
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public String getText(@NonNull Context context, @NonNull String skinId, @NonNull String name) {
        return SkinResourceHelper.getInstance().getText(context, skinId, name);
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public File findFileByName(@NonNull String inputName, @NonNull File dir) {
        return SkinResourceHelper.getInstance().findFileByName(inputName, dir);
    }

    @WithTryCatchRuntime
    @Override
    public boolean loadImage(@NonNull ImageView imageView,
                             @NonNull Context context,
                             @NonNull String skinId, @NonNull String name) {

        return SkinResourceHelper.getInstance().loadImage(imageView, context, skinId, name);
    }

    /**
     * Same as the shorter loadImage but also passes a target width and height and an optional
     * listener that is told when the image loads.
     */
    @WithTryCatchRuntime
    @Override
    public boolean loadImage(@NonNull ImageView imageView,
                             int width, int height,
                             @Nullable ControllerListener<ImageInfo> controllerListener,
                             @NonNull Context context,
                             @NonNull String skinId, @NonNull String name) {
        return SkinResourceHelper.getInstance().loadImage(imageView, width, height, controllerListener, context, skinId, name);
    }

    /**
     * Initialization-on-demand holder: the instance is built the first time SingletonHolder is
     * touched, which the JVM class loading makes happen once.
     */
    public static RedPacketSkinManger getInstance() {
        return SingletonHolder.instance;
    }

    @WithTryCatchRuntime
    public void init() {
        // Prefers the app's external files directory; getExternalFilesDir can return null when
        // shared storage is unavailable, so internal storage is the fallback.
        File file = AppContext.getContext().getExternalFilesDir(null);
        if (file == null) {
            file = AppContext.getContext().getFilesDir().getAbsoluteFile();
        }
        // The path ends with a separator, e.g. "/storage/.../files/redpacket_skin/", and new
        // File(skinDir, themeId) then gives the theme folder.
        skinDir = file.getAbsolutePath() + "/redpacket_skin/";
        SkinResourceHelper.getInstance().setResourceLoader(SkinResourceLoader.getInstance());
    }

    @WithTryCatchRuntime
    public boolean hasExistThemeURLInMap(String themeURL) {
        // Goes through getInstance() rather than this; as the class is a singleton, both point at
        // the same lock and map.
        getInstance().themeLock.readLock().lock();
        try {
            return getInstance().themeUrlMap.containsKey(themeURL);
        } finally {
            getInstance().themeLock.readLock().unlock();
        }
    }

    @WithTryCatchRuntime
    public void putThemeURLToMap(String themeURL, String themeId) {
        getInstance().themeLock.writeLock().lock();
        try {
            getInstance().themeUrlMap.put(themeURL, themeId);
        } finally {
            getInstance().themeLock.writeLock().unlock();
        }
    }

    @WithTryCatchRuntime
    public void removeThemeURLFromMap(String themeURL) {
        // An empty URL returns at once without taking the lock, so nothing is removed.
        if (TextUtils.isEmpty(themeURL)) {
            return;
        }
        getInstance().themeLock.writeLock().lock();
        try {
            // Walks every entry and removes those whose key equals themeURL; with a HashMap that
            // means at most one entry.
            final Iterator<Map.Entry<String, String>> iterator = getInstance().themeUrlMap.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, String> stringEntry = iterator.next();
                final String key = stringEntry.getKey();
                if (TextUtils.equals(key, themeURL)) {
                    iterator.remove();
                }
            }
        } finally {
            getInstance().themeLock.writeLock().unlock();
        }

    }

    public String getSkinDir() {
        return skinDir;
    }

    public void clearSkinDir() {
        // Wipes the whole skin folder; SharedPreferences are untouched, so status flags may still
        // claim themes are enabled until clearPreferences is called too.
        FileUtil.clearDirectory(skinDir);
    }

    private SharedPreferences getPreferences(String name) {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void clearPreferences() {
        // commit writes synchronously; after clearing, the saved version reads as empty, so the
        // next non-empty server version counts as changed and every skin is fetched again.
        SharedPreferences preferences = getPreferences(SKIN_PREFS_NAME);
        if (preferences != null) {
            try {
                preferences.edit().clear().commit();
            } catch (Exception e) {
                LogUtil.warn(TAG, "clearSP exception:" + e.getMessage());
            }
        }
    }

    public boolean isVersionChanged(String localVersion, String newVersion) {
        // An empty server version never triggers an update. Example: local "3", new "4" gives
        // true; local "4", new "4" gives false; new "" gives false whatever is stored.
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }
        return !TextUtils.equals(localVersion, newVersion);
    }

    public String getSavedSkinVersion() {
        SharedPreferences preferences = getPreferences(SKIN_PREFS_NAME);
        if (preferences == null) {
            return EMPTY_VALUE;
        }
        // Returns EMPTY_VALUE when no version was ever saved, so on first run any non-empty server
        // version counts as changed.
        return preferences.getString(VERSION_KEY, EMPTY_VALUE);
    }

    @WithTryCatchRuntime
    public void updateSkinVersionToSp(String rpVersion) {
        SharedPreferences preferences = getPreferences(SKIN_PREFS_NAME);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(VERSION_KEY, rpVersion);
        try {
            edit.commit();
        } catch (Exception e) {
        }
    }

    public boolean isSkinEnabled(String themeId) {
        // The key joins the prefix and the theme id without a separator, e.g. theme "12" is stored
        // under "skin_status12"; unknown themes read as false.
        SharedPreferences preferences = getPreferences(SKIN_PREFS_NAME);
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean(STATUS_KEY_PREFIX + themeId, false);
    }

    @WithTryCatchRuntime
    public void updateSkinToSp(String themeId, boolean isInUse) {
        SharedPreferences preferences = getPreferences(SKIN_PREFS_NAME);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(STATUS_KEY_PREFIX + themeId, isInUse);
        try {
            edit.commit();
        } catch (Exception e) {
        }
    }

    @WithTryCatchRuntime
    public void loadRedPacketSkinList(Context context) {
        RedPacketHttpParams param = new RedPacketHttpParams();
        // Caching is enabled, so previewCache may first deliver a stored response; that path only
        // refreshes the floor config, while success handles both skins and floor config.
        new HttpTask(context)
                .setTimeout(1000)
                .setCacheEnabled(true)
                .build()
                .request("https://rprain.bz.example/rp_rain/config/update", param, new ImgoHttpCallBack<RedPacketSkinUpdateEntity>() {
                    @Override
                    public void success(RedPacketSkinUpdateEntity resultData) {
                        handleSkinList(resultData);
                    }

                    @Override
                    public void previewCache(RedPacketSkinUpdateEntity resultData) {
                        updateFloorConfig(resultData);
                    }

                    public void updateFloorConfig(RedPacketSkinUpdateEntity resultData) {
                        if (null != resultData && null != resultData.data && null != resultData.data.mg_floor) {
                            floorMax = resultData.data.mg_floor.floor_max;
                            floorValue = resultData.data.mg_floor.floor_value;
                        }
                    }

                    public void handleSkinList(RedPacketSkinUpdateEntity resultData) {
                        // A null or empty skin list is only logged; the floor config is still
                        // updated below from the same response.
                        if (null == resultData || null == resultData.data || null == resultData.data.rp || null == resultData.data.rp.rp_skin || resultData.data.rp.rp_skin.isEmpty()) {
                            LogUtil.warn(TAG, "loadRedPacketSkinList success,but resultData or resultData.data.rp_skin is empty(or null)");
                        } else {
                            String localSkin = RedPacketSkinManger.getInstance().getSavedSkinVersion();
                            LogUtil.info(TAG, "localSkin=" + localSkin + ",rp_version=" + resultData.data.rp.rp_version);
                            // Downloads start only when the server version is non-empty and
                            // differs from the saved one; the listener here only logs each
                            // outcome.
                            if (RedPacketSkinManger.getInstance().isVersionChanged(localSkin, resultData.data.rp.rp_version)) {
                                downloadAllSkin(resultData.data.rp.rp_version, resultData.data.rp.rp_skin, new SkinUpdateListener() {
                                    @Override
                                    public void onSkinDownloadSucceeded(RedPacketSkinUpdateEntity.RedPacketSkin skin, File skinDirFile) {
                                        LogUtil.info(TAG, "download skin success:skinId=" + skin.theme_id + ",skinDirFile=" + skinDirFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onSkinDownloadFailed(RedPacketSkinUpdateEntity.RedPacketSkin skin, int failedCode) {
                                        LogUtil.info(TAG, "download skin failed:skinId=" + skin.theme_id + ",failedCode=" + failedCode);
                                    }
                                });

                            } else {
                                LogUtil.warn(TAG, "loadRedPacketSkinList success,but no new skin");
                            }
                        }
                        updateFloorConfig(resultData);
                    }

                    @Override
                    public void failed(@Nullable RedPacketSkinUpdateEntity resultData, int requestType, int errorCode, @Nullable String msg, @Nullable Throwable throwable) {
                        // Failure is only logged after the base handling; the saved version and
                        // the floor values stay as they were.
                        super.failed(resultData, requestType, errorCode, msg, throwable);
                        LogUtil.warn(TAG, "loadRedPacketSkinList error:code=" + errorCode + ",info=" + msg);
                    }
                });
    }

    //code代表错误码
    public interface SkinUpdateListener {
        /**
         * Codes passed to onSkinDownloadFailed. downloadErrorCode is also used when a theme folder
         * would resolve outside skinDir, fileMissingCode when the checked zip cannot be found
         * after the move, unzipErrorCode when unzipping or the config check fails, and
         * md5ErrorCode when the hash differs from zip_key.
         */
        int downloadErrorCode = 0;
        int unzipErrorCode = 1;
        int fileMissingCode = 2;
        int md5ErrorCode = 3;

        void onSkinDownloadSucceeded(RedPacketSkinUpdateEntity.RedPacketSkin skin, File skinDirFile);

        void onSkinDownloadFailed(RedPacketSkinUpdateEntity.RedPacketSkin skin, int errorCode);
    }

    /**
     * @param rpVersion   版本
     * @param skinList    下载的皮肤列表
     * @param skinUpdateListener 下载监听
     */
    @WithTryCatchRuntime
    public void downloadAllSkin(String rpVersion, List<RedPacketSkinUpdateEntity.RedPacketSkin> skinList, final SkinUpdateListener skinUpdateListener) {
        // Does nothing unless the list has entries and the version is non-empty. Note that the
        // loop below removes entries from the caller's own list.
        if (null != skinList && !skinList.isEmpty() && !TextUtils.isEmpty(rpVersion)) {
            List<String> availablePaths = new ArrayList<>();
            Iterator<RedPacketSkinUpdateEntity.RedPacketSkin> iterator = skinList.iterator();
            while (iterator.hasNext()) {
                RedPacketSkinUpdateEntity.RedPacketSkin skin = iterator.next();
                // Skins whose URL is already being downloaded are dropped from this batch, but
                // their folder path is still kept in availablePaths, so the cleanup below does not
                // delete a folder that a running task is filling.
                if (null != skin) {
                    if (hasExistThemeURLInMap(skin.theme_url)) {
                        iterator.remove();
                    }
                    availablePaths.add(new File(RedPacketSkinManger.getInstance().getSkinDir(), skin.theme_id).getAbsolutePath());
                } else {
                    // Null entries are dropped so that later steps can read skin fields without
                    // null checks.
                    iterator.remove();
                }
            }
            // If every entry was null or already in flight there is nothing to queue, and the
            // cleanup below is skipped too.
            if (skinList.isEmpty()) {
                return;
            }
            try {
                //删除不在当前主题中的文件夹
                FileUtil.deleteChildrenExcept(RedPacketSkinManger.getInstance().getSkinDir(), availablePaths);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.report("1", e, "");
            }
            if (null == downloadExecutor) {
                // The thread name starts with "redpacket_skin" and gets the task position appended
                // only when the Runnable given to the factory is a SkinDownloadTask.
                downloadExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        Thread thread = new Thread(r);
                        StringBuilder stringBuilder = new StringBuilder("redpacket_skin");
                        if (r instanceof SkinDownloadTask) {
                            stringBuilder.append(((SkinDownloadTask) r).position);
                        }
                        thread.setName(stringBuilder.toString());
                        return thread;
                    }
                });
            }
            final int size = skinList.size();
            // Each task gets this snapshot of the batch so that checkLastTask can check every
            // theme's status, even if the caller's list changes later.
            final List<RedPacketSkinUpdateEntity.RedPacketSkin> copy = new ArrayList<>(size);
            copy.addAll(skinList);
            for (int i = 0; i < size; i++) {
                final RedPacketSkinUpdateEntity.RedPacketSkin skin = copy.get(i);
                final int position = i;
                // The anonymous subclass supplies run, passing the batch version and snapshot to
                // doRun; position and size are kept for thread naming and logging.
                final SkinDownloadTask skinDownloadTask = new SkinDownloadTask(skin, position, size, skinUpdateListener) {
                    @Override
                    public void run() {
                            doRun(rpVersion, copy);
                    }
                };

                // With one worker thread, doRun calls run one after another in list order; the
                // downloads they start then finish through FileDownloader callbacks.
                downloadExecutor.execute(skinDownloadTask);
            }
        }

    }

    /**
     * One skin's full pipeline. The listener is held through a SoftReference, so if the garbage
     * collector has cleared it, each outcome below simply skips its callback.
     */
    abstract static class SkinDownloadTask implements Runnable {
        public RedPacketSkinUpdateEntity.RedPacketSkin skin;
        public int position;
        public int totalCount;
        public SoftReference<SkinUpdateListener> listenerRef;

        public SkinDownloadTask(RedPacketSkinUpdateEntity.RedPacketSkin skin,
                                int position, int totalCount, SkinUpdateListener listener) {
            this.skin = skin;
            this.position = position;
            this.totalCount = totalCount;
            this.listenerRef = new SoftReference<>(listener);
        }

        @WithTryCatchRuntime
        public void doRun(String rpVersion, List<RedPacketSkinUpdateEntity.RedPacketSkin> copy) {
            RedPacketSkinManger.getInstance().putThemeURLToMap(skin.theme_url, skin.theme_id);
            File skinDirFile = new File(RedPacketSkinManger.getInstance().getSkinDir());
            final File skinDownloadFile = new File(skinDirFile, skin.theme_id);
            final File skinFile = new File(skinDownloadFile, skin.theme_id + ZIP_SUFFIX);
            final File skinUnzipDir = new File(skinDownloadFile, "unziped");
            // A theme_id such as "../x" would put the folder outside skinDir; such a skin is
            // reported as a download failure and nothing is written.
            if (!isInsideDir(skinDirFile, skinDownloadFile)) {
                SkinUpdateListener skinUpdateListener = null;
                if (null != listenerRef) {
                    skinUpdateListener = listenerRef.get();
                }
                if (null != skinUpdateListener) {
                    skinUpdateListener.onSkinDownloadFailed(skin, SkinUpdateListener.downloadErrorCode);
                }
                checkLastTask(rpVersion, copy);
                return;
            }
            if (skinFile.exists()) {
                String localFileMd5 = Md5Util.getFileMd5(skinFile.getAbsolutePath());
                // The package counts as already installed only if the zip hash equals zip_key
                // ignoring case, the unzipped folder holds a valid config and the status flag is
                // true; then nothing is downloaded or replaced.
                if (skin.zip_key.equalsIgnoreCase(localFileMd5) && isConfigValid(skinUnzipDir.getAbsolutePath())
                        && RedPacketSkinManger.getInstance().isSkinEnabled(skin.theme_id)) {
                    return; //代表已存在，不做替换的解压和替换操作
                }
                // Otherwise the stale zip is deleted, and the whole theme folder is cleared below
                // so the old unzipped files do not mix with the new ones.
                FileUtil.deleteFile(skinFile);
            }
            if (skinDownloadFile.exists()) {
                // Something with the theme name that is not a folder is deleted as a plain file,
                // so that mkdirs can create the folder in its place.
                if (skinDownloadFile.isDirectory()) {
                    FileUtil.deleteDirectory(skinDownloadFile);
                } else {
                    FileUtil.deleteFile(skinDownloadFile);
                }
            }
            if (!skinDownloadFile.exists()) {
                skinDownloadFile.mkdirs();
            }
            // The theme id is passed as the download id; the downloader picks the file name inside
            // skinDownloadFile and reports the final path through DownloadInfo.
            FileDownloader.getInstance(AppContext.getContext()).startDownloadToPath(String.valueOf(skin.theme_id), skin.theme_url, skinDownloadFile.getAbsolutePath(), new FileDownloader.DownloadListener2() {
                private boolean hasInProgressed;

                @Override
                public void onDownloadStopped(String id, DownloadInfo downloadEntity) {
                }

                @Override
                public void onDownloadProgress(String id, DownloadInfo downloadEntity, int progress) {
                    // Runs only on the first progress event of this download; clearing the status
                    // flag marks the theme as not enabled until the new package is checked.
                    if (!hasInProgressed) {
                        hasInProgressed = true;
                        RedPacketSkinManger.getInstance().updateSkinToSp(skin.theme_id, false);
                    }
                }

                @Override
                public void onDownloadError(String id, DownloadInfo downloadEntity, String msg) {
                    // Deletes whatever partial file the downloader left behind, then reports
                    // downloadErrorCode and finishes the task through checkLastTask.
                    if (null != downloadEntity) {
                        File downloadFile = new File(downloadEntity.getFilePath());
                        if (downloadFile.exists()) {
                            FileUtil.deleteFile(downloadFile);
                        }
                    }
                    SkinUpdateListener skinUpdateListener = null;
                    if (null != listenerRef) {
                        skinUpdateListener = listenerRef.get();
                    }
                    if (null != skinUpdateListener) {
                        skinUpdateListener.onSkinDownloadFailed(skin, SkinUpdateListener.downloadErrorCode);
                    }
                    checkLastTask(rpVersion, copy);
                }

                @Override
                public void onDownloadCompleted(String id, DownloadInfo downloadEntity) {
                    SkinUpdateListener skinUpdateListener = null;
                    if (null != listenerRef) {
                        skinUpdateListener = listenerRef.get();
                    }
                    // Uses downloadEntity without a null check, unlike onDownloadError.
                    File downloadFile = new File(downloadEntity.getFilePath());
                    String fileMd5 = Md5Util.getFileMd5(downloadFile.getAbsolutePath());
                    LogUtil.info(TAG, "onDownloadCompleted server themeId=" + skin.theme_id + "" + skin.zip_key + ",downloaded md5=" + fileMd5);
                    // zip_key holds the expected MD5 of the zip; a mismatch, even one caused by a
                    // null hash, takes the md5ErrorCode branch.
                    if (skin.zip_key.equalsIgnoreCase(fileMd5)) {
                        // Moves the download to "<theme_id>.zip" in the theme folder; if the move
                        // fails, the downloaded file is unzipped where it is.
                        File destFile = FileUtil.moveFile(downloadFile, skinFile) ? skinFile : downloadFile;
                        if (!destFile.exists()) {
                            if (downloadFile.exists()) {
                                FileUtil.deleteFile(downloadFile);
                            }
                            if (null != skinFile && skinFile.exists()) {
                                FileUtil.deleteFile(skinFile);
                            }
                            if (null != skinUpdateListener) {
                                skinUpdateListener.onSkinDownloadFailed(skin, SkinUpdateListener.fileMissingCode);
                            }
                            checkLastTask(rpVersion, copy);
                            return;
                        }
                        // Unzips into the same "unziped" folder that the already-installed check
                        // reads at the start of doRun.
                        boolean success = unZipSkinFile(destFile, new File(skinDownloadFile, "unziped"));
                        if (success) {
                            // After a successful move this file no longer exists, so the delete
                            // only runs when the zip was unzipped in place.
                            if (downloadFile.exists()) {
                                FileUtil.deleteFile(downloadFile);
                            }
                            // The flag is set before checkLastTask runs, so this theme already
                            // counts as enabled when the batch is checked.
                            RedPacketSkinManger.getInstance().updateSkinToSp(skin.theme_id, true);
                            if (null != skinUpdateListener) {
                                skinUpdateListener.onSkinDownloadSucceeded(skin, skinDownloadFile);
                            }
                            checkLastTask(rpVersion, copy);
                        } else {
                            // On unzip or config failure both the download and the moved zip are
                            // removed; the status flag stays false from the progress callback.
                            if (downloadFile.exists()) {
                                FileUtil.deleteFile(downloadFile);
                            }
                            if (null != skinFile && skinFile.exists()) {
                                FileUtil.deleteFile(skinFile);
                            }
                            if (null != skinUpdateListener) {
                                skinUpdateListener.onSkinDownloadFailed(skin, SkinUpdateListener.unzipErrorCode);
                            }
                            checkLastTask(rpVersion, copy);
                        }
                    } else {
                        if (downloadFile.exists()) {
                            FileUtil.deleteFile(downloadFile);
                        }
                        if (null != skinFile && skinFile.exists()) {
                            FileUtil.deleteFile(skinFile);
                        }
                        if (null != skinUpdateListener) {
                            skinUpdateListener.onSkinDownloadFailed(skin, SkinUpdateListener.md5ErrorCode);
                        }
                        checkLastTask(rpVersion, copy);
                    }


                }
            });
        }

        /**
         * Called once per finished task whatever its outcome. Example: batch A, B, C with B false
         * stops the loop at B and saves nothing; once all three are true, the version is saved and
         * the next fetch sees no change.
         */
        final void checkLastTask(String rpVersion, List<RedPacketSkinUpdateEntity.RedPacketSkin> copy) {
            RedPacketSkinManger.getInstance().removeThemeURLFromMap(skin.theme_url);
            boolean isAllSkinDownloadSuccess = true;
            Iterator<RedPacketSkinUpdateEntity.RedPacketSkin> iterator = copy.iterator();
            while (iterator.hasNext()) {
                // Checks each theme in the snapshot in order and stops at the first that is not
                // enabled; an empty snapshot leaves the result true.
                isAllSkinDownloadSuccess = RedPacketSkinManger.getInstance().isSkinEnabled(iterator.next().theme_id);
                if (!isAllSkinDownloadSuccess) {
                    break;
                }
            }
            if (isAllSkinDownloadSuccess) {
                RedPacketSkinManger.getInstance().updateSkinVersionToSp(rpVersion);
            }
            LogUtil.info(TAG, "checkLast rpVersion=" + rpVersion + ",postion=" + position + ",totalSize-1=" + (totalCount - 1) + ",isAllSkinDownloadSuccess=" + isAllSkinDownloadSuccess);
        }


        /**
         * 解压皮肤包并校验配置文件
         *
         * @param zipFile
         * @param unzipDir
         * @return
         */
        @WithTryCatchRuntime
        boolean unZipSkinFile(File zipFile, File unzipDir) {
            // A missing zip returns false without creating the target folder.
            if (zipFile.exists()) {
                ZipInputStream inZip = null;
                try {
                    if (!unzipDir.exists()) {
                        unzipDir.mkdirs();
                    }
                    inZip = new ZipInputStream(new FileInputStream(zipFile.getAbsolutePath()));
                    ZipEntry zipEntry;
                    String szName;
                    // One 1 MiB buffer is reused for every entry in the archive.
                    byte[] buffer = new byte[1024 * 1024];
                    while ((zipEntry = inZip.getNextEntry()) != null) {
                        szName = zipEntry.getName();
                        //防止路径穿越攻击
                        File outFile = new File(unzipDir, szName);
                        // Entries whose canonical path falls outside unzipDir, such as names with
                        // "../", are skipped and not extracted.
                        if (!isInsideDir(unzipDir, outFile)) {
                            continue;
                        }
                        // Parent folders are created first, since archives may list files before,
                        // or without, entries for their folders.
                        if (!outFile.getParentFile().exists()) {
                            outFile.getParentFile().mkdirs();
                        }
                        if (zipEntry.isDirectory()) {
                            outFile.mkdir();
                        } else {
                            FileOutputStream out = new FileOutputStream(outFile);
                            int len;
                            // inZip.read returns only the current entry's bytes and then -1, so
                            // this loop copies exactly one file.
                            while ((len = inZip.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }
                            out.close();
                        }
                        inZip.closeEntry();
                    }
                    inZip.close();
                    // Extraction alone is not enough: the result depends on finding and parsing
                    // config.json inside the unzipped tree.
                    return isConfigValid(unzipDir.getAbsolutePath());
                } catch (IOException e) {
                    LogUtil.error(TAG, e.getMessage());
                }
            }
            return false;
        }

        private static boolean isInsideDir(File dir, File file) {
            try {
                String dirPath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // The separator suffix stops sibling names from matching, and it means the folder
                // itself does not count as inside. Example: dir "/a/b" and file "/a/b/c" gives
                // true, "/a/bc" gives false, "/a/b" gives false. A path that cannot be resolved
                // also counts as outside.
                return filePath.startsWith(dirPath + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Returns true only for an existing folder with at least one entry; missing paths, plain
         * files and unreadable folders give false.
         */
        private boolean isDirNotEmpty(String skinDir) {
            try {
                File folder = new File(skinDir);
                if (folder.exists() && folder.isDirectory()) {
                    String[] files = folder.list();
                    return files != null && files.length != 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Valid means the folder is non-empty, config.json is found under it through
         * findFileByName, and its UTF-8 text parses into a non-null RedPacketSkinConfig.
         */
        private boolean isConfigValid(String filePath) {
            boolean dirNotEmpty = isDirNotEmpty(filePath);
            if (!dirNotEmpty) {
                return dirNotEmpty;
            }
            File configFile = RedPacketSkinManger.getInstance().findFileByName("config.json", new File(filePath));
            if (configFile == null || !configFile.isFile() || !configFile.exists()) {
                return false;
            }
            StringBuilder config = FileUtil.readFile(configFile.getAbsolutePath(), "utf-8");
            if (null != config) {
                RedPacketSkinConfig redPacketSkinConfig = JsonUtils.fromJson(config.toString(), RedPacketSkinConfig.class);
                return redPacketSkinConfig != null;
            }
            return false;
        }
    }

    public float getFloorMax() {
        try {
            // 0.4f is both the fallback given to parseFloat and the value returned if parsing
            // throws, for example while floorMax is still null before any response arrives.
            return NumberUtil.parseFloat(floorMax, 0.4f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.4f;
    }

    public float getFloorValue() {
        try {
            // Same pattern as getFloorMax, with 0.3f as the fallback.
            return NumberUtil.parseFloat(floorValue, 0.3f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.3f;
    }

    private static class SingletonHolder {
        /**
         * Built the first time getInstance touches this holder class; init is separate and must
         * still be called before the skin folder is used.
         */
        private static RedPacketSkinManger instance = new RedPacketSkinManger();
    }
}
