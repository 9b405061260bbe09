/*
 * Tracks effect animations that are downloaded and unpacked, and hands them out one after another.
 * setConfig parses the JSON list and downloadFiles starts a download or unzip task for each entry,
 * or leaves an existing non-empty folder alone; download tasks add finished records to
 * downloadInfoMap through onFileReady, keyed by ANIM_KEY_PREFIX plus the animation id.
 * getRandomEffectFile first drops entries no longer in the config, then returns the entry after
 * currentFileId, discarding records whose folder is missing or empty. Removals update both the map
 * and the download database.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.AppContext;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import download.DownloadDatabase;
import download.FileDownloader;
import hook.ImgoContextManager;
import json.JsonUtils;
import app.util7.CollectionUtils;
import app.util7.FileUtil;
import app.util7.Logger2;

public class EffectAnimManager {

    public static final String TAG = "EffectAnimManager";
    /**
     * 最大10兆
     */
    public static final long MAX_ZIP_SIZE = 10 * 1024 * 1024;
    /**
     * Joined with an animation id to form the uuid used as download key, map key and unzip folder
     * name, e.g. "mgAudioAnim_" + "42".
     */
    public static final String ANIM_KEY_PREFIX = "mgAudioAnim_";
    public static final String ZIP_SUFFIX = ".zip";

    public static final String ANIM_DIR_NAME = "/effectAnimFiles/";
    /**
     * 动画数据
     */
    public List<EffectAnimData> animDataList;


    /**
     * Filled only by download tasks through onFileReady; its HashMap iteration order is the order
     * getRandomEffectFile cycles through.
     */
    public final Map<String, DownloadInfo> downloadInfoMap = new HashMap<>();
    public String animDir;
    /**
     * Uuid of the entry last returned by getRandomEffectFile; null before the first call.
     */
    public String currentFileId = null;

    /**
     * Set by setConfig even for empty JSON; until then checkRemoveEffectFile removes nothing, so
     * records are not purged before a config arrives.
     */
    public boolean configed;

    public EffectAnimManager() {
        try {
            this.configed = false;
            clearDownloadInfoMap();
            Context context = AppContext.getContext();
            ImgoContextManager.getExternalFilesDir2(null);
            File extFile = context.getExternalFilesDir(null);
            // Falls back to internal storage when external storage is unavailable, giving e.g.
            // <filesDir>/effectAnimFiles/.
            if (extFile == null) {
                extFile = AppContext.getContext().getFilesDir().getAbsoluteFile();
            }
            animDir = extFile.getAbsolutePath() + ANIM_DIR_NAME;
            File animFile = new File(animDir);
            if (!animFile.exists()) {
                animFile.mkdir();
            }
        } catch (Throwable e) {
            // A failure before animDir is assigned leaves it null, yet the instance is still
            // created.
            e.printStackTrace();
        }
    }

    public static EffectAnimManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder makes the instance get built on the first getInstance call, and class
     * initialization runs that creation once.
     */
    public static final class InstanceHolder {
        public static final EffectAnimManager INSTANCE = new EffectAnimManager();
    }

    @WithTryCatchRuntime
    public DownloadInfo getRandomEffectFile() {
        try {
            if (CollectionUtils.isEmptyMap(downloadInfoMap)) {
                return null;
            }
            // Stale entries are dropped before the list is built, so an animation removed from the
            // config is never returned.
            checkRemoveEffectFile();
            List<DownloadInfo> resultList = new ArrayList<>(downloadInfoMap.values());
            if (CollectionUtils.isEmpty(resultList)) {
                return null;
            }
            // Example: with values [A, B, C] in map order and currentFileId naming C, indexOf
            // gives 2, 2 + 1 is not below 3, so it wraps to index 0 and returns A; with no current
            // entry index 0 is returned.
            final DownloadInfo currentDownloadTask = downloadInfoMap.get(currentFileId);
            DownloadInfo result;
            if (currentDownloadTask == null) {
                result = resultList.get(0);
            } else {
                int indexOf = resultList.indexOf(currentDownloadTask);
                if (indexOf + 1 < resultList.size()) {
                    indexOf = indexOf + 1;
                } else {
                    indexOf = 0;
                }
                result = resultList.get(indexOf);
            }
            String lastFileId = currentFileId;
            currentFileId = result == null ? null : result.fileId;
            Logger2.info(TAG, "getRandomEffectFile: " + (result == null ? null : result.filePath));
            // 文件缺失或为空目录时移除记录并重新选取
            if (result != null && !TextUtils.isEmpty(result.filePath)) {
                File file = new File(result.filePath);
                if (!file.exists() || isEmptyDir(file)) {
                    Logger2.info(TAG, "find unExist file on getRandomEffectFile: " + result.filePath);
                    downloadInfoMap.remove(result.fileId);
                    // currentFileId is restored so the retry picks relative to the earlier choice;
                    // each retry removes one entry, so recursion ends once a usable entry is found
                    // or the map is empty.
                    currentFileId = lastFileId;
                    deleteFileDownloadInfo(result);
                    return getRandomEffectFile();
                }
            }
            // A record with an empty filePath is returned without the existence check.
            return result;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public final void clearDownloadInfoMap() {
        downloadInfoMap.clear();
    }

    @WithTryCatchRuntime
    public void setConfig(String json) throws Throwable {
        configed = true;
        Logger2.error(TAG, "setConfig: " + json);
        if (!TextUtils.isEmpty(json)) {
            animDataList = JsonUtils.parseList(json, EffectAnimData.class);
            downloadFiles();
        } else {
            // An empty config clears the list, so the next purge in getRandomEffectFile removes
            // every downloaded entry and its files.
            animDataList = null;
        }
    }

    @WithTryCatchRuntime
    private void checkRemoveEffectFile() throws Throwable {
        if(!configed) return;
        //删除不在配置文件的已下载完的动画文件
        Iterator<Map.Entry<String, DownloadInfo>> iterator = downloadInfoMap.entrySet().iterator();
        // The labelled continue moves to the next map entry as soon as any config item matches its
        // key; only unmatched entries fall through to deletion.
        outer:
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadInfo> next = iterator.next();
            // Entries with a null key or value are left in the map.
            if (next.getKey() != null && next.getValue() != null) {
                if (!CollectionUtils.isEmpty(animDataList)) {
                    for (EffectAnimData animData : animDataList) {
                        if (!TextUtils.isEmpty(animData.animId) && TextUtils.equals(ANIM_KEY_PREFIX + animData.animId, next.getKey())) {
                            //还有需要的就不删了
                            continue outer;
                        }
                    }
                }
                final DownloadInfo downloadTask = next.getValue();
                Logger2.info(TAG, "checkRemoveEffectFile: " + downloadTask.filePath);
                // Files, database record and map entry are removed in that order; iterator.remove
                // lets the map change during iteration.
                FileUtil.deleteFileOrDirPath(downloadTask.filePath);
                deleteFileDownloadInfo(downloadTask);
                iterator.remove();
            }
        }
    }

    @WithTryCatchRuntime
    private void deleteFileDownloadInfo(DownloadInfo downloadInfo) throws Throwable {
        DownloadDatabase.getInstance(AppContext.getContext()).getDao().delete(downloadInfo);
    }

    /**
     * @describe 配置下载
     */
    public final void downloadFiles() {
        if (CollectionUtils.isEmpty(animDataList)) {
            return;
        }
        // Each entry takes one of three paths by its completed record: none, so download; a zip
        // path, so unpack again; or a folder path, downloaded again only if missing or empty.
        for (EffectAnimData animData : animDataList) {
            if (TextUtils.isEmpty(animData.animId) || TextUtils.isEmpty(animData.url)) {
                continue;
            }
            String uuid = ANIM_KEY_PREFIX + animData.animId;
            final DownloadInfo downloadInfo = FileDownloader.getInstance(AppContext.getContext()).getCompletedInfoByUuidString(uuid);
            // Only here and at the download below do finished records reach downloadInfoMap.
            if (downloadInfo == null) {
                ThreadManager.execute(new EffectAnimFileDownloadTask(uuid, animData.url, animDir) {
                    @Override
                    public void onFileReady(String uuid, DownloadInfo info) {
                        downloadInfoMap.put(uuid, info);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(downloadInfo.filePath) && downloadInfo.filePath.endsWith(ZIP_SUFFIX)) {
                    File file = new File(downloadInfo.filePath);
                    if (file.exists()) {
                        // A stored zip over the limit is deleted and skipped; its database record
                        // is not touched here.
                        if (file.length() > MAX_ZIP_SIZE) {
                            long zipSize = file.length();
                            FileUtil.deleteFile(file);
                            Logger2.info(TAG, "downloadFiles: delete zip file above 10MB:" + zipSize);
                            continue;
                        }
                        Logger2.info(TAG, "find origin zip file: " + downloadInfo.filePath);
                        // Same folder layout as the download task: animDir, then uuid, then a
                        // trailing slash.
                        String path = String.format("%1$s/%2$s/", animDir, uuid);
                        if (!TextUtils.isEmpty(path)) {
                            //如zip文件遗留的同名解压文件夹，需要删除重解压
                            File newFile = new File(path);
                            if (newFile.exists()) {
                                Logger2.info(TAG, "re unzip and delete old folder: " + path);
                                FileUtil.deleteFile(newFile);
                            }
                        }
                        // deleteZipAfter is true, so the zip is removed once unpacked.
                        ThreadManager.execute(new EffectAnimFileUnZipOnlyTask(uuid, file.getAbsolutePath(), path, true));
                    }
                } else {
                    try {
                        // A record whose path is an existing non-empty folder needs no work.
                        File file = new File(downloadInfo.filePath);
                        if (!file.exists() || isEmptyDir(file)){
                            Logger2.info(TAG, "find unExist file on downloadFiles: " + downloadInfo.filePath);
                            // The stale record is removed from the database before a fresh
                            // download task is queued.
                            deleteFileDownloadInfo(downloadInfo);
                            if(isEmptyDir(file)){
                                FileUtil.deleteFile(file);
                            }
                            ThreadManager.execute(new EffectAnimFileDownloadTask(uuid, animData.url, animDir) {
                                @Override
                                public void onFileReady(String uuid, DownloadInfo info) {
                                    downloadInfoMap.put(uuid, info);
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private boolean isEmptyDir(File file) throws Throwable {
        // Null and non-directories count as not empty; a directory whose listing returns null
        // counts as empty.
        if (file != null && file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                return true;
            }
        }
        return false;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
