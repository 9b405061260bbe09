/*
 * Keeps an in-memory list of download models and answers lookups over it: counts, id lists,
 * single-record searches by video, clip or pl id, and sorted lists of finished records for a
 * collection, clip or pl id. Each scan of that list holds the list's own monitor, skips null
 * models and models without a DownloadInfo, and copies matches into a new list so callers never
 * get the shared one. Sorting runs only after the lock is released. Duplicate detection rests on a
 * key built from videoId and definition, and path lookup adds an hls subfolder for media type 1.
 */
package com.cyvenor.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 下载管理类
 */
public class DownloaderManager {
    private static final int MSG_ACTIVATE    = 0x01   ;
    private static final int MSG_STATE_TWO   = 0x02   ;
    private static final int MSG_STATE_THREE = 0x03   ;
    private static final int MSG_COMPLETE    = 0x04   ;
    private static final int MSG_DELETED     = 0x07   ;

    private static final int    DEFAULT_MAX_CODE   = 88  ;
    private static final int    DEFAULT_TIMEOUT_MS = 2000;
    public static final String  TAG                = "DownloaderManager"     ;
    /**
     * Shared store of models that also serves as the lock object, so any code reading or changing
     * it should synchronize on this same list to keep the scans below consistent.
     */
    private final List<DownloadModel> downloadModels = new ArrayList<>();
    public static int activeTaskCount = 0;
    public static int failedTaskCount = 0;
    public static boolean globalSwitch;
    private static int globalCount;
    private static volatile DownloaderManager instance;

    public static final class EventNames {
        public static final String OPERATION          = "Download-Operation";
        public static final String PROGRESS           = "Download-Progress" ;
        public static final String ERROR              = "Download-Error"    ;
        public static final String FINISH             = "Download-Finish"   ;
        public static final String MD5_CHECK          = "Download-MD5-Check";
        public static final String FREE               = "Download-Free"     ;
        public static final String SLOW               = "Download-Slow"     ;
        public static final String RESUME             = "Download-Resume"   ;
        public static final String REMOVE_CACHE       = "Download-Remove-Cache";
        public static final String MEDIA_TYPE_CHANGED = "Download-MediaType-Changed";
        public static final String OFFLINE_PLAY       = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }

    /**
     * Holder for a single mutable int with no behaviour of its own, letting a count be changed
     * through a shared reference.
     */
    public static final class Counter {
        public int value;
    }

    public static final String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";


    /**
     * Counts models whose info status is null or anything other than 4. Null models and models
     * without info are not counted, so an empty list, or one holding only status-4 records, gives
     * 0.
     */
    @WithTryCatchRuntime
    public int getUncompletedCount() {
        int counter = 0;
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadInfo info = model.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                Integer status = info.getStatus();
                if (status == null || 4 != status) {
                    counter++;
                }
            }
        }
        return counter;
    }


    /**
     * Returns, as strings and in list order, the videoIds of records with status 4 and a nonzero
     * videoId. Repeats are kept, so two such records for one video yield its id twice. The result
     * is never null but may be empty.
     */
    @NonNull
    @WithTryCatchRuntime
    public List<String> getDownloadVideoIdList() {
        List<String> ids = new ArrayList<>();
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null
                        && downloadInfo.videoId != null
                        && downloadInfo.videoId != 0
                        && downloadInfo.status != null && downloadInfo.status == 4) {
                    ids.add(String.valueOf(downloadInfo.videoId));
                }
            }
        }
        return ids;
    }


    /**
     * Returns the first record in list order with status 4 and this videoId. Passing 0 always
     * gives null, because zero ids are filtered out before the comparison.
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadInfo getDownloadInfoByVideoId(int videoId) {
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo dbInfo = model.getDownloadInfo();
                if (dbInfo != null
                        && dbInfo.videoId != null
                        && dbInfo.videoId != 0
                        && dbInfo.status != null && dbInfo.status == 4
                        && dbInfo.videoId == videoId) {
                    return dbInfo;
                }
            }
        }
        return null;
    }



    /**
     * 根据clipId获取对应视频的最新下载信息
     * 取最新添加进来的即可
     */
    @Nullable
    @WithTryCatchRuntime
    DownloadInfo getDownloadInfoByClipId(String clipId) {
        // Every match is collected and the last one returned, so later entries in the list win:
        // with matches at positions 1 and 3, the one at 3 is returned. A null, empty or "0"
        // argument never matches, because stored ids like that are skipped and a null argument
        // fails equals.
        List<DownloadInfo> results = new ArrayList<>();
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo info = model.getDownloadInfo();
                if (info != null
                        && !TextUtils.isEmpty(info.clipId)
                        && !"0".equals(info.clipId)
                        && info.status != null && info.status == 4
                        && info.clipId.equals(clipId)) {
                    results.add(info);
                }
            }
        }
        return results.size() > 0 ? results.get(results.size() - 1) : null;
    }


    /**
     * 根据plId获取对应视频的最新下载信息
     * 取最新添加进来的即可
     */
    @Nullable
    @WithTryCatchRuntime
    DownloadInfo getDownloadInfoByPlId(String plId) {
        // Same rule as the clip lookup, keyed on plId: the last status-4 match in list order wins,
        // and a null, empty or "0" argument never matches.
        List<DownloadInfo> results = new ArrayList<>();
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo info = model.getDownloadInfo();
                if (info != null
                        && !TextUtils.isEmpty(info.plId)
                        && !"0".equals(info.plId)
                        && info.status != null && info.status == 4
                        && info.plId.equals(plId)) {
                    results.add(info);
                }
            }
        }
        return results.size() > 0 ? results.get(results.size() - 1) : null;
    }



    @WithTryCatchRuntime
    public String getVideoImage(int videoId) {
        // Stays empty unless a status-4 record with this videoId is reached first, so a miss
        // yields "" rather than null.
        String filePath = "";
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null)
                    continue;
                int id = downloadInfo.getVideoId();
                if (videoId != id) continue;
                Integer status = downloadInfo.getStatus();
                // A missing status is treated as 0 so the comparison below cannot unbox null.
                if (status == null) status = 0;
                if (status == 4) {
                    filePath = downloadInfo.getImage();
                }
                // The loop stops at the first model with this videoId even when its status is not
                // 4, so a later status-4 record for the same video is never reached and the result
                // stays "".
                break;
            }

        }
        return filePath;
    }


    @NonNull
    @WithTryCatchRuntime
    public List<DownloadInfo> getCollectionVideos(int collectionId) {
        List<DownloadInfo> infos = new ArrayList<>();
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo dbInfo = model.getDownloadInfo();
                if (dbInfo == null || dbInfo.getCollectionId() == null)
                    continue;
                int id = dbInfo.getCollectionId();
                // Keeps only records in this collection for which isFinished() is true; records
                // without a collectionId are skipped before unboxing.
                if (collectionId != id || !dbInfo.isFinished()) continue;
                infos.add(dbInfo);
            }
        }
        // Orders by getIndex ascending, so records with indexes 3, 1 and 2 come back as 1, 2, 3.
        Collections.sort(infos, new Comparator<DownloadInfo>() {

            @Override
            public int compare(DownloadInfo downInfo1, DownloadInfo downInfo2) {
                int num1 = downInfo1.getIndex();
                int num2 = downInfo2.getIndex();
                return num1 - num2;
            }

        });
        return infos;
    }


    @NonNull
    @WithTryCatchRuntime
    public List<DownloadInfo> getListByClipId(String clipId) {
        List<DownloadInfo> infos = new ArrayList<>();
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo downloadInfo = model.getDownloadInfo();
                // The argument check sits inside the loop, so a null, empty or "0" clipId skips
                // every model and the method returns an empty list.
                if (downloadInfo == null
                        || TextUtils.isEmpty(clipId)
                        || "0".equals(clipId)) {
                    continue;
                }
                String clipID  = downloadInfo.getClipId();
                // The argument is the receiver here, so a record with a null clipId simply fails
                // to match.
                if (clipId.equals(clipID) && downloadInfo.isFinished()) {
                    infos.add(downloadInfo);
                }
            }
        }
        Collections.sort(infos, new Comparator<DownloadInfo>() {

            @Override
            public int compare(DownloadInfo downInfo1, DownloadInfo downInfo2) {
                long num1 = downInfo1.getCreateTime();
                long num2 = downInfo2.getCreateTime();
                // Sorts newest createTime first; entries with equal createTime compare as equal
                // and keep their list order.
                return Long.compare(num2, num1);
            }

        });
        return infos;
    }



    @NonNull
    @WithTryCatchRuntime
    public List<DownloadInfo> getListByPlId(String plId) {
        List<DownloadInfo> infos = new ArrayList<>();
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo downloadInfo = model.getDownloadInfo();
                // As in the clip version, a null, empty or "0" plId yields an empty list;
                // otherwise finished records with an equal plId are kept.
                if (downloadInfo == null
                        || TextUtils.isEmpty(plId)
                        || "0".equals(plId)) {
                    continue;
                }
                String prId  = downloadInfo.getPlId();
                if (plId.equals(prId) && downloadInfo.isFinished()) {
                    infos.add(downloadInfo);
                }
            }
        }
        Collections.sort(infos, new Comparator<DownloadInfo>() {

            @Override
            public int compare(DownloadInfo downInfo1, DownloadInfo downInfo2) {
                long num1 = downInfo1.getCreateTime();
                long num2 = downInfo2.getCreateTime();
                // Sorts newest createTime first; entries with equal createTime compare as equal
                // and keep their list order.
                return Long.compare(num2, num1);
            }

        });
        return infos;
    }



    @Nullable
    @WithTryCatchRuntime
    public DownloadModel existDownload(int videoId) {
        // Returns the first model whose info carries this videoId, whatever its status or
        // definition, so when one video exists in several definitions only the earliest in list
        // order is found.
        DownloadModel result = null;
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null)
                    continue;
                int id = downloadInfo.getVideoId();
                if (videoId != id) continue;
                result = model;
                break;
            }
        }
        LogUtil.info(TAG, "existDownload: videoId :" + videoId + " ,result :" + (result != null));
        return result;
    }



    @Nullable
    @WithTryCatchRuntime
    public DownloadModel existDownload(DownloadInfo info) {
        // Matching is by the videoId and definition key, so the same video in another definition
        // counts as a different download. If the argument lacks either field, its key is null and
        // the method returns null without scanning.
        if (info == null) return null;
        DownloadModel result = null;
        String key = getDownloadInfoKey(info);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) continue;
                String k = getDownloadInfoKey(downloadInfo);
                // Models whose own key is null never match, because the search key is non-empty by
                // this point.
                if (TextUtils.equals(key, k)) {
                    result = model;
                    break;
                }
            }
        }
        LogUtil.info(TAG, "existDownload: name :" + info.name + " ,result :" + (result != null));
        return result;
    }


    /**
     * 根据videoId判断本地数据库中是否存在对应的item
     * 判断条件：
     * 该videoId下有一个文件或者多个文件（1.完成，2.未完成）
     */
    @WithTryCatchRuntime
    public boolean existLocalDbRecord(int videoId) {
        // Searches the list returned by getLocalDbList rather than downloadModels, and a record of
        // any status counts. When that list is null or empty the method returns false without
        // logging.
        List<DownloadInfo> localDbList   = getLocalDbList();
        boolean            hasLocalData = false;
        if (localDbList != null && !localDbList.isEmpty()) {
            for (DownloadInfo downloadInfo : localDbList) {
                if (downloadInfo.getVideoId() == null || downloadInfo.getVideoId() != videoId) {
                    continue;
                }
                hasLocalData = true;
                break;
            }
            LogUtil.info(TAG, "existLocalDbRecord: videoId: " + videoId + " ,result: " + hasLocalData);
            return hasLocalData;
        }
        return false;
    }


    @WithTryCatchRuntime
    public boolean existUncompletedDownload() {
        // Applies the same test as getUncompletedCount, with a null status treated as 0, but stops
        // at the first model whose status is not 4, so it answers true as soon as one is found.
        boolean exist = false;
        synchronized (downloadModels) {
            for (DownloadModel model : downloadModels) {
                if (model == null) continue;
                DownloadInfo info = model.getDownloadInfo();
                if (info == null) continue;
                Integer st = info.getStatus();
                if (st == null) st = 0;
                if (4 != st) {
                    exist = true;
                    break;
                }
            }
        }
        LogUtil.info(TAG, "existUncompletedDownload: " + exist);
        return exist;
    }


    @WithTryCatchRuntime
    public String getRealFilePath(DownloadInfo info) {
        if (info == null) {
            return "";
        }
        String path = info.getFilePath();
        int mediaType = info.getMediaType();
        // For media type 1 the path is extended to a file inside an hls folder: filePath "/d/v"
        // and fileName "x" give "/d/v/hls/x.hls", and "/d/v/" gives the same result because the
        // separator check avoids a double slash. Other media types return filePath unchanged.
        if (1 == mediaType) {
            path = path + (path.endsWith(File.separator) ? "hls/" : "/hls/") + info.getFileName() + ".hls";
        }
        // The resolved path is logged under the offline-play-check event before it is returned.
        MLog(EventNames.OFFLINE_PLAY_CHECK, "CheckPath", info, path);
        return path;
    }


    /**
     * 由videoId与definition拼接出下载项的唯一key
     */
    @Nullable
    @WithTryCatchRuntime
    private String getDownloadInfoKey(@Nullable DownloadInfo info) {
        if (info == null) {
            return null;
        }
        Integer videoId = info.getVideoId();
        if (videoId == null) {
            return null;
        }
        Integer definition = info.getDefinition();
        if (definition == null) {
            return null;
        }
        // videoId 123 with definition 2 gives "123&2". If either field is missing the method
        // returns null earlier, which existDownload treats as having no key.
        String key = videoId.toString().concat("&").concat(definition.toString());
        LogUtil.info(TAG, "getDownloadInfoKey: " + key);
        return key;
    }


    /**
     * Delegates to the three-argument overload, passing an empty string as the third argument.
     */
    @WithTryCatchRuntime
    private int activateTask(DownloadModel model, boolean isCache) {
        return activateTask(model, isCache, "");
    }
}
