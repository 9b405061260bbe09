package com.rallerel.oversea.offline.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.rallerel.imgo.log.MLog;
import com.rallerel.oversea.offline.notification.DownloadNotification;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.download.OfflineCacheDeleteListener;
import app.core.AppContext;
import app.data2.DownloadTaskInfo;
import app.database.DatabaseManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import json.JsonUtils;
import app.login.facade.LoginManager2;
import app.network.NetworkListener;
import org.aspectj.lang.JoinPoint;
import report.DownloadTask;
import sessionapi.OnSessionChangedListener;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

public class DownloaderManager {

    public static final class DownloadAction {
        public static final String OPERATION = "Download-Operation";
        public static final String PROGRESS = "Download-Progress";
        public static final String ERROR = "Download-Error";
        public static final String FINISH = "Download-Finish";
        public static final String MD5_CHECK = "Download-MD5-Check";
        public static final String FREE = "Download-Free";
        public static final String SLOW = "Download-Slow";
        public static final String RESUME = "Download-Resume";
        public static final String REMOVE_CACHE = "Download-Remove-Cache";
        public static final String MEDIA_TYPE_CHANGED = "Download-MediaType-Changed";
        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }

    /**
     * User data serialized to JSON and handed to the downloader when a task is activated.
     */
    public static final class ProgressHolder {
        public int value;
    }
    public static final int ACTION_FREE_ENABLED = 88;
    public static JoinPoint.StaticPart JOIN_POINT_28;
    public static final int ACTION_SYNC_ORDER_FAILED = 89;
    public static JoinPoint.StaticPart JOIN_POINT_29;
    public static final int ACTION_MD5_FAILED = 96;
    public static JoinPoint.StaticPart JOIN_POINT_30;
    public static final int ACTION_SERVER_LIMIT = 97;
    public static JoinPoint.StaticPart JOIN_POINT_31;
    public static final int ACTION_TRIAL_START = 98;
    public static JoinPoint.StaticPart JOIN_POINT_32;
    public static final String PREF_KEY_VIP_MAX_TASK_NUM = "pref_key_vip_max_task_num";
    public static JoinPoint.StaticPart JOIN_POINT_33;
    public static final String PREF_KEY_TRY_EXPRESS_DATE = "pref_key_try_express_date";
    public static JoinPoint.StaticPart JOIN_POINT_34;
    public static final String PREF_KEY_SERVER_PARALLEL_SWITCH = "pref_key_server_parallel_switch";
    public static JoinPoint.StaticPart JOIN_POINT_35;
    public static final String PREF_KEY_SERVER_MAX_TASK_NUM = "pref_key_server_max_task_num";
    public static JoinPoint.StaticPart JOIN_POINT_36;
    public static final String PREF_KEY_SERVER_EXPRESS_DOWNLOAD_SWITCH = "pref_key_server_express_download_switch";
    public static JoinPoint.StaticPart JOIN_POINT_37;
    public static final String PREF_KEY_SERVER_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    public static JoinPoint.StaticPart JOIN_POINT_38;
    public static final int DELAY_MS = 2000;
    public static JoinPoint.StaticPart JOIN_POINT_39;
    public static final int INTERVAL_SAVE_MS = 3000;
    public static JoinPoint.StaticPart JOIN_POINT_40;
    public static final int MAX_RETRY = 3;
    public static JoinPoint.StaticPart JOIN_POINT_41;
    public static JoinPoint.StaticPart JOIN_POINT_42;
    public static JoinPoint.StaticPart JOIN_POINT_43;
    public static JoinPoint.StaticPart JOIN_POINT_44;
    public static JoinPoint.StaticPart JOIN_POINT_45;
    public static JoinPoint.StaticPart JOIN_POINT_46;
    public static boolean expressTrialEnabled;
    public static JoinPoint.StaticPart JOIN_POINT_47;
    public static boolean trialStateChanged;
    public static JoinPoint.StaticPart JOIN_POINT_48;
    public static JoinPoint.StaticPart JOIN_POINT_49;
    public static JoinPoint.StaticPart JOIN_POINT_50;
    public static JoinPoint.StaticPart JOIN_POINT_51;
    public static JoinPoint.StaticPart JOIN_POINT_0;
    public static JoinPoint.StaticPart JOIN_POINT_52;
    public static JoinPoint.StaticPart JOIN_POINT_1;
    public static JoinPoint.StaticPart JOIN_POINT_53;
    public static JoinPoint.StaticPart JOIN_POINT_2;
    public static JoinPoint.StaticPart JOIN_POINT_54;
    public static JoinPoint.StaticPart JOIN_POINT_3;
    public static JoinPoint.StaticPart JOIN_POINT_55;
    public static JoinPoint.StaticPart JOIN_POINT_4;
    public static JoinPoint.StaticPart JOIN_POINT_56;
    public static JoinPoint.StaticPart JOIN_POINT_5;
    public static JoinPoint.StaticPart JOIN_POINT_57;
    public static JoinPoint.StaticPart JOIN_POINT_6;
    public static JoinPoint.StaticPart JOIN_POINT_58;
    public static JoinPoint.StaticPart JOIN_POINT_7;
    public static JoinPoint.StaticPart JOIN_POINT_59;
    public static JoinPoint.StaticPart JOIN_POINT_8;
    public static JoinPoint.StaticPart JOIN_POINT_60;
    public static JoinPoint.StaticPart JOIN_POINT_9;
    public static JoinPoint.StaticPart JOIN_POINT_61;
    public static JoinPoint.StaticPart JOIN_POINT_10;
    public static JoinPoint.StaticPart JOIN_POINT_62;
    public static JoinPoint.StaticPart JOIN_POINT_11;
    public static JoinPoint.StaticPart JOIN_POINT_63;
    public static JoinPoint.StaticPart JOIN_POINT_12;
    public static JoinPoint.StaticPart JOIN_POINT_64;
    public static JoinPoint.StaticPart JOIN_POINT_13;
    public static JoinPoint.StaticPart JOIN_POINT_65;
    public static final String TAG = "DownloaderManager";
    public static JoinPoint.StaticPart JOIN_POINT_14;
    public static JoinPoint.StaticPart JOIN_POINT_66;
    public static volatile DownloaderManager instance;
    public static JoinPoint.StaticPart JOIN_POINT_15;
    public static JoinPoint.StaticPart JOIN_POINT_67;
    public static final int OP_START = 1;
    public static JoinPoint.StaticPart JOIN_POINT_16;
    public static JoinPoint.StaticPart JOIN_POINT_68;
    public static final int OP_PAUSE = 2;
    public static JoinPoint.StaticPart JOIN_POINT_17;
    public static JoinPoint.StaticPart JOIN_POINT_69;
    public static final int MSG_REFRESH = 3;
    public static JoinPoint.StaticPart JOIN_POINT_18;
    public static final int MSG_COMPLETE = 4;
    public static JoinPoint.StaticPart JOIN_POINT_19;
    public static final int MSG_DELETE = 9;
    public static JoinPoint.StaticPart JOIN_POINT_20;
    public static final int ACTION_STORAGE_FULL = 81;
    public static JoinPoint.StaticPart JOIN_POINT_21;
    public static final int ACTION_NETWORK_LOST = 82;
    public static JoinPoint.StaticPart JOIN_POINT_22;
    public static final int ACTION_NO_SD_CARD = 83;
    public static JoinPoint.StaticPart JOIN_POINT_23;
    public static final int ACTION_SD_REMOVED = 84;
    public static JoinPoint.StaticPart JOIN_POINT_24;
    public static final int ACTION_PROGRESS_ZERO = 85;
    public static JoinPoint.StaticPart JOIN_POINT_25;
    public static final int ACTION_ERROR_SIX = 86;
    public static JoinPoint.StaticPart JOIN_POINT_26;
    public static final int ACTION_FREE_DISABLED = 87;
    public static JoinPoint.StaticPart JOIN_POINT_27;
    public static int serverParallelSwitch;
    public static int serverMaxTaskNum;
    public static int serverExpressDownloadSwitch;
    public static int serverExpressTrialSecond;
    public static int expressTrialSecond;
    public static int lastNetworkType;
    public static int mediaType;
    public static boolean isDebug;
    public Context context;
    public InnerHandler handler;
    public BroadcastReceiver receiver;
    public NetworkListener downloadListenerHolder;
    /**
     * Evaluated once, when the manager is constructed. It is true if Wi-Fi was unavailable at that
     * moment.
     */
    public boolean isMobileNetworkAllowed = !NetworkUtils.isWifiAvailable();
    public Map<Integer, DownloadNotification> notifications = new HashMap<>();
    /**
     * Final because every walk of the model list synchronizes on this list.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();
    public List<DownloadStore> downloaderListeners = new ArrayList<>();
    public List<CountdownListener> downloadObservers = new ArrayList<>();
    /**
     * Starts at 1, so a first setMaxTaskNum(1) matches this value and is never passed to the
     * downloader.
     */
    public int maxTaskNum = 1;
    public int expressSwitch = 1;
    public OnSessionChangedListener messageListener = new SessionChangedListener(this);

    static {
        initStaticParts();
        // Stored server settings default to 1 for the parallel switch, 3 for the task limit and 1
        // for the express switch.
        serverParallelSwitch = PrefsKeys.getInt("pref_key_server_parallel_switch", 1);
        serverMaxTaskNum = PrefsKeys.getInt("pref_key_server_max_task_num", 3);
        serverExpressDownloadSwitch = PrefsKeys.getInt("pref_key_server_express_download_switch", 1);
        // Both trial values start from the same stored setting, which defaults to 60.
        expressTrialSecond = serverExpressTrialSecond = PrefsKeys.getInt("pref_key_server_express_trial_second", 60);
        lastNetworkType = -1;
        mediaType = 1;
        isDebug = false;
    }

    public static final int deleteDownloadAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        return manager.deleteDownload(videoId, null);
    }

    public static final int restartDownloadAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        // Returns -1 before the model list is touched.
        if (!initialized) {
            manager.logUninitialized("restartDownload");
            return -1;
        }
        // The lock stays held through the cache deletion, the database write and the reactivation,
        // so other walks of downloadModels wait for all of them.
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null
                        || videoId != downloadInfo.getVideoId().intValue()) {
                    continue;
                }
                MLog("Download-Operation", "Restart", downloadInfo, "");
                // deleteTask first writes status 7 and drops the downloader task. The status is
                // then overwritten with 2 and both sizes are zeroed, so the restarted task begins
                // from nothing.
                manager.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), null);
                downloadInfo.setStatus(2);
                downloadInfo.setCompleteSize(0L);
                downloadInfo.setTotalSize(0L);
                downloadInfo.setOperateTime(System.currentTimeMillis());
                try {
                    // A failed database write is only logged. The in-memory reset and the
                    // reactivation below still go ahead, so memory and the database can differ
                    // until the next successful update.
                    DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(downloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                ProgressHolder holder = new ProgressHolder();
                holder.value = 1;
                manager.activateTask(model, true, JsonUtils.toJson(holder, ProgressHolder.class));
                // MSG_REFRESH carries the model so the refresh refers to this task.
                manager.sendMessage(3, model);
                // The method returns 0 only after the first model with this videoId. It returns -1
                // when the manager is uninitialized or when no model matches.
                result = 0;
                break;
            }
        }
        Logger2.debug("DownloaderManager", "restartDownload: " + result);
        return result;
    }

    public static final int deleteDownloadAroundBody(DownloaderManager manager, int videoId,
            OfflineCacheDeleteListener listener, JoinPoint joinPoint) throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("deleteDownload");
            return -1;
        }
        int wasDownloading;
        synchronized (manager.downloadModels) {
            Iterator<DownloadModel> iterator = manager.downloadModels.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                // Reset on every pass so that only the matched task's status survives the break.
                // When no model matches, it ends at 0 and no further download is activated.
                wasDownloading = 0;
                if (!hasNext) {
                    break;
                }
                DownloadModel model = iterator.next();
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null
                        || videoId != downloadInfo.getVideoId().intValue()) {
                    continue;
                }
                Integer status = downloadInfo.getStatus();
                // Only status 1 counts as running. A null status is read as 0.
                wasDownloading = (status == null ? 0 : status.intValue()) == 1 ? 1 : 0;
                MLog("Download-Operation", "Delete", downloadInfo, "");
                manager.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), listener);
                try {
                    DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().delete(downloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                PrefsKeys.putBoolean("download_need_refresh", true);
                // The entry is removed through the iterator because the list is still being
                // walked. Removing from downloadModels directly here would throw
                // ConcurrentModificationException.
                iterator.remove();
                result = 0;
                break;
            }
        }
        // This runs after the lock is released and also when nothing matched, so the refresh
        // (MSG_REFRESH) is sent even when the result is -1.
        manager.sendEmptyMessage(3);
        // a running task was removed, so let the next one start
        if (wasDownloading != 0) {
            manager.activateDownload();
        }
        Logger2.debug("DownloaderManager", "deleteDownload: " + result);
        return result;
    }

    public static final void sendBroadcastAroundBody(DownloaderManager manager, Intent intent, JoinPoint joinPoint)
            throws Throwable {
        // A null intent, or the missing app context below, drops the broadcast silently. Send
        // failures are only logged.
        if (intent == null) {
            return;
        }
        if (AppContext.getContext() == null) {
            return;
        }
        try {
            AppContext.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            manager.logException(e);
        }
    }

    public static final int deletePlayAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("deletePlay");
            return -1;
        }
        DownloadModel model = manager.existDownload(videoId);
        // Only a model with an offline play task is touched. Otherwise the result stays -1.
        if (model != null && model.hasOfflinePlayTask()) {
            result = DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
            // The model's task is reset whatever result the downloader returned.
            model.resetTask();
        }
        Logger2.info("DownloaderManager", "deletePlay: videoId :" + videoId + " ,result :" + result);
        return result;
    }

    public static final void sendEmptyMessageDelayedAroundBody(DownloaderManager manager, int what, long delayMillis,
            JoinPoint joinPoint) {
        Handler handler = manager.handler;
        // Without a handler the message is dropped.
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public static final int deleteTaskAroundBody(DownloaderManager manager, DownloadModel model, JoinPoint joinPoint)
            throws Throwable {
        int result = -1;
        if (model != null && model.getDownloadInfo() != null) {
            // Status 7 is written to the database even when the model has no downloader task to
            // delete.
            manager.updateStatus(model, 7);
            // result stays -1 when there is no downloader task, and also when the model or its
            // info is null.
            if (model.hasDownloadTask()) {
                result = DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
                model.resetTask();
            }
            Logger2.info("DownloaderManager",
                    "deleteTask: name=" + model.getDownloadInfo().name + " ,downloaderDeleteTask=" + result);
        }
        return result;
    }

    public static final void sendEmptyMessageAroundBody(DownloaderManager manager, int what, JoinPoint joinPoint) {
        Handler handler = manager.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(what);
    }

    public static final DownloadModel existDownloadAroundBody(DownloaderManager manager, int videoId,
            JoinPoint joinPoint) {
        DownloadModel model;
        synchronized (manager.downloadModels) {
            Iterator<DownloadModel> iterator = manager.downloadModels.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Nulling the model here is required, because the loop variable otherwise
                    // keeps the last model visited and a search with no match would return that
                    // unrelated model instead of null.
                    model = null;
                    break;
                }
                model = iterator.next();
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null && downloadInfo.getVideoId() != null
                        && videoId == downloadInfo.getVideoId().intValue()) {
                    break;
                }
            }
        }
        Logger2.debug("DownloaderManager",
                new StringBuilder().append("existDownload: videoId :").append(videoId).append(" ,result :")
                .append(model != null).toString());
        return model;
    }

    public static final void sendMessageAroundBody(DownloaderManager manager, int what, Object obj,
            JoinPoint joinPoint) {
        // Without a handler the message and its object are dropped.
        if (manager.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        manager.handler.sendMessage(message);
    }

    public static final DownloadModel existDownloadAroundBody(DownloaderManager manager, DownloadTaskInfo taskInfo,
            JoinPoint joinPoint) throws Throwable {
        DownloadModel model = null;
        if (taskInfo == null) {
            return null;
        }
        String downloadInfoKey = manager.getDownloadInfoKey(taskInfo);
        // A task without a key cannot be matched, so the list is not searched.
        if (TextUtils.isEmpty(downloadInfoKey)) {
            return null;
        }
        synchronized (manager.downloadModels) {
            for (DownloadModel candidate : manager.downloadModels) {
                if (candidate == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = candidate.getDownloadInfo();
                if (downloadInfo != null
                        && TextUtils.equals(downloadInfoKey, manager.getDownloadInfoKey(downloadInfo))) {
                    model = candidate;
                    break;
                }
            }
        }
        Logger2.debug("DownloaderManager",
                new StringBuilder().append("existDownload: name :").append(taskInfo.name).append(" ,result :")
                .append(model != null).toString());
        return model;
    }

    public static final void setServerConfigAroundBody(DownloaderManager manager, String config, JoinPoint joinPoint) {
        // An empty config is not forwarded to the downloader.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        DownloadManager.getInstance().downloaderSetServerConfig(config);
    }

    public static final boolean existLocalDbRecordAroundBody(DownloaderManager manager, int videoId,
            JoinPoint joinPoint) {
        List<DownloadTaskInfo> localDbList = manager.getLocalDbList();
        boolean exists = false;
        if (localDbList != null && !localDbList.isEmpty()) {
            for (DownloadTaskInfo taskInfo : localDbList) {
                if (taskInfo.getVideoId().intValue() == videoId) {
                    exists = true;
                    break;
                }
            }
            Logger2.debug("DownloaderManager", "existLocalDbRecord: videoId: " + videoId + " ,result: " + exists);
            return exists;
        }
        return exists;
    }

    public static final void setMaxTaskNumAroundBody(DownloaderManager manager, int maxTaskNum, JoinPoint joinPoint) {
        // An unchanged value skips both the downloader call and the log, so repeated calls with
        // the same number do nothing.
        if (manager.maxTaskNum == maxTaskNum) {
            return;
        }
        manager.maxTaskNum = maxTaskNum;
        DownloadManager.getInstance().setMaxDownloadTaskNum(maxTaskNum);
        MLog("Download-Operation", "SetMaxTaskNum", (DownloadTask) null, "Num:" + maxTaskNum);
    }

    public static final boolean existNotificationAroundBody(DownloaderManager manager, int videoId,
            JoinPoint joinPoint) {
        // The int is boxed to look up the notification keyed by videoId.
        return manager.notifications.containsKey(videoId);
    }

    public static final void setExpressDownloadAroundBody(DownloaderManager manager, int expressDownload,
            int trialTime, JoinPoint joinPoint) {
        Map<String, Object> map = new HashMap<>();
        map.put("express_download", expressDownload);
        map.put("trial_time", trialTime);
        DownloadManager.getInstance().setUserData(map);
        // This only ever turns the flag on. A later call with other values leaves it set.
        if (expressDownload == 0 && trialTime > 0) {
            expressTrialEnabled = true;
        }
        MLog("Download-Operation", "SetExpressDownload", (DownloadTask) null,
                String.format("expressDownload:%1$s, trialTime:%2$s, isVIP:%3$s", Integer.valueOf(expressDownload),
                Integer.valueOf(trialTime), Boolean.valueOf(LoginManager2.getInstance().isVip())));
    }

    public static final boolean existUncompletedDownloadAroundBody(DownloaderManager manager, JoinPoint joinPoint) {
        // holds the status while scanning, then 1 once an uncompleted task is found
        int result;
        synchronized (manager.downloadModels) {
            Iterator<DownloadModel> iterator = manager.downloadModels.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                result = 0;
                if (!hasNext) {
                    break;
                }
                DownloadModel model = iterator.next();
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                // result was reset to 0 at the top of this pass, so a task with a null status is
                // read as 0, differs from 4 and counts as uncompleted. An empty list, or one where
                // every task has status 4, yields false.
                Integer status = downloadInfo.getStatus();
                if (status != null) {
                    result = status;
                }
                if (4 != result) {
                    result = 1;
                    break;
                }
            }
        }
        Logger2.debug("DownloaderManager", "existUncompletedDownload: " + (result != 0));
        return result != 0;
    }

    public static final List getDownloadInfosByCollectionAroundBody(DownloaderManager manager, int collectionId,
            JoinPoint joinPoint) {
        List<DownloadTaskInfo> list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null && downloadInfo.getCollectionId() != null
                        && (collectionId == downloadInfo.getCollectionId().intValue() && downloadInfo.isValid())) {
                    list.add(downloadInfo);
                }
            }
        }
        Collections.sort(list, new DownloadInfoComparator(manager));
        return list;
    }

    public static final void sortDownloadListAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        // The list is copied under the lock and sorted outside it. It is then rebuilt under the
        // lock. An empty list returns early and sends no refresh.
        List<DownloadModel> list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            if (CollectionUtils.isEmpty(manager.downloadModels)) {
                return;
            }
            list.addAll(manager.downloadModels);
        }
        List<DownloadModel> completedList = new ArrayList<>();
        List<DownloadModel> incompleteList = new ArrayList<>();
        for (DownloadModel model : list) {
            if (model == null) {
                continue;
            }
            DownloadTaskInfo downloadInfo = model.getDownloadInfo();
            if (downloadInfo == null) {
                continue;
            }
            Integer status = downloadInfo.getStatus();
            if (4 == (status == null ? 0 : status.intValue())) {
                completedList.add(model);
                continue;
            }
            incompleteList.add(model);
        }
        DownloadModelComparator comparator = new DownloadModelComparator(manager);
        Collections.sort(completedList, comparator);
        Collections.sort(incompleteList, comparator);
        // incomplete tasks first, completed ones after
        synchronized (manager.downloadModels) {
            manager.downloadModels.clear();
            manager.downloadModels.addAll(incompleteList);
            manager.downloadModels.addAll(completedList);
        }
        // Only incomplete models are handed back to the downloader, in their new sorted order,
        // with task type 10. The id the downloader returns replaces each model's task id.
        for (DownloadModel model : incompleteList) {
            model.setTaskID(DownloadManager.getInstance()
                    .updateDownloadingList(-1, model.getDownloadDBInfo(), 10, "",
                    manager.new InnerDownloaderMessageListener(model, null)));
            model.setTaskType(10);
        }
        manager.sendEmptyMessage(3);
        MLog.Downloader.info("DownloaderManager",
                "DownloadList: incomplete : " + incompleteList.size() + " ,complete :" + completedList.size());
    }

    public static final List getCompletedDownloadsAroundBody(DownloaderManager manager, JoinPoint joinPoint) {
        List<DownloadModel> list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                Integer status = downloadInfo.getStatus();
                // A null status is read as 0, so such tasks are never listed as completed.
                if (4 == (status == null ? 0 : status.intValue())) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    public static final void updateMediaTypeAroundBody(DownloaderManager manager, DownloadModel model, int mediaType,
            JoinPoint joinPoint) throws Throwable {
        if (model != null && model.getDownloadInfo() != null) {
            DownloadTaskInfo downloadInfo = model.getDownloadInfo();
            downloadInfo.setMediaType(mediaType);
            try {
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(downloadInfo);
            } catch (SQLiteFullException e) {
                manager.sendEmptyMessage(81);
                e.printStackTrace();
                manager.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                manager.logException(e);
            }
        }
    }

    public static final void updateStatusAroundBody(DownloaderManager manager, DownloadModel model, int status,
            JoinPoint joinPoint) throws Throwable {
        if (model != null && model.getDownloadInfo() != null) {
            DownloadTaskInfo downloadInfo = model.getDownloadInfo();
            downloadInfo.setStatus(status);
            try {
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(downloadInfo);
            } catch (SQLiteFullException e) {
                manager.sendEmptyMessage(81);
                e.printStackTrace();
                manager.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                manager.logException(e);
            }
            // The refresh is sent whether or not the database write succeeded.
            manager.sendMessage(3, model);
            int videoId;
            // A null videoId becomes -1 so the notification lookup, which is keyed by videoId,
            // gets an int.
            if (downloadInfo.getVideoId() == null) {
                videoId = -1;
            } else {
                videoId = downloadInfo.getVideoId();
            }
            if (manager.existNotification(videoId)) {
                manager.getNotification(videoId).refresh();
            }
            // Only status 4 triggers the completion notice. The same value marks a task as
            // completed elsewhere in this class.
            if (status == 4) {
                manager.notifyComplete(downloadInfo);
            }
        }
    }

    public static final DownloadTaskInfo findCompletedByClipIdAroundBody(DownloaderManager manager, String clipId,
            JoinPoint joinPoint) {
        List<DownloadTaskInfo> list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                // An empty clipId or a clipId of "0" is never matched. equals is called on the
                // stored clipId, so a null argument matches nothing.
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.clipId) && !"0".equals(downloadInfo.clipId)
                        && downloadInfo.status.intValue() == 4 && downloadInfo.clipId.equals(clipId)) {
                    list.add(downloadInfo);
                }
            }
        }
        // When several completed tasks share the clipId, the last one in list order is returned.
        // When none do, null is returned.
        return list.size() > 0 ? list.get(list.size() - 1) : null;
    }
}
