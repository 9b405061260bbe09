/*
 * Keeps offline video downloads as an in-memory list of DownloadModel entries, mirrors each
 * entry's DownloadTaskInfo to a database table, and drives the SDK's DownloadManager singleton to
 * start, resume, pause and delete their tasks. The downloadModels list is the shared state and
 * also its own lock, and statuses are integer codes that getStatusName names. Public methods only
 * wrap a closure for LibTryCatchRuntimeAspect, while static ...AroundBody and ...Body methods that
 * take the manager hold the logic. SDK callbacks arrive through InnerDownloaderMessageListener,
 * which updates models and the database and posts what codes to InnerHandler for listeners and
 * toasts. init must run before anything else, and release undoes it.
 */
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
import com.rallerel.oversea.session.global.SessionManager;
import app.network.NetworkListener;
import org.aspectj.lang.JoinPoint;
import task.DownloadTask;
import sessionapi.OnSessionChangedListener;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import android.app.PendingIntent;
import androidx.annotation.Nullable;
import com.rallerel.imgo.database.dao3.DownloadInfoDao;
import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.runtime.internal.Conversions;
import app.network.NetworkMonitor;
import app.network.NetworkTypeNames;
import app.util7.PendingIntentUtils;
import java.io.File;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import conversion.ArgConverter;
import resources.R;
import app.download6.DownloadInitInfo2;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;
import androidx.annotation.NonNull;
import com.cyvenor.downloader.download.DownloadListener2;
import conversion.ValueConverter;
import download.dir.DownloadDirManager2;
import app.player.config2.DebugSettings;
import app.util7.HashUtils;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.util.UeecReporterUtil;
import java.net.URLEncoder;
import com.rallerel.oversea.report.ReportEvents;

/**
 * Every field is public, and most logic lives in static methods that take the manager as their
 * first argument. getInstance supplies the shared instance that the SDK callbacks, the handler
 * bodies and the listener classes also reach.
 */
public class DownloaderManager {

    /**
     * Tag strings passed as the first MLog argument. logTaskOperation and logInfoOperation print
     * the tag in brackets at the start of the line, e.g. "[Download-Finish] Operation()
     * VideoId(1234) ...". LogTags repeats the same thirteen values.
     */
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
        /**
         * restartDownload sets this to 1 and passes the JSON text of the holder as the extra
         * string argument of the three-argument activateTask, after deleteTask has cleared the
         * model's old SDK task.
         */
        public int value;
    }
    /**
     * Handler what codes 81 to 98 come from error, storage and free-download callbacks.
     * InnerHandler shows a toast for 81 to 86, 97 and 98, and only logs 87, 88, 89 and 96.
     * handleFreeFailed2 posts this code when the SDK status string is "1".
     */
    public static final int ACTION_FREE_ENABLED = 88;
    public static JoinPoint.StaticPart JOIN_POINT_28;
    /**
     * Posted with the listener's model by handleDownloadError2 for SDK error code 9. That is the
     * one error that keeps the SDK task and skips the failure reports in onDownloadError, and the
     * handler only logs it.
     */
    public static final int ACTION_SYNC_ORDER_FAILED = 89;
    public static JoinPoint.StaticPart JOIN_POINT_29;
    /**
     * Posted with the model for SDK error 301504. The handler only logs it, and the error path
     * then deletes the SDK task as it does for other errors.
     */
    public static final int ACTION_MD5_FAILED = 96;
    public static JoinPoint.StaticPart JOIN_POINT_30;
    /**
     * Posted for SDK error 75, and InnerHandler answers it with the retry-download toast.
     */
    public static final int ACTION_SERVER_LIMIT = 97;
    public static JoinPoint.StaticPart JOIN_POINT_31;
    /**
     * InnerHandler answers 98 with the mobile-network tip toast. onNetworkChanged and
     * handleDownloadProgress2 post it with a 5000 ms delay, each after setting
     * mobileNetworkCheckPending, so no second one is queued while the flag stays set.
     */
    public static final int ACTION_TRIAL_START = 98;
    public static JoinPoint.StaticPart JOIN_POINT_32;
    /**
     * initVipDownloadAroundBody reads this key with a default of 3 and caps the value at
     * serverMaxTaskNum before it becomes the parallel task limit.
     */
    public static final String PREF_KEY_VIP_MAX_TASK_NUM = "pref_key_vip_max_task_num";
    public static JoinPoint.StaticPart JOIN_POINT_33;
    public static final String PREF_KEY_TRY_EXPRESS_DATE = "pref_key_try_express_date";
    public static JoinPoint.StaticPart JOIN_POINT_34;
    /**
     * The static initializer reads this key and the next three once, into serverParallelSwitch,
     * serverMaxTaskNum, serverExpressDownloadSwitch and serverExpressTrialSecond.
     */
    public static final String PREF_KEY_SERVER_PARALLEL_SWITCH = "pref_key_server_parallel_switch";
    public static JoinPoint.StaticPart JOIN_POINT_35;
    public static final String PREF_KEY_SERVER_MAX_TASK_NUM = "pref_key_server_max_task_num";
    public static JoinPoint.StaticPart JOIN_POINT_36;
    public static final String PREF_KEY_SERVER_EXPRESS_DOWNLOAD_SWITCH = "pref_key_server_express_download_switch";
    public static JoinPoint.StaticPart JOIN_POINT_37;
    public static final String PREF_KEY_SERVER_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    public static JoinPoint.StaticPart JOIN_POINT_38;
    /**
     * 2000 ms is the gap handleDownloadProgress2 keeps between notification progress updates of a
     * downloading task. That method writes the literal rather than this constant.
     */
    public static final int DELAY_MS = 2000;
    public static JoinPoint.StaticPart JOIN_POINT_39;
    /**
     * 3000 ms is the gap handleDownloadProgress2 keeps between database writes of a downloading
     * task. That method also writes the literal.
     */
    public static final int INTERVAL_SAVE_MS = 3000;
    public static JoinPoint.StaticPart JOIN_POINT_40;
    public static final int MAX_RETRY = 3;
    public static JoinPoint.StaticPart JOIN_POINT_41;
    public static JoinPoint.StaticPart JOIN_POINT_42;
    public static JoinPoint.StaticPart JOIN_POINT_43;
    public static JoinPoint.StaticPart JOIN_POINT_44;
    public static JoinPoint.StaticPart JOIN_POINT_45;
    public static JoinPoint.StaticPart JOIN_POINT_46;
    /**
     * The setExpressDownload body sets this to true when express download is 0 and the trial time
     * is positive, e.g. (0, 60). A call such as (1, 0) from initVipDownload leaves it unchanged.
     */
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
    /**
     * Log tag used by every Logger2 and MLog.* call in this class.
     */
    public static final String TAG = "DownloaderManager";
    public static JoinPoint.StaticPart JOIN_POINT_14;
    public static JoinPoint.StaticPart JOIN_POINT_66;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads that read it without the class lock.
     */
    public static volatile DownloaderManager instance;
    public static JoinPoint.StaticPart JOIN_POINT_15;
    public static JoinPoint.StaticPart JOIN_POINT_67;
    /**
     * Handler what 1. InnerHandler casts message.obj to a DownloadModel and passes it to each
     * DownloadStore.add. addDownload posts it for a newly listed model.
     */
    public static final int OP_START = 1;
    public static JoinPoint.StaticPart JOIN_POINT_16;
    public static JoinPoint.StaticPart JOIN_POINT_68;
    /**
     * Handler what 2. Each DownloadStore.remove receives message.obj cast to a DownloadModel.
     */
    public static final int OP_PAUSE = 2;
    public static JoinPoint.StaticPart JOIN_POINT_17;
    public static JoinPoint.StaticPart JOIN_POINT_69;
    /**
     * Handler what 3. Each DownloadStore.update receives message.obj. It is null when the code
     * goes through sendEmptyMessage, as the delete and sort paths send it.
     */
    public static final int MSG_REFRESH = 3;
    public static JoinPoint.StaticPart JOIN_POINT_18;
    /**
     * Handler what 4. InnerHandler shows a completion or no-more-tasks toast and then calls
     * DownloadStore.complete. handleDownloadFinish2 posts it under the name OP_RESUME.
     */
    public static final int MSG_COMPLETE = 4;
    public static JoinPoint.StaticPart JOIN_POINT_19;
    /**
     * Handler what 9 is read as an Integer countdown value. InnerHandler stores it in errorCount,
     * sets isDebug when it is non-zero, and calls onTick on each CountdownListener.
     */
    public static final int MSG_DELETE = 9;
    public static JoinPoint.StaticPart JOIN_POINT_20;
    /**
     * updateStatus and updateMediaType post this when the DAO throws SQLiteFullException, and the
     * error handler posts it for SDK error 1. InnerHandler shows the not-enough-space toast.
     */
    public static final int ACTION_STORAGE_FULL = 81;
    public static JoinPoint.StaticPart JOIN_POINT_21;
    /**
     * Posted for SDK errors 2 and 8. InnerHandler shows the network-unavailable toast.
     */
    public static final int ACTION_NETWORK_LOST = 82;
    public static JoinPoint.StaticPart JOIN_POINT_22;
    /**
     * Posted for SDK error 3. InnerHandler shows the no-SD-card toast.
     */
    public static final int ACTION_NO_SD_CARD = 83;
    public static JoinPoint.StaticPart JOIN_POINT_23;
    /**
     * Posted for SDK error 4. InnerHandler shows the SD card I/O exception toast for this code.
     */
    public static final int ACTION_SD_REMOVED = 84;
    public static JoinPoint.StaticPart JOIN_POINT_24;
    /**
     * Posted for SDK error 5. InnerHandler shows the video-file-deleted toast.
     */
    public static final int ACTION_PROGRESS_ZERO = 85;
    public static JoinPoint.StaticPart JOIN_POINT_25;
    /**
     * Posted for SDK error 6. InnerHandler shows the cache-directory-not-writable toast.
     */
    public static final int ACTION_ERROR_SIX = 86;
    public static JoinPoint.StaticPart JOIN_POINT_26;
    /**
     * handleFreeFailed2 posts this when the SDK status string is "0". The handler only logs it.
     */
    public static final int ACTION_FREE_DISABLED = 87;
    public static JoinPoint.StaticPart JOIN_POINT_27;
    /**
     * Server switches loaded from preferences in the static initializer. initVipDownloadAroundBody
     * applies the parallel limit only when serverParallelSwitch is 1, and express download only
     * when serverExpressDownloadSwitch is 1.
     */
    public static int serverParallelSwitch;
    public static int serverMaxTaskNum;
    public static int serverExpressDownloadSwitch;
    public static int serverExpressTrialSecond;
    /**
     * Starts equal to serverExpressTrialSecond, because the static initializer assigns both from
     * the same preference read.
     */
    public static int expressTrialSecond;
    public static int lastNetworkType;
    /**
     * Media type chosen by changeMediaType, 1 until then. getMediaType returns it unless a debug
     * preview height overrides it. Mode 0 makes changeMediaType build an .mp4 file path for each
     * reset download.
     */
    public static int mediaType;
    /**
     * Becomes true when InnerHandler receives what 9 with a non-zero value. While it is true, the
     * download callbacks forward the SDK record's report code as another what 9 message.
     */
    public static boolean isDebug;
    /**
     * Application context taken from AppContext in init. SDK initialization and the
     * LocalBroadcastManager registration and unregistration use it.
     */
    public Context context;
    /**
     * Created in init and set to null by release. After that the sendMessage, sendEmptyMessage and
     * sendEmptyMessageDelay bodies drop their messages instead of failing.
     */
    public InnerHandler handler;
    /**
     * Order-free receiver. initReceiver creates it once; release unregisters it from
     * LocalBroadcastManager and clears it.
     */
    public BroadcastReceiver receiver;
    /**
     * Network listener. registerNetworkChangedListener creates it once; release removes it from
     * NetworkMonitor and clears it.
     */
    public NetworkListener downloadListenerHolder;
    /**
     * Starts true when wifi is unavailable at construction. The first change to network type 1
     * while it is true clears it and calls activateDownload, which resumes blocked and no-network
     * tasks.
     */
    public boolean isMobileNetworkAllowed = !NetworkUtils.isWifiAvailable();
    /**
     * Downloading-progress notifications keyed by video ID, filled by getOrCreateNotification.
     * existNotification and updateStatus look them up by the same boxed key.
     */
    public Map<Integer, DownloadNotification> notifications = new HashMap<>();
    /**
     * The in-memory download list and the monitor that every reader and writer synchronizes on. It
     * is final, so the lock object never changes. sortDownloadList puts unfinished models first,
     * and the last-match lookups return results in this order.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();
    /**
     * Receivers of handler codes 1 to 4. release clears and nulls the list, and
     * addDownloaderListener creates a new one when it finds null.
     */
    public List<DownloadStore> downloaderListeners = new ArrayList<>();
    /**
     * Receivers of onTick for handler code 9. release nulls the list, and addObserver or
     * addTryExpressListener bodies recreate it.
     */
    public List<CountdownListener> downloadObservers = new ArrayList<>();
    /**
     * Parallel task limit handed to the SDK by initSDK. The setMaxTaskNum body changes both this
     * field and the SDK setting, while setConcurrency changes only this field.
     */
    public int maxTaskNum = 1;
    /**
     * init registers it with SessionManager and release removes it.
     */
    public OnSessionChangedListener messageListener = new DownloaderManager$4(this);

    static {
        // Fills the join point descriptors that the wrapper methods pass to JoinPointFactory,
        // before the preference reads below.
        initJoinPoints();
        // Defaults apply when a key has never been stored: parallel switch 1, server task cap 3,
        // express switch 1 and a trial of 60 seconds.
        serverParallelSwitch = PrefsKeys.getInt("pref_key_server_parallel_switch", 1);
        serverMaxTaskNum = PrefsKeys.getInt("pref_key_server_max_task_num", 3);
        serverExpressDownloadSwitch = PrefsKeys.getInt("pref_key_server_express_download_switch", 1);
        expressTrialSecond = serverExpressTrialSecond = PrefsKeys.getInt("pref_key_server_express_trial_second", 60);
        lastNetworkType = -1;
        mediaType = 1;
        isDebug = false;
    }

    /**
     * Delegates to the two-argument deleteDownload with a null listener, so no listener is passed
     * to the SDK's offline-cache deletion.
     */
    public static final int deleteDownloadAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        return manager.deleteDownload(videoId, null);
    }

    /**
     * Deletes the SDK task and offline cache of the first model with the given video ID, resets
     * its row to a blocked, empty download, and starts it again. Returns 0 when a model matched,
     * and -1 when none did or the SDK is not initialized.
     */
    public static final int restartDownloadAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("restartDownload");
            return -1;
        }
        // The whole scan runs under the list lock, including the SDK and database calls, so other
        // list readers wait until the restart has been handed to the SDK.
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                // Models without info or video ID are skipped. The first match ends the loop
                // through the break below.
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null
                        || videoId != downloadInfo.getVideoId().intValue()) {
                    continue;
                }
                MLog("Download-Operation", "Restart", downloadInfo, "");
                // deleteTask first persists status 7 and notifies listeners. It then removes the
                // SDK task and clears the model's task ID, so the activation below begins a new
                // task rather than resuming the old one.
                manager.deleteTask(model);
                // Removing the cached data lets the new task begin from zero, which matches the
                // sizes reset next.
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), null);
                // Status 2 overwrites the 7 that deleteTask wrote. With both sizes at 0, the row
                // describes a fresh queued download stamped with the current time.
                downloadInfo.setStatus(2);
                downloadInfo.setCompleteSize(0L);
                downloadInfo.setTotalSize(0L);
                downloadInfo.setOperateTime(System.currentTimeMillis());
                try {
                    // A failing update is logged, and the restart continues with the in-memory
                    // values.
                    DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(downloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                ProgressHolder holder = new ProgressHolder();
                holder.value = 1;
                // force is true, and the holder's JSON is the extra string argument of
                // activateTask.
                manager.activateTask(model, true, JsonUtils.toJson(holder, ProgressHolder.class));
                // Handler code 3 tells every DownloadStore to refresh this model.
                manager.sendMessage(3, model);
                result = 0;
                break;
            }
        }
        Logger2.debug("DownloaderManager", "restartDownload: " + result);
        return result;
    }

    /**
     * Removes the first model whose video ID matches: its SDK task, its offline cache (the SDK
     * reports to listener), its database row and its list entry. Returns 0 on a match, and -1 when
     * nothing matched or the SDK is not initialized.
     */
    public static final int deleteDownloadAroundBody(DownloaderManager manager, int videoId,
            DownloadListener2 listener, JoinPoint joinPoint) throws Throwable {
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
                // Reset on every pass, so when no model matches the loop ends with 0 and no
                // activation follows.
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
                // Status 1 is Downloading in getStatusName, and a null status counts as 0.
                wasDownloading = (status == null ? 0 : status.intValue()) == 1 ? 1 : 0;
                MLog("Download-Operation", "Delete", downloadInfo, "");
                // Persists status 7 and detaches the SDK task before the cache and the row go
                // away.
                manager.deleteTask(model);
                // The caller's listener goes to the SDK together with the model's SDK record.
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), listener);
                try {
                    DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().delete(downloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                // Flag read elsewhere to learn that the download list changed. This path stores it
                // with putBoolean, while addDownload and the list delete use putBooleanCommit.
                PrefsKeys.putBoolean("download_need_refresh", true);
                // Removing through the iterator allows the removal during the scan without a
                // ConcurrentModificationException.
                iterator.remove();
                result = 0;
                break;
            }
        }
        // Sent after the lock is released, whether or not a model matched. The message carries no
        // model, so each DownloadStore.update receives null.
        manager.sendEmptyMessage(3);
        // a running task was removed, so let the next one start
        if (wasDownloading != 0) {
            // activateDownload() activates every model in status 2 or 6, not only one.
            manager.activateDownload();
        }
        Logger2.debug("DownloaderManager", "deleteDownload: " + result);
        return result;
    }

    /**
     * Sends the intent as a normal Context broadcast rather than through LocalBroadcastManager. A
     * null intent or context does nothing, and a send that throws is logged instead of propagated.
     */
    public static final void sendBroadcastAroundBody(DownloaderManager manager, Intent intent, JoinPoint joinPoint)
            throws Throwable {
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

    /**
     * Removes only the offline-play task of the matching model and clears its task ID. Returns the
     * SDK's delete result, or -1 when the SDK is not initialized or no such model or task exists.
     */
    public static final int deletePlayAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("deletePlay");
            return -1;
        }
        DownloadModel model = manager.existDownload(videoId);
        if (model != null && model.hasOfflinePlayTask()) {
            result = DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
            model.resetTask();
        }
        Logger2.info("DownloaderManager", "deletePlay: videoId :" + videoId + " ,result :" + result);
        return result;
    }

    /**
     * Drops the request when release has cleared the handler, so nothing new is queued after
     * release.
     */
    public static final void sendEmptyMessageDelayedAroundBody(DownloaderManager manager, int what, long delayMillis,
            JoinPoint joinPoint) {
        Handler handler = manager.handler;
        if (handler == null) {
            return;
        }
        // Delivered later on the looper of the thread that created the handler in init.
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Marks the model deleted and removes its SDK task if it has one. Returns the SDK delete
     * result, or -1 when the model, its info or its task is absent. The status change happens even
     * without an SDK task.
     */
    public static final int deleteTaskAroundBody(DownloaderManager manager, DownloadModel model, JoinPoint joinPoint)
            throws Throwable {
        int result = -1;
        if (model != null && model.getDownloadInfo() != null) {
            // updateStatus persists 7 (Delete) and refreshes listeners and any progress
            // notification before the SDK task goes away.
            manager.updateStatus(model, 7);
            if (model.hasDownloadTask()) {
                result = DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
                model.resetTask();
            }
            Logger2.info("DownloaderManager",
                    "deleteTask: name=" + model.getDownloadInfo().name + " ,downloaderDeleteTask=" + result);
        }
        return result;
    }

    /**
     * Same null-handler guard as the other send bodies. Empty messages reach the handler with a
     * null obj.
     */
    public static final void sendEmptyMessageAroundBody(DownloaderManager manager, int what, JoinPoint joinPoint) {
        Handler handler = manager.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(what);
    }

    /**
     * Linear scan under the list lock for the first model whose video ID equals videoId, returning
     * null when none does. Only the video ID is compared, so with two definitions of one video the
     * earlier one in list order wins.
     */
    public static final DownloadModel existDownloadAroundBody(DownloaderManager manager, int videoId,
            JoinPoint joinPoint) {
        DownloadModel model;
        synchronized (manager.downloadModels) {
            Iterator<DownloadModel> iterator = manager.downloadModels.iterator();
            // model holds each candidate in turn. It is set to null only when the iterator runs
            // out, so a break leaves the match in it.
            while (true) {
                if (!iterator.hasNext()) {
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

    /**
     * Builds a message whose what and obj reach InnerHandler.handleMessageBody unchanged. Nothing
     * is sent while the handler is null.
     */
    public static final void sendMessageAroundBody(DownloaderManager manager, int what, Object obj,
            JoinPoint joinPoint) {
        if (manager.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        manager.handler.sendMessage(message);
    }

    /**
     * Finds a model by the videoId&definition key from getDownloadInfoKey. Video 1234 at
     * definition 2 matches only "1234&2", so the same video at another definition counts as a
     * different download. Returns null for a null info, an unbuildable key, or no match.
     */
    public static final DownloadModel existDownloadAroundBody(DownloaderManager manager, DownloadTaskInfo taskInfo,
            JoinPoint joinPoint) throws Throwable {
        DownloadModel model = null;
        if (taskInfo == null) {
            return null;
        }
        // The key is null when the video ID or definition is missing, and TextUtils.isEmpty turns
        // that into a null result.
        String downloadInfoKey = manager.getDownloadInfoKey(taskInfo);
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

    /**
     * An empty or null configuration string is ignored; any other string goes straight to
     * downloaderSetServerConfig.
     */
    public static final void setServerConfigAroundBody(DownloaderManager manager, String config, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        DownloadManager.getInstance().downloaderSetServerConfig(config);
    }

    /**
     * Answers from the database, not the in-memory list. getLocalDbList reads every row on each
     * call and the loop scans them for the video ID. A null or empty result returns false without
     * logging.
     */
    public static final boolean existLocalDbRecordAroundBody(DownloaderManager manager, int videoId,
            JoinPoint joinPoint) {
        List<DownloadTaskInfo> localDbList = manager.getLocalDbList();
        boolean exists = false;
        if (localDbList != null && !localDbList.isEmpty()) {
            for (DownloadTaskInfo taskInfo : localDbList) {
                if (taskInfo.getVideoId() != null && taskInfo.getVideoId().intValue() == videoId) {
                    exists = true;
                    break;
                }
            }
            Logger2.debug("DownloaderManager", "existLocalDbRecord: videoId: " + videoId + " ,result: " + exists);
            return exists;
        }
        return exists;
    }

    /**
     * Does nothing when the limit is unchanged. Otherwise it stores the limit, pushes it to the
     * SDK with setMaxDownloadTaskNum and logs the new number.
     */
    public static final void setMaxTaskNumAroundBody(DownloaderManager manager, int maxTaskNum, JoinPoint joinPoint) {
        if (manager.maxTaskNum == maxTaskNum) {
            return;
        }
        manager.maxTaskNum = maxTaskNum;
        DownloadManager.getInstance().setMaxDownloadTaskNum(maxTaskNum);
        // The (DownloadTask) cast selects the MLog overload with a DownloadTask parameter, because
        // a bare null would fit both four-argument overloads.
        MLog("Download-Operation", "SetMaxTaskNum", (DownloadTask) null, "Num:" + maxTaskNum);
    }

    /**
     * True when a notification for this video ID is already stored in the map. The int is boxed to
     * an Integer key.
     */
    public static final boolean existNotificationAroundBody(DownloaderManager manager, int videoId,
            JoinPoint joinPoint) {
        return manager.notifications.containsKey(videoId);
    }

    /**
     * Hands both values to the SDK as user data under "express_download" and "trial_time", then
     * logs them along with the session's VIP state.
     */
    public static final void setExpressDownloadAroundBody(DownloaderManager manager, int expressDownload,
            int trialTime, JoinPoint joinPoint) {
        Map<String, Object> map = new HashMap<>();
        map.put("express_download", expressDownload);
        map.put("trial_time", trialTime);
        DownloadManager.getInstance().setUserData(map);
        // Only an express value of 0 with a positive trial turns the trial flag on. This method
        // never turns it off.
        if (expressDownload == 0 && trialTime > 0) {
            expressTrialEnabled = true;
        }
        MLog("Download-Operation", "SetExpressDownload", (DownloadTask) null,
                String.format("expressDownload:%1$s, trialTime:%2$s, isVIP:%3$s", Integer.valueOf(expressDownload),
                Integer.valueOf(trialTime), Boolean.valueOf(SessionManager.isVipUser())));
    }

    /**
     * True when any listed model with info has a status other than 4 (Complete), a null status
     * included. False for an empty list, or when every status is 4.
     */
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
                Integer status = downloadInfo.getStatus();
                if (status != null) {
                    result = status;
                }
                // Example: statuses [4, 4, 2] pass 4 twice, then the 2 sets result to 1 and stops.
                // A null status leaves result at 0, which also differs from 4 and ends the scan
                // with 1.
                if (4 != result) {
                    result = 1;
                    break;
                }
            }
        }
        Logger2.debug("DownloaderManager", "existUncompletedDownload: " + (result != 0));
        return result != 0;
    }

    /**
     * Collects the entries whose collection ID equals collectionId and that report isFinished, and
     * returns them as a new list sorted by TaskPriorityComparator. The list is empty when none
     * match.
     */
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
                        && (collectionId == downloadInfo.getCollectionId().intValue() && downloadInfo.isFinished())) {
                    list.add(downloadInfo);
                }
            }
        }
        Collections.sort(list, new TaskPriorityComparator(manager));
        return list;
    }

    /**
     * Rebuilds downloadModels as unfinished models followed by completed ones, each group sorted
     * by DownloadModelComparator. It then registers every unfinished model with the SDK's
     * downloading list and refreshes listeners.
     */
    public static final void sortDownloadListAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        List<DownloadModel> list = new ArrayList<>();
        // Works on a copy, so sorting runs without holding the lock. Only the final rewrite locks
        // again.
        synchronized (manager.downloadModels) {
            // An empty list returns here, before any SDK registration or listener refresh.
            if (CollectionUtils.isEmpty(manager.downloadModels)) {
                return;
            }
            list.addAll(manager.downloadModels);
        }
        // Models without info are dropped from both groups, so the rewrite below leaves them out
        // of the list.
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
            // Only status 4 counts as completed. A null status joins the unfinished group.
            if (4 == (status == null ? 0 : status.intValue())) {
                completedList.add(model);
                continue;
            }
            incompleteList.add(model);
        }
        // One comparator instance orders both groups. The completed group ends up after all
        // unfinished ones regardless of the comparator.
        DownloadModelComparator comparator = new DownloadModelComparator(manager);
        Collections.sort(completedList, comparator);
        Collections.sort(incompleteList, comparator);
        // incomplete tasks first, completed ones after
        synchronized (manager.downloadModels) {
            manager.downloadModels.clear();
            manager.downloadModels.addAll(incompleteList);
            manager.downloadModels.addAll(completedList);
        }
        // Each unfinished model gets a fresh listener and the task ID that updateDownloadingList
        // returns for the arguments -1 and task type 10. Type 10 is the type the progress, finish
        // and error handlers accept.
        for (DownloadModel model : incompleteList) {
            model.setTaskID(DownloadManager.getInstance()
                    .updateDownloadingList(-1, model.getDownloadDBInfo(), 10, "",
                    manager.new InnerDownloaderMessageListener(model)));
            // The task type is set after the call returns, so the model's type is 10 when later
            // callbacks are checked.
            model.setTaskType(10);
        }
        // Listeners receive code 3 with no model, that is, a null argument to update.
        manager.sendEmptyMessage(3);
        MLog.Downloader.info("DownloaderManager",
                "DownloadList: incomplete : " + incompleteList.size() + " ,complete :" + completedList.size());
    }

    /**
     * Returns a new list of the models in status 4, in list order. The caller can change it
     * without affecting downloadModels.
     */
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
                if (4 == (status == null ? 0 : status.intValue())) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * Stores mediaType on the model's info and writes the row. A full database posts code 81 so
     * the handler shows the storage toast; any other failure is only logged.
     */
    public static final void updateMediaTypeAroundBody(DownloaderManager manager, DownloadModel model, int mediaType,
            JoinPoint joinPoint) throws Throwable {
        if (model != null && model.getDownloadInfo() != null) {
            DownloadTaskInfo downloadInfo = model.getDownloadInfo();
            downloadInfo.setMediaType(mediaType);
            try {
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(downloadInfo);
            } catch (SQLiteFullException e) {
                // The in-memory media type stays changed even though the row was not written.
                manager.sendEmptyMessage(81);
                e.printStackTrace();
                manager.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                manager.logException(e);
            }
        }
    }

    /**
     * Sets a status in memory, writes it to the database, refreshes listeners with code 3, updates
     * an existing progress notification and, for status 4, shows the completion notification. Does
     * nothing for a null model or info.
     */
    public static final void updateStatusAroundBody(DownloaderManager manager, DownloadModel model, int status,
            JoinPoint joinPoint) throws Throwable {
        if (model != null && model.getDownloadInfo() != null) {
            DownloadTaskInfo downloadInfo = model.getDownloadInfo();
            downloadInfo.setStatus(status);
            try {
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(downloadInfo);
            } catch (SQLiteFullException e) {
                // A full database is reported with code 81, but the in-memory status keeps its new
                // value and the steps below still run.
                manager.sendEmptyMessage(81);
                e.printStackTrace();
                manager.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                manager.logException(e);
            }
            // Listeners are told even when the database write failed.
            manager.sendMessage(3, model);
            int videoId;
            // A missing video ID becomes -1 for the notification lookup, the same value
            // notifyComplete uses.
            if (downloadInfo.getVideoId() == null) {
                videoId = -1;
            } else {
                videoId = downloadInfo.getVideoId();
            }
            // Only an already stored progress notification is refreshed here.
            if (manager.existNotification(videoId)) {
                manager.getNotification(videoId).updateNotification();
            }
            // Completion also posts a separate notification, built by notifyComplete.
            if (status == 4) {
                manager.notifyComplete(downloadInfo);
            }
        }
    }

    /**
     * Returns the last completed entry (status 4) whose clip ID equals clipId, skipping empty and
     * "0" clip IDs. Returns null when none match. Matches are gathered in list order and the final
     * one is taken.
     */
    public static final DownloadTaskInfo findCompletedByClipIdAroundBody(DownloaderManager manager, String clipId,
            JoinPoint joinPoint) {
        List<DownloadTaskInfo> list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.clipId) && !"0".equals(downloadInfo.clipId)
                        && downloadInfo.status != null && downloadInfo.status.intValue() == 4 && downloadInfo.clipId.equals(clipId)) {
                    list.add(downloadInfo);
                }
            }
        }
        // An empty match list gives null. Otherwise the last element is returned.
        return list.size() > 0 ? list.get(list.size() - 1) : null;
    }
    public static JoinPoint.StaticPart getPlayUrlJoinPoint;
    public static boolean autoResume;
    public static JoinPoint.StaticPart getOfflineCheckPathJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoKeyJoinPoint;
    public static JoinPoint.StaticPart activateTaskJoinPoint;
    public static JoinPoint.StaticPart getDownloadingModelsJoinPoint;
    public static JoinPoint.StaticPart getUncompletedCountJoinPoint;
    public static JoinPoint.StaticPart initDownloadListJoinPoint;
    public static JoinPoint.StaticPart getUncompletedListJoinPoint;
    public static JoinPoint.StaticPart deleteTaskJoinPoint;
    public static JoinPoint.StaticPart initNetworkChangedListenerJoinPoint;
    public static JoinPoint.StaticPart handleNetworkChangedJoinPoint;
    public static JoinPoint.StaticPart initReceiverJoinPoint;
    public static JoinPoint.StaticPart getStatusNameByIdJoinPoint;
    public static JoinPoint.StaticPart getOrCreateNotificationJoinPoint;
    public static JoinPoint.StaticPart getDownloadProgressJoinPoint;
    public static JoinPoint.StaticPart getCompletedTaskIdsJoinPoint;
    public static JoinPoint.StaticPart getSortedByVideoIdJoinPoint;
    public static JoinPoint.StaticPart getSortedByMediaIdJoinPoint;
    public static JoinPoint.StaticPart mLogJoinPoint;
    public static JoinPoint.StaticPart loadAllDownloadInfosJoinPoint;
    public static int downloadingCount;
    public static int pausedCount;
    public static int completedCount;
    public static int failedCount;
    public static int blockedCount;
    public static int deletedCount;
    public static int totalCount;
    public static boolean mobileNetworkCheckPending;

    /**
     * The body does not run directly. It goes through LibTryCatchRuntimeAspect together with a
     * join point that carries all four arguments. Anything thrown while setting this up is passed
     * to sneakyThrow.
     */
    @WithTryCatchRuntime
    public static void MLog(String action, String operation, DownloadTask task, String message) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(mLogJoinPoint, null, null,
                    new Object[]{action, operation, task, message});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {action, operation, task, message, joinPoint};
            aspect.excuteWithTryCatch(new MLogClosure(closureArgs).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same search as the clip-ID version, but on fileName: the last completed entry whose file
     * name is non-empty, not "0", and equal to fileName, or null.
     */
    public static final DownloadTaskInfo findCompletedByFileName(DownloaderManager manager, String fileName, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.fileName) && !"0".equals(downloadInfo.fileName)
                        && downloadInfo.status.intValue() == 4 && downloadInfo.fileName.equals(fileName)) {
                    list.add(downloadInfo);
                }
            }
        }
        return list.size() > 0 ? (DownloadTaskInfo) list.get(list.size() - 1) : null;
    }

    /**
     * Returns the first completed entry (status 4) with a non-zero video ID equal to videoId, or
     * null. The return inside the lock ends the scan at the match.
     */
    public static final DownloadTaskInfo findCompletedByVideoId(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        synchronized (manager.downloadModels) {
            DownloadTaskInfo downloadInfo;
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                Integer id = downloadInfo.videoId;
                if (id != null && id.intValue() != 0 && downloadInfo.status.intValue() == 4 && downloadInfo.videoId.intValue() == videoId) {
                    return downloadInfo;
                }
            }
            downloadInfo = null;
            return downloadInfo;
        }
    }

    /**
     * Builds the duplicate-detection key videoId&definition. A null info, video ID or definition
     * gives null, which the existDownload body treats as no match.
     */
    public static final String buildDownloadInfoKey(DownloaderManager manager, DownloadTaskInfo info, JoinPoint joinPoint) {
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
        // Example: videoId 1234 and definition 2 give "1234&2".
        String key = videoId.toString().concat("&").concat(definition.toString());
        Logger2.info("DownloaderManager", "getDownloadInfoKey: " + key);
        return key;
    }

    /**
     * Copies the list under the lock, so callers can iterate the result while other threads change
     * downloadModels.
     */
    public static final List copyDownloadModels(DownloaderManager manager, JoinPoint joinPoint) {
        synchronized (manager.downloadModels) {
            return new ArrayList<>(manager.downloadModels);
        }
    }

    /**
     * Names status codes for logs. Code 9, codes above 10 and codes below 1 print "Unknown".
     */
    public static String getStatusName(int status) {
        switch (status) {
            case 1:
                return "Downloading";
            case 2:
                return "Block";
            case 3:
                return "Pause";
            case 4:
                return "Complete";
            case 5:
                return "Failed";
            case 6:
                return "FailedNoNet";
            case 7:
                return "Delete";
            case 8:
                return "FileSys_Err";
            case 10:
                return "Md5CheckFailed";
            default:
                return "Unknown";
        }
    }

    /**
     * Lists the video IDs of completed models as strings, e.g. ["1234", "5678"], skipping null and
     * 0 IDs. The order follows downloadModels.
     */
    public static final List getCompletedTaskIds(DownloaderManager manager, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null) {
                    Integer id = downloadInfo.videoId;
                    if (id != null && id.intValue() != 0 && downloadInfo.status != null && downloadInfo.status.intValue() == 4) {
                        list.add(String.valueOf(downloadInfo.videoId));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Overall progress of the active downloads: the summed completed size over the summed total
     * size of models in status 1 or 2. Returns 1.0 when no model is active, and 0.0 when active
     * models report no total yet.
     */
    public static final float getDownloadProgress(DownloaderManager manager, JoinPoint joinPoint) {
        float progress;
        synchronized (manager.downloadModels) {
            long totalSize = 0L;
            long completeSize = 0L;
            // 1.0 stands for "nothing active". The first active model resets it to 0.0 before any
            // ratio is taken.
            progress = 1.0F;
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                Integer integer = downloadInfo.getStatus();
                int status;
                if (integer == null) {
                    status = 0;
                } else {
                    status = integer;
                }
                // only downloading and blocked tasks count towards the progress
                if (status != 1 && status != 2) {
                    continue;
                }
                Long total = downloadInfo.totalSize;
                totalSize += total == null ? 0L : total.longValue();
                Long complete = downloadInfo.completeSize;
                completeSize += complete == null ? 0L : complete.longValue();
                progress = 0.0F;
            }
            if (totalSize > 0L && completeSize >= 0L) {
                // Example: 50 of 100 and 25 of 100 give 75 / 200 = 0.375. Multiplying by 1.0F
                // first makes the division floating point instead of integer.
                progress = completeSize * 1.0F / totalSize;
            }
        }
        return progress;
    }

    /**
     * Creates the manager on first use under the class lock. Construction does not call init, so
     * the handler, context and SDK stay unset until init runs.
     */
    public static DownloaderManager getInstance() {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                if (instance == null) {
                    instance = new DownloaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Despite the parameter name, videoId is compared with each entry's clip ID. Returns the
     * finished entries with that clip ID sorted by TaskPriorityComparator, or an empty list for an
     * empty or "0" argument.
     */
    public static final List getSortedByVideoId(DownloaderManager manager, String videoId, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null
                        || (TextUtils.isEmpty(videoId) || "0".equals(videoId) || !videoId.equals(downloadInfo.getClipId()) || !downloadInfo.isFinished())) {
                    continue;
                }
                list.add(downloadInfo);
            }
        }
        Collections.sort(list, new TaskPriorityComparator(manager));
        return list;
    }

    /**
     * Like getSortedByVideoId, but compares mediaId with each entry's getPlId and sorts with
     * TaskSortComparator.
     */
    public static final List getSortedByMediaId(DownloaderManager manager, String mediaId, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null
                        || (TextUtils.isEmpty(mediaId) || "0".equals(mediaId) || !mediaId.equals(downloadInfo.getPlId()) || !downloadInfo.isFinished())) {
                    continue;
                }
                list.add(downloadInfo);
            }
        }
        Collections.sort(list, new TaskSortComparator(manager));
        return list;
    }

    /**
     * Reads every download row from the database. Returns null after logging when the query
     * throws, so callers must accept null.
     */
    public static final List loadAllDownloadInfos(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        try {
            return DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
            manager.logException(e);
            return null;
        }
    }

    /**
     * Returns the stored notification for id, or builds one whose tap opens
     * DownloadNotificationActivity with KEY_NOTIFICATION_TYPE 1. A new one is shown as downloading
     * and stored under id.
     */
    public static final DownloadNotification getOrCreateNotification(DownloaderManager manager, int id, JoinPoint joinPoint) {
        if (manager.notifications.containsKey(id)) {
            return manager.notifications.get(id);
        }
        Intent intent = new Intent(AppContext.getContext(), DownloadNotificationActivity.class);
        intent.putExtra("KEY_NOTIFICATION_TYPE", 1);
        // id is the PendingIntent request code, so each video gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent pendingIntent = PendingIntentUtils.getActivityPendingIntent(AppContext.getContext(), id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        DownloadNotification notification = new DownloadNotification(AppContext.getContext(), id, pendingIntent);
        // Shown as soon as it is created, before the first progress update.
        notification.showDownloadingNotification();
        manager.notifications.put(id, notification);
        return notification;
    }

    /**
     * Writes one info log line for an SDK task record. A missing task leaves every field empty,
     * and this overload always prints the media type as 1.
     */
    public static final void logTaskOperation(String action, String operation, DownloadTask task, String message, JoinPoint joinPoint) {
        String id;
        String name;
        String status;
        String size;
        String speed;
        String mediaType;
        String path;
        if (task != null) {
            id = String.valueOf(task.videoId);
            name = task.fileName;
            status = getStatusName(task.status);
            size = task.completeSize + "/" + task.totalSize;
            speed = String.valueOf(task.speed);
            mediaType = String.valueOf(1);
            path = String.valueOf(task.localPath);
        } else {
            id = "";
            path = "";
            name = "";
            status = "";
            size = "";
            speed = "";
            mediaType = "";
        }
        // Fields in order: tag, operation, video ID, name, media type, status name,
        // completed/total size, speed, current network name, message and local path.
        MLog.Logger.info("DownloaderManager",
                String.format("[%1$s] Operation(%2$s) VideoId(%3$s) Name(%4$s) MediaType(%5$s) Status(%6$s) Size(%7$s) Speed(%8$s) NetworkType(%9$s) Message(%10$s) Path(%11$s)",
                action, operation, id, name, mediaType, status, size, speed, NetworkMonitor.getCurrentNetworkName(), message, path));
    }

    /**
     * Boxes force with Conversions.booleanObject for the join point and closure, and unboxes the
     * aspect's Object result with Conversions.intValue.
     */
    @WithTryCatchRuntime
    private int activateTask(DownloadModel model, boolean force) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(activateTaskJoinPoint, this, this, model, Conversions.booleanObject(force));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, model, Conversions.booleanObject(force), joinPoint};
        return Conversions.intValue(aspect.excuteWithTryCatch(new ActivateTaskClosure(closureArgs).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Same log line as logTaskOperation, but built from a database entry. Here the media type is
     * the entry's own value.
     */
    public static final void logInfoOperation(String action, String operation, DownloadTaskInfo info, String message, JoinPoint joinPoint) {
        String id;
        String name;
        String status;
        String size;
        String speed;
        String mediaType;
        String path;
        if (info != null) {
            id = String.valueOf(info.videoId);
            name = info.name;
            status = getStatusName(info.status);
            size = info.completeSize + "/" + info.totalSize;
            speed = String.valueOf(info.speed);
            mediaType = String.valueOf(info.getMediaType());
            path = String.valueOf(info.localPath);
        } else {
            id = "";
            path = "";
            name = "";
            status = "";
            size = "";
            speed = "";
            mediaType = "";
        }
        MLog.Logger.info("DownloaderManager",
                String.format("[%1$s] Operation(%2$s) VideoId(%3$s) Name(%4$s) MediaType(%5$s) Status(%6$s) Size(%7$s) Speed(%8$s) NetworkType(%9$s) Message(%10$s) Path(%11$s)",
                action, operation, id, name, mediaType, status, size, speed, NetworkMonitor.getCurrentNetworkName(), message, path));
    }

    /**
     * Starts a task of type 11 for the matching model and returns its local play address: the
     * offline M3U8 path for media type 1, otherwise the SDK play URL. Returns "" when the SDK is
     * not initialized or no model or info exists.
     */
    public static final String getPlayUrlAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint) throws Throwable {
        if (!manager.isInitialized()) {
            manager.logUninitialized("getPlayUrl");
            return "";
        }
        DownloadModel model = manager.existDownload(videoId);
        if (model == null) {
            return "";
        }
        DownloadTaskInfo downloadInfo = model.getDownloadInfo();
        if (downloadInfo == null) {
            return "";
        }
        // While the model keeps type 11, the progress, finish, error, slow, resume and
        // free-failure handlers return early for its callbacks.
        model.setTaskType(11);
        // The returned ID replaces any ID the model held, and deletePlay later removes the task by
        // this ID.
        model.setTaskID(DownloadManager.getInstance()
                .downloaderStartTask(model.getDownloadDBInfo(), 11, "",
                manager.new InnerDownloaderMessageListener(model)));
        String offlineM3U8Path;
        // Media type 1 reads the M3U8 path by task ID. Every other type asks the SDK for a play
        // URL.
        if (downloadInfo.getMediaType().intValue() == 1) {
            offlineM3U8Path = DownloadManager.getInstance().getOfflineM3U8Path(model.getTaskID());
        } else {
            offlineM3U8Path = DownloadManager.getInstance().downloaderGetPlayUrl(model.getTaskID());
        }
        MLog("Offline-Play", "getPlayUrl", model.getDownloadInfo(), "Url:" + offlineM3U8Path);
        return offlineM3U8Path;
    }

    /**
     * Gives classes outside DownloaderManager a way to call the private handleNetworkChanged.
     */
    public static void accessHandleNetworkChanged(DownloaderManager manager, int networkType) {
        manager.handleNetworkChanged(networkType);
    }

    /**
     * Returns the path used to check an offline file. For non-HLS media it is the local path
     * itself; for media type 1 it is the directory holding offline.m3u8 or a derived .hls
     * directory. A null info gives "".
     */
    public static final String getOfflineCheckPath(DownloaderManager manager, DownloadTaskInfo info, JoinPoint joinPoint) throws Throwable {
        if (info == null) {
            return "";
        }
        String path = info.getLocalPath();
        // HLS downloads are checked through their segment directory
        if (1 == info.getMediaType().intValue()) {
            // Example: "/sd/dl/offline.m3u8" becomes "/sd/dl".
            if (path.endsWith("/offline.m3u8")) {
                path = path.substring(0, path.lastIndexOf("/"));
            } else {
                // Example: local path "/sd/dl" with cache key "abc" gives "/sd/dl/hls/abc.hls",
                // and "/sd/dl/" gives the same result because the separator is not doubled.
                path = new StringBuilder().append(path).append(path.endsWith(File.separator) ? "hls/" : "/hls/").append(info.getCacheKey())
                        .append(".hls").toString();
            }
        }
        MLog("Offline-Play-Check", "CheckPath", info, path);
        return path;
    }

    /**
     * Returns the live observer list, not a copy, so changes made by the caller affect the
     * manager.
     */
    public static List accessDownloadObservers(DownloaderManager manager) {
        return manager.downloadObservers;
    }

    /**
     * Returns a new list of the models whose isDownloading is true, taken under the list lock.
     */
    public static final List getDownloadingModels(DownloaderManager manager, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null || !model.isDownloading()) {
                    continue;
                }
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Same wrapper pattern as activateTask. The model and join point travel in the closure
     * arguments, and the int result is unboxed.
     */
    @WithTryCatchRuntime
    private int deleteTask(DownloadModel model) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteTaskJoinPoint, this, this, model);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, model, joinPoint};
        return Conversions.intValue(aspect.excuteWithTryCatch(new DeleteTaskClosure(closureArgs).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Lets the inner listener call the private logi. Anything logi throws is rethrown unchecked.
     */
    public static void accessLogi(DownloaderManager manager, String action, String operation, DownloadTask task, String message) {
        try {
            manager.logi(action, operation, task, message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Counts by building the full unfinished list, so each call takes the list lock and allocates
     * a list.
     */
    public static final int getUncompletedCount(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        return manager.getUncompletedList().size();
    }

    /**
     * Lets the inner listener post handler messages through the private sendMessage.
     */
    public static void accessSendMessage(DownloaderManager manager, int what, Object obj) throws Throwable {
        manager.sendMessage(what, obj);
    }

    /**
     * Returns a new list of the models whose status is not 4. A null status counts as unfinished.
     */
    public static final List getUncompletedModels(DownloaderManager manager, JoinPoint joinPoint) {
        List list = new ArrayList<>();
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
                if (4 != (status == null ? 0 : status.intValue())) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * handleDownloadProgress2 reads this so that a pending mobile-network tip is not queued twice.
     */
    public static boolean accessIsMobileNetworkCheckPending() {
        return mobileNetworkCheckPending;
    }

    /**
     * Returns the file name of the first model with this video ID when that model is completed
     * (status 4). Returns "" when it is not completed or no model matches.
     */
    public static final String getStatusNameById(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        String fileName = "";
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null || videoId != downloadInfo.getVideoId().intValue()) {
                    continue;
                }
                Integer status = downloadInfo.getStatus();
                if ((status == null ? 0 : status.intValue()) == 4) {
                    fileName = downloadInfo.getFileName();
                }
                break;
            }
            return fileName;
        }
    }

    /**
     * Accepts null. A null info is passed through, and the cast of the aspect result can yield
     * null.
     */
    @Nullable
    @WithTryCatchRuntime
    private String getDownloadInfoKey(@Nullable DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoKeyJoinPoint, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, info, joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetDownloadInfoKeyClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Sets the pending flag and returns the value it set, so callers can use it inline.
     */
    public static boolean accessSetMobileNetworkCheckPending(boolean pending) {
        mobileNetworkCheckPending = pending;
        return pending;
    }

    /**
     * Reacts to network changes. On type 1 it resumes downloads once if the manager started
     * without wifi. On type 0 it queues the mobile-network tip when downloads are wifi-only and a
     * task is running.
     */
    public static final void onNetworkChanged(DownloaderManager manager, int networkType, JoinPoint joinPoint) throws Throwable {
        MLog.Logger.info("DownloaderManager", String.format("[Download-Network-Changed] NetworkType(%1$s)", NetworkTypeNames.getName(networkType)));
        // Any type other than 0 and 1 is logged and then ignored.
        if (networkType != 0) {
            // Later type 1 changes do nothing, because the flag is cleared on the first one.
            if (networkType == 1 && manager.isMobileNetworkAllowed) {
                manager.isMobileNetworkAllowed = false;
                manager.activateDownload();
                MLog("Download-Operation", "Connect to Wifi And Auto Resume", (DownloadTask) null, "");
            }
        } else if (SettingProvider.isDownloadOnlyWifi() && manager.getRunningList().size() > 0 && !mobileNetworkCheckPending) {
            // The pending flag stops repeated type 0 changes from queuing more than one tip.
            mobileNetworkCheckPending = true;
            // The handler shows the tip 5000 ms later.
            manager.sendEmptyMessageDelay(98, 5000L);
        }
    }

    /**
     * Boxes the int network type for the join point and closure. Throwables come back unchecked
     * through sneakyThrow.
     */
    @WithTryCatchRuntime
    private void handleNetworkChanged(int networkType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleNetworkChangedJoinPoint, this, this, Conversions.intObject(networkType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, Conversions.intObject(networkType), joinPoint};
            aspect.excuteWithTryCatch(new HandleNetworkChangedClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets the inner listener call the private sendEmptyMessageDelay.
     */
    public static void accessSendEmptyMessageDelay(DownloaderManager manager, int what, long delayMillis) throws Throwable {
        manager.sendEmptyMessageDelay(what, delayMillis);
    }

    /**
     * Fills downloadModels from the database once, while the list is still empty, then sorts and
     * registers the unfinished models through sortDownloadList. A failed query is logged and
     * leaves the list empty.
     */
    public static final void loadDownloadList(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        synchronized (manager.downloadModels) {
            // A non-empty list means it was already loaded or filled by addDownload, so the
            // database is not read again.
            if (manager.downloadModels.isEmpty()) {
                List<DownloadTaskInfo> list = null;
                try {
                    // Rows come ordered by TaskId ascending, which fixes the order before
                    // sortDownloadList regroups the models.
                    list = DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().queryBuilder().orderAsc(DownloadInfoDao.Properties.TaskId).list();
                    MLog.Logger.info("DownloaderManager",
                            new StringBuilder().append("[Database] Read Count: ")
                            .append(list == null ? "(NULL)" : String.valueOf(list.size())).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                // A null or empty result skips model creation; the sort below then returns early.
                if (list != null && !list.isEmpty()) {
                    for (DownloadTaskInfo info : list) {
                        if (info == null) {
                            continue;
                        }
                        Integer integer = info.getStatus();
                        int status;
                        if (integer == null) {
                            status = 0;
                        } else {
                            status = integer;
                        }
                        // downloading and failed tasks are restored as blocked
                        if (1 == status || 5 == status || 6 == status) {
                            // Only the in-memory status changes here, and the row keeps its stored
                            // value until something writes it. Example: a task saved as 1 when the
                            // app stopped comes back as 2, which activateDownload() picks up.
                            info.setStatus(2);
                        }
                        DownloadModel model = new DownloadModel(info);
                        manager.downloadModels.add(model);
                    }
                }
            }
        }
        // Called outside the lock. sortDownloadList takes the lock itself.
        manager.sortDownloadList();
    }

    /**
     * Wrapper with no arguments besides the manager. The closure receives the manager and the join
     * point.
     */
    @WithTryCatchRuntime
    private void initDownloadList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initDownloadListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitDownloadListClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initNetworkChangedListener() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initNetworkChangedListenerJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitNetworkChangedListenerClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initReceiver() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initReceiverJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitReceiverClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lets the inner listener call the private logException.
     */
    public static void accessLogException(DownloaderManager manager, Exception e) throws Throwable {
        manager.logException(e);
    }

    /**
     * Creates the network listener on first use and adds it to NetworkMonitor, logging the network
     * name at that moment. initSdkAroundBody calls initNetworkChangedListener only after a
     * successful SDK init.
     */
    public static final void registerNetworkChangedListener(DownloaderManager manager, JoinPoint joinPoint) {
        MLog.Logger.info("DownloaderManager", "init network type :" + NetworkMonitor.getCurrentNetworkName());
        if (manager.downloadListenerHolder == null) {
            manager.downloadListenerHolder = new NetworkChangeListener(manager);
        }
        // Each call adds the same listener object again. release removes it.
        NetworkMonitor.getInstance().addListener(manager.downloadListenerHolder);
    }

    /**
     * Lets the inner listener call the private updateStatus.
     */
    public static void accessUpdateStatus(DownloaderManager manager, DownloadModel model, int status) throws Throwable {
        manager.updateStatus(model, status);
    }
    /**
     * Handler what 4, which InnerHandler treats as a finished download. handleDownloadFinish2
     * posts it with the model.
     */
    public static final int OP_RESUME = 4;

    // join point static parts used by the try-catch aspect
    public static JoinPoint.StaticPart initStaticPart;
    public static JoinPoint.StaticPart initSdkStaticPart;
    public static JoinPoint.StaticPart initReceiverStaticPart;
    public static JoinPoint.StaticPart initVipDownloadStaticPart;
    public static JoinPoint.StaticPart pauseTaskStaticPart;
    public static JoinPoint.StaticPart sortDownloadListStaticPart;
    public static JoinPoint.StaticPart notifyCompleteStaticPart;
    public static JoinPoint.StaticPart updateMediaTypeStaticPart;
    public static JoinPoint.StaticPart sendEmptyMessageStaticPart;
    public static JoinPoint.StaticPart sendEmptyMessageDelayStaticPart;
    public static JoinPoint.StaticPart sendMessageStaticPart;
    public static JoinPoint.StaticPart addObserverStaticPart;
    public static JoinPoint.StaticPart sendBroadcastStaticPart;
    public static JoinPoint.StaticPart activateDownloadModelStaticPart;
    public static JoinPoint.StaticPart logExceptionStaticPart;
    public static JoinPoint.StaticPart activateDownloadStaticPart;
    public static JoinPoint.StaticPart logUninitializedStaticPart;
    public static JoinPoint.StaticPart activateDownloadAllStaticPart;
    public static JoinPoint.StaticPart activateTaskStaticPart;
    public static JoinPoint.StaticPart activateTaskWithUrlStaticPart;
    public static JoinPoint.StaticPart logiStaticPart;
    public static JoinPoint.StaticPart addDownloadStaticPart;
    public static JoinPoint.StaticPart pauseDownloadStaticPart;
    public static JoinPoint.StaticPart pauseDownloadAllStaticPart;
    public static JoinPoint.StaticPart mlogTaskStaticPart;
    public static JoinPoint.StaticPart mlogInfoStaticPart;
    public static JoinPoint.StaticPart getDownloadInfoStaticPart;

    // result of the download SDK initialization; -1 until the SDK is initialized
    public static int activeSessionId = -1;

    public static final void initReceiverAroundBody(DownloaderManager manager, JoinPoint joinPoint) {
        // The receiver is created once and reused if initReceiver runs again.
        if (manager.receiver == null) {
            manager.receiver = new OrderFreeReceiver(manager);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvenor.broadcast.ORDER_FREE_SUCCESS");
        // Registers for the order-free-success action with LocalBroadcastManager, so only in-app
        // local broadcasts reach the receiver. release unregisters the same object.
        LocalBroadcastManager.getInstance(manager.context).registerReceiver(manager.receiver, filter);
    }

    /**
     * Lets code outside the class call the private sendEmptyMessage. The error handler uses it for
     * its toast codes.
     */
    public static void callSendEmptyMessage(DownloaderManager manager, int what) throws Throwable {
        manager.sendEmptyMessage(what);
    }

    /**
     * Initializes the SDK once and returns its result; a non-negative value means success. On
     * success it also registers the network listener and the order-free receiver.
     */
    public static final int initSdkAroundBody(DownloaderManager manager, String extra, JoinPoint joinPoint)
            throws Throwable {
        if (manager.isInitialized()) {
            // A repeated call while initialized returns the stored result without touching the
            // SDK.
            Logger2.error(TAG, "initSDK: has Initialized");
            return activeSessionId;
        }

        DownloadInitInfo2 initInfo = new DownloadInitInfo2();
        // The user info copy is fetched twice. When it is null, userPhone stays unset.
        if (SessionManager.getInstance().getUserInfoCopy() != null) {
            initInfo.userPhone = SessionManager.getInstance().getUserInfoCopy().relate_mobile;
        }
        initInfo.deviceId = DeviceInfo.getDeviceId();
        initInfo.downloadUrlMp4 = "https://api.video.example/v10/video/downloadUrl";
        initInfo.downloadUrlHls = "https://api.video.example/v11/video/downloadUrl";
        // extra becomes the SDK's server configuration. init passes "".
        initInfo.serverConfig = extra;
        // The SDK starts with the current parallel limit, which is 1 unless it was changed before
        // init.
        initInfo.maxDownloadTaskNum = manager.maxTaskNum;

        // The result is stored even when negative, so isInitialized stays false after a failed
        // init and a later initSDK tries again.
        if ((activeSessionId = DownloadManager.getInstance().downloaderInitialize(manager.context, initInfo)) >= 0) {
            manager.initNetworkChangedListener();
            manager.initReceiver();
        }

        MLog.Download.log(TAG, "init DownloadSDK: " + (activeSessionId >= 0 ? "---SUCCESS---" : "---FAILED---"));
        return activeSessionId;
    }

    /**
     * The logging helper wrappers follow the same pattern: arguments and join point go into the
     * closure, and anything thrown is declared through throws Throwable.
     */
    @WithTryCatchRuntime
    private void logException(Exception e) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(logExceptionStaticPart, this, this, e);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, e, joinPoint};
        aspect.excuteWithTryCatch(new LogExceptionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void logUninitialized(String position) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(logUninitializedStaticPart, this, this, position);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, position, joinPoint};
        aspect.excuteWithTryCatch(new LogUninitializedClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void logi(String action, String taskId, DownloadTask task, String errorCode) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(logiStaticPart, this, this,
                new Object[]{action, taskId, task, errorCode});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, action, taskId, task, errorCode, joinPoint};
        aspect.excuteWithTryCatch(new LogiClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Like accessDownloadObservers, returns the live list rather than a copy.
     */
    public static List getObservers(DownloaderManager manager) {
        return manager.downloadObservers;
    }

    /**
     * Applies VIP settings after SDK init. For a VIP user it sets the parallel limit when the
     * server switch is on, and enables express download when that switch is on. Non-VIP users and
     * an uninitialized SDK change nothing.
     */
    public static final void initVipDownloadAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        if (!manager.isInitialized()) {
            manager.logUninitialized("initVipDownload");
            return;
        }

        MLog.Download.log(TAG, String.format("Init Vip Download."
                        + "ParallelSwitch(%1$s),"
                        + "MaxTask(%2$s),"
                        + "ExpressSwitch(%3$s),"
                        + "TrialTime(%4$s),"
                        + "isVIP(%5$s)",
                serverParallelSwitch,
                serverMaxTaskNum,
                serverExpressDownloadSwitch,
                serverExpressTrialSecond,
                SessionManager.isVipUser()));

        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();

        if (userInfo != null && userInfo.isVIP()) {

            if (serverParallelSwitch == 1) {
                int num = PrefsKeys.getInt(PREF_KEY_VIP_MAX_TASK_NUM, 3);
                // Takes the smaller of the stored VIP limit and the server cap. Example: stored 5
                // with server cap 3 gives 3, and stored 2 gives 2.
                manager.setCurrentMaxDownloadNum(num > serverMaxTaskNum ? serverMaxTaskNum : num);
            }

            // Passes express 1 with trial 0, which the express body sends to the SDK without
            // turning on the trial flag.
            if (serverExpressDownloadSwitch == 1) {
                manager.setExpressDownload(serverExpressDownloadSwitch, 0);
            }
        }
    }

    /**
     * Activates every model in status 2, 3, 5 or 6 (Block, Pause, Failed, FailedNoNet) without
     * force, under the list lock. Returns -1 when the SDK is not initialized.
     */
    public static final int activateDownloadAllAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int count = -1;
        if (!initialized) {
            manager.logUninitialized("activateDownloadAll");
            return -1;
        }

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
                int statusVal;
                if (status == null) {
                    statusVal = 0;
                } else {
                    statusVal = status;
                }

                Logger2.info(TAG, "statusVal:" + statusVal);

                // Models in status 1, 4, 7, 8 or 10, and models with null or 0 status, are
                // skipped.
                if (2 != statusVal && 6 != statusVal && 5 != statusVal && 3 != statusVal) {
                    continue;
                }

                // Activation here is never forced. Only activateDownload(model) on a status 2
                // model and restartDownload force it.
                manager.activateTask(model, false);
                count++;
            }
        }

        Logger2.info(TAG, "activateDownloadAll: " + count);
        return count;
    }

    /**
     * Prepares the manager in this order: context, handler, session listener, the stored download
     * list, then SDK initialization with an empty server config. The handler must exist before the
     * list loads, because sortDownloadList posts a refresh that is dropped while the handler is
     * null.
     */
    public static final void initAroundBody(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        manager.context = AppContext.getContext();
        // InnerHandler binds to the calling thread's Looper, so init must run on a thread that has
        // one.
        manager.handler = new InnerHandler(manager);
        SessionManager.getInstance().addListener(manager.messageListener);
        // Loading comes before initSDK, so sortDownloadList's updateDownloadingList calls happen
        // first.
        manager.initDownloadList();
        // A second initSDK with a real config returns early unless release has reset
        // activeSessionId.
        manager.initSDK("");
        MLog.Download.log(TAG, "init : ---NECESSARY INIT COMPLETED---");
    }

    @WithTryCatchRuntime
    private void notifyComplete(DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(notifyCompleteStaticPart, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, info, joinPoint};
        aspect.excuteWithTryCatch(new NotifyCompleteClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Activates one model that is in downloadModels: forced for status 2, not forced otherwise.
     * Returns -1 when uninitialized, when the model or its info is null, when it is downloading
     * with a task or deleted, or when it is not listed. Returns 0 after activation.
     */
    public static final int activateDownloadModelAroundBody(DownloaderManager manager, DownloadModel model,
            JoinPoint joinPoint) throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("activateDownload(*)");
            return -1;
        }

        if (model == null) {
            return -1;
        }

        DownloadTaskInfo downloadInfo = model.getDownloadInfo();
        if (downloadInfo == null) {
            return -1;
        }

        synchronized (manager.downloadModels) {
            // A model that is not in the list, e.g. one already removed, returns -1 without
            // activation.
            if (manager.downloadModels.contains(model)) {
                // A model in status 1 without an SDK task can still be activated here.
                if (downloadInfo.status.intValue() == 1 && model.hasDownloadTask()) {
                    Logger2.error(TAG, "[error]activateDownload :status is downloading");
                    return -1;
                }

                // Status 7 is what deleteTask writes, so deleted models are not restarted here.
                if (downloadInfo.status.intValue() == 7) {
                    Logger2.error(TAG, "[error]activateDownload :status is deleted");
                    return -1;
                }

                // Blocked models are forced. This is how newly added models (status 2) and the
                // ones changeMediaType sets to 2 start.
                if (downloadInfo.status.intValue() == 2) {
                    manager.activateTask(model, true);
                } else {
                    manager.activateTask(model, false);
                }
                result = 0;
            }
        }

        Logger2.info(TAG, "activateDownload: " + result);
        return result;
    }

    /**
     * Activates every model in status 2 or 6 without force and returns -1 when uninitialized.
     * Deletes, the wifi reconnect and changeMediaType use this narrower set.
     */
    public static final int activateDownloadAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int count = -1;
        if (!initialized) {
            manager.logUninitialized("activateDownload()");
            return -1;
        }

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
                int statusVal;
                if (status == null) {
                    statusVal = 0;
                } else {
                    statusVal = status;
                }

                // Paused (3) and failed (5) models stay as they are, unlike in
                // activateDownloadAll.
                if (2 != statusVal && 6 != statusVal) {
                    continue;
                }

                manager.activateTask(model, false);
                count++;
            }
        }

        Logger2.info(TAG, "activateDownload: " + count);
        return count;
    }

    /**
     * Logs only the exception message. A null exception is ignored, and the callers print the
     * stack trace themselves.
     */
    public static final void logExceptionAroundBody(DownloaderManager manager, Exception e, JoinPoint joinPoint) {
        if (e == null) {
            return;
        }

        MLog.Download.log(TAG, String.format("[Download-Exception] Message(%1$s)", e.getMessage()));
    }

    /**
     * ArgConverter.toInt unboxes the aspect's Object result into the SDK pause result.
     */
    @WithTryCatchRuntime
    private int pauseTask(DownloadModel model) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(pauseTaskStaticPart, this, this, model);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, joinPoint};
        return ArgConverter.toInt(aspect.excuteWithTryCatch(new PauseTaskClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * The two-argument activation is the three-argument one with an empty extra string.
     */
    public static final int activateTaskAroundBody(DownloaderManager manager, DownloadModel model, boolean isForce,
            JoinPoint joinPoint) throws Throwable {
        return manager.activateTask(model, isForce, "");
    }

    /**
     * Logged whenever a public operation is refused because isInitialized is false. position names
     * the refused method.
     */
    public static final void logUninitializedAroundBody(DownloaderManager manager, String position,
            JoinPoint joinPoint) {
        MLog.Download.log(TAG,
                String.format("[Download-Uninitialized] DownloadSDK uninitialized: Position(%1$s)", position));
    }

    /**
     * Resumes the model's existing task, or starts a new one when it has none.
     *
     * @return the task ID reported by the download SDK, or -1 when the model has no download info
     */
    public static final int activateTaskWithUrlAroundBody(DownloaderManager manager, DownloadModel model,
            boolean isForce, String url, JoinPoint joinPoint) {
        if (model != null && model.getDownloadInfo() != null) {
            int taskId;
            if (model.hasDownloadTask()) {
                // Resuming keeps the model's existing task ID. The SDK's return value is only
                // logged and returned.
                taskId = DownloadManager.getInstance().downloaderResumeTask(model.getTaskID(), isForce);

                Logger2.error(TAG, "activateTask: name=" + model.getDownloadInfo().filePath
                        + " ,downloaderResumeTask=" + taskId);
            } else {
                // Type 10 is set before the start, so the new listener's handlers accept its
                // callbacks.
                model.setTaskType(10);
                taskId = DownloadManager.getInstance().downloaderStartTask(model.getDownloadDBInfo(),
                        10, url, manager.new InnerDownloaderMessageListener(model));

                // The new task ID is stored, so later pause, delete and resume calls address this
                // task.
                model.setTaskID(taskId);

                Logger2.error(TAG, "activateTask: name=" + model.getDownloadInfo().filePath
                        + " ,downloaderStartTask=" + taskId);
            }

            return taskId;
        }

        return -1;
    }

    /**
     * Writes an info line for a listener callback: action, task ID, name, status code,
     * completed/total size, speed, media type (always 1), error code, both MD5 values, VIP speed
     * and trial time. A null task leaves these fields empty.
     */
    public static final void logiAroundBody(DownloaderManager manager, String action, String taskId,
            DownloadTask task, String errorCode, JoinPoint joinPoint) {
        String name;
        String status;
        String size;
        String speed;
        String mediaType;
        String fileMd5;
        String fileMd5Cal;
        String vipSpeed;
        String trial;
        if (task != null) {
            name = task.name;
            status = String.valueOf(task.status);
            size = task.completeSize + "/" + task.totalSize;
            speed = String.valueOf(task.speed);
            mediaType = String.valueOf(1);
            fileMd5 = task.fileMd5;
            fileMd5Cal = task.fileMd5Cal;
            vipSpeed = String.valueOf(task.vipSpeed);
            trial = String.valueOf(task.trialTime);
        } else {
            name = "";
            trial = "";
            status = "";
            size = "";
            speed = "";
            mediaType = "";
            fileMd5 = "";
            fileMd5Cal = "";
            vipSpeed = "";
        }

        Logger2.info(TAG, String.format("%1$s: taskID :%2$s,name :%3$s,status :%4$s,size :%5$s,speed :%6$s,"
                        + "mediaType :%7$s,errorCode :%8$s,fileMD5 :%9$s,fileMD5Cal :%10$s,vipSpeed :%11$s,"
                        + "trialTime :%12$s",
                action, taskId, name, status, size, speed, mediaType, errorCode, fileMd5, fileMd5Cal, vipSpeed, trial));
    }

    /**
     * Shows the completion notification for a finished entry. Tapping it opens
     * DownloadNotificationActivity with KEY_NOTIFICATION_TYPE 2 and extras for the video's name,
     * path, IDs, data type, series and play priority. A null info does nothing.
     */
    public static final void notifyCompleteAroundBody(DownloaderManager manager, DownloadTaskInfo info,
            JoinPoint joinPoint) throws Throwable {
        if (info == null) {
            return;
        }

        Integer videoIdValue = info.getVideoId();
        int defaultId = -1;
        int videoId;
        if (videoIdValue == null) {
            videoId = -1;
        } else {
            videoId = info.getVideoId();
        }

        // A missing collection ID is sent as -1, as a missing video ID is.
        int cid = info.getCollectionId() != null ? info.getCollectionId().intValue() : defaultId;
        String name = info.getName();

        // Type 2 distinguishes this tap from the downloading notification, which uses type 1.
        Intent intent = new Intent(AppContext.getContext(), DownloadNotificationActivity.class);
        intent.putExtra("KEY_NOTIFICATION_TYPE", 2);
        intent.putExtra("video_name", name);
        intent.putExtra("video_path", info.getLocalPath());
        intent.putExtra("video_id", videoId);
        intent.putExtra("video_cid", cid);
        intent.putExtra("video_clip_id", info.getClipId());
        intent.putExtra("video_pl_id", info.getPlId());
        intent.putExtra("video_data_type", info.getDataType());
        intent.putExtra("video_data_seriesid", info.getSeriesId());
        intent.putExtra("video_data_playPriority", info.getPlayPriority());

        // The video ID serves as both the PendingIntent request code and the notification ID. Each
        // video therefore keeps one completion notification, and all videos with a null ID share
        // -1. With FLAG_UPDATE_CURRENT, a repeat for the same
        // video replaces the extras.
        PendingIntent pendingIntent = PendingIntentUtils.getActivityPendingIntent(AppContext.getContext(), videoId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        new DownloadNotification(AppContext.getContext(), videoId, pendingIntent).showCompleteNotification(info.image, name);
    }

    /**
     * Wrapper for the broadcast body. The Intent is both the join point argument and a closure
     * argument.
     */
    @WithTryCatchRuntime
    private void sendBroadcast(Intent intent) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(sendBroadcastStaticPart, this, this, intent);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, intent, joinPoint};
        aspect.excuteWithTryCatch(new SendBroadcastClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * ArgConverter.boxInt wraps what, so it can sit in the Object[] closure arguments.
     */
    @WithTryCatchRuntime
    private void sendEmptyMessage(int what) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(sendEmptyMessageStaticPart, this, this,
                ArgConverter.boxInt(what));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(what), joinPoint};
        aspect.excuteWithTryCatch(new SendEmptyMessageClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Both what and the delay are boxed for the join point and the closure.
     */
    @WithTryCatchRuntime
    private void sendEmptyMessageDelay(int what, long interval) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(sendEmptyMessageDelayStaticPart, this, this,
                ArgConverter.boxInt(what), ArgConverter.boxLong(interval));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(what), ArgConverter.boxLong(interval), joinPoint};
        aspect.excuteWithTryCatch(new SendEmptyMessageDelayClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * obj is passed as it is, so a model, an Integer or null reaches the handler unchanged.
     */
    @WithTryCatchRuntime
    private void sendMessage(int what, Object obj) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(sendMessageStaticPart, this, this,
                ArgConverter.boxInt(what), obj);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(what), obj, joinPoint};
        aspect.excuteWithTryCatch(new SendMessageClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Private. loadDownloadList is the caller in this class.
     */
    @WithTryCatchRuntime
    private void sortDownloadList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(sortDownloadListStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SortDownloadListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Adds a new download unless its videoId&definition key is already listed. The entry is reset
     * to status 2 with 0 percent, saved if it has no task ID yet, appended, announced to
     * listeners, and started for add types 0 and 1. Returns 0 once added, even if saving failed.
     */
    public static final int addDownloadAroundBody(DownloaderManager manager, DownloadTaskInfo info, int addType,
            JoinPoint joinPoint) throws Throwable {
        if (info == null) {
            Logger2.error(TAG, "[error]addDownload failed.info is null :");
            return -1;
        }

        // Duplicates are detected by key, so the same video at a different definition is accepted.
        if (manager.existDownload(info) != null) {
            Logger2.error(TAG, "[error]addDownload failed.download is exist :" + info.filePath);
            return -1;
        }

        // Status 2 (Block) queues the entry, and activateDownload(model) then forces it.
        info.setStatus(2);
        info.setPercent(0);

        // Null sizes become 0, so unboxing code such as reportSpeed's subtraction gets a number.
        if (info.getCompleteSize() == null) {
            info.setCompleteSize(0L);
        }

        if (info.getTotalSize() == null) {
            info.setTotalSize(0L);
        }

        // A null task ID marks an entry that is not in the database yet. An entry that already has
        // one is listed without inserting.
        if (info.getTaskId() == null) {
            info.setOperateTime(System.currentTimeMillis());

            try {
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insert(info);
            } catch (SQLiteFullException e) {
                // A full database shows a toast directly, and the add goes on with the unsaved
                // entry.
                ToastUtils.showBottomResourceToast(R.string.database_or_disk_is_full);
                e.printStackTrace();
                manager.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                manager.logException(e);
            }
        }

        // The model is built from the same info object that was just inserted.
        DownloadModel model = new DownloadModel(info);

        synchronized (manager.downloadModels) {
            manager.downloadModels.add(model);
        }

        // Handler code 1 makes each DownloadStore add the model.
        manager.sendMessage(OP_START, model);

        // Stored with putBooleanCommit, as the list-delete path stores it.
        PrefsKeys.putBooleanCommit("download_need_refresh", true);

        // Add type 0 (addDownloadDefault) and type 1 start at once. Any other type leaves the
        // entry queued in status 2 until a bulk activation.
        if (addType == 0 || addType == 1) {
            MLog("Download-Operation", "Add", info, "result:" + -1);
            manager.activateDownload(model);
        }

        // 0 only means the model was listed. Activation results are not reflected.
        return 0;
    }

    /**
     * Pauses every task through the SDK in one call and returns its result, or -1 before SDK
     * initialization. Model statuses are not changed here.
     */
    public static final int pauseDownloadAllAroundBody(DownloaderManager manager, JoinPoint joinPoint)
            throws Throwable {
        if (!manager.isInitialized()) {
            manager.logUninitialized("pauseDownloadAll");
            return -1;
        }

        int pauseResult = DownloadManager.getInstance().downloaderPauseTaskAll();
        Logger2.info(TAG, "pauseDownloadAll: " + pauseResult);
        return pauseResult;
    }

    /**
     * Registers a countdown listener once. Null is ignored, a list that release nulled is
     * recreated, and a listener already present is not added again.
     */
    public static final void addObserverAroundBody(DownloaderManager manager, CountdownListener observer,
            JoinPoint joinPoint) {
        if (observer == null) {
            return;
        }

        if (manager.downloadObservers == null) {
            manager.downloadObservers = new ArrayList<>();
        }

        if (manager.downloadObservers.contains(observer)) {
            return;
        }

        manager.downloadObservers.add(observer);
    }

    /**
     * Pauses the first model with this video ID if it is downloading (1) or blocked (2), returning
     * 0 then and -1 otherwise. This body does not write the status.
     */
    public static final int pauseDownloadAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint)
            throws Throwable {
        boolean initialized = manager.isInitialized();
        int result = -1;
        if (!initialized) {
            manager.logUninitialized("pauseDownload");
            return -1;
        }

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

                Integer status = downloadInfo.getStatus();
                int statusVal;
                if (status == null) {
                    statusVal = 0;
                } else {
                    statusVal = status;
                }

                if (2 == statusVal || 1 == statusVal) {
                    manager.pauseTask(model);
                    result = 0;
                }
                // The search stops at the first model with the video ID, even when its status
                // prevents the pause.
                break;
            }
        }

        Logger2.info(TAG, "pauseDownload: " + result);
        return result;
    }

    /**
     * mediaType is boxed for the join point and the closure.
     */
    @WithTryCatchRuntime
    private void updateMediaType(DownloadModel model, int mediaType) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(updateMediaTypeStaticPart, this, this, model,
                ArgConverter.boxInt(mediaType));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, ArgConverter.boxInt(mediaType), joinPoint};
        aspect.excuteWithTryCatch(new UpdateMediaTypeClosure(args).linkClosureAndJoinPoint(69648));
    }
    public static JoinPoint.StaticPart removeDownloaderListenerJoinPoint;
    public static JoinPoint.StaticPart addTryExpressListenerPoint;
    public static JoinPoint.StaticPart removeTryExpressListenerJoinPoint;
    public static JoinPoint.StaticPart deletePlayPoint;
    public static JoinPoint.StaticPart getLocalDbListPoint;
    public static JoinPoint.StaticPart getDownloadListPoint;
    public static JoinPoint.StaticPart getRunningListJoinPoint;
    public static JoinPoint.StaticPart getDownloadingProgressPoint;
    public static JoinPoint.StaticPart getCompletedListPoint;
    public static JoinPoint.StaticPart getDownloadVideoIdListPoint;
    public static JoinPoint.StaticPart getDownloadInfoByVideoIdPoint;
    public static JoinPoint.StaticPart getDownloadInfoByClipIdPoint;
    public static JoinPoint.StaticPart getDownloadInfoByPlIdPoint;
    public static JoinPoint.StaticPart getVideoImageJoinPoint;
    public static JoinPoint.StaticPart getCollectionVideosPoint;
    public static JoinPoint.StaticPart getListByClipIdPoint;
    public static JoinPoint.StaticPart getListByPlIdPoint;
    public static JoinPoint.StaticPart existDownloadByIdPoint;
    public static JoinPoint.StaticPart existDownloadByInfoPoint;
    public static JoinPoint.StaticPart existLocalDbRecordPoint;
    public static JoinPoint.StaticPart existUncompletedDownloadPoint;
    public static JoinPoint.StaticPart getMediaTypePointcut;
    public static JoinPoint.StaticPart getRealFilePathJoinPoint;
    public static JoinPoint.StaticPart getListJoinPoint;
    public static JoinPoint.StaticPart getConcurrencyPointcut;
    public static JoinPoint.StaticPart existNotificationPoint;
    public static JoinPoint.StaticPart activateTaskJoinPoint2;
    public static JoinPoint.StaticPart pauseTaskJoinPoint;
    public static JoinPoint.StaticPart getDownloadingJoinPoint;
    public static JoinPoint.StaticPart deinitPointcut;
    public static JoinPoint.StaticPart getDownloadInfoPointcut;
    public static JoinPoint.StaticPart getCountJoinPoint;
    public static JoinPoint.StaticPart initVipDownloadJoinPoint;
    public static JoinPoint.StaticPart getProgressJoinPoint;
    public static JoinPoint.StaticPart loadListJoinPoint;
    public static JoinPoint.StaticPart getDownloadingPointcut;
    public static JoinPoint.StaticPart getDownloadStatusPointcut;
    public static JoinPoint.StaticPart sendMessagePoint;
    public static JoinPoint.StaticPart setCurrentMaxDownloadNumJoinPoint;
    public static JoinPoint.StaticPart sendBroadcastPoint;
    public static JoinPoint.StaticPart setExpressDownloadJoinPoint;
    public static JoinPoint.StaticPart logExceptionPoint;
    public static JoinPoint.StaticPart changeMediaTypePoint;
    public static JoinPoint.StaticPart logUninitializedPoint;
    public static JoinPoint.StaticPart pushEventJoinPoint;
    public static JoinPoint.StaticPart logJoinPoint;
    public static JoinPoint.StaticPart addDownloadPoint;
    public static JoinPoint.StaticPart mLogInfoPoint;
    public static JoinPoint.StaticPart activateDownloadPoint;
    public static JoinPoint.StaticPart logiPoint;
    public static JoinPoint.StaticPart activateDownloadJoinPoint;
    public static JoinPoint.StaticPart activateDownloadAllPoint;
    public static JoinPoint.StaticPart pauseDownloadJoinPoint;
    public static JoinPoint.StaticPart pauseDownloadAllJoinPoint;
    public static JoinPoint.StaticPart deleteDownloadPoint;
    public static JoinPoint.StaticPart deleteDownloadJoinPoint;
    public static JoinPoint.StaticPart deleteDownloadListPoint;
    public static JoinPoint.StaticPart deleteDownloadListJoinPoint;
    public static JoinPoint.StaticPart removeDownloaderListenerPointcut;
    public static JoinPoint.StaticPart addDownloaderListenerPoint;

    /**
     * Uses joinpoints.JoinPointFactory and conversions.ArgConverter, which are different classes
     * from the other wrappers, and DownloaderManager$ModelLongVoidInvoker with invoke instead of a
     * closure.
     */
    @WithTryCatchRuntime
    private void updateStatus(DownloadModel downloadModel, int status) throws Throwable {
        JoinPoint joinPoint = joinpoints.JoinPointFactory.makeJoinPoint(deinitPointcut, this, this, downloadModel, conversions.ArgConverter.box(status));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, downloadModel, conversions.ArgConverter.box(status), joinPoint};
        aspectOf.excuteWithTryCatch(new DownloaderManager$ModelLongVoidInvoker(objArr).invoke(69648));
    }

    // Woven body: registers an observer once, creating the list if needed.
    public static final void addObserverBody(DownloaderManager manager, CountdownListener listener, JoinPoint joinPoint) {
        if (listener == null) {
            return;
        }
        if (manager.downloadObservers == null) {
            manager.downloadObservers = new ArrayList<>();
        }
        if (manager.downloadObservers.contains(listener)) {
            return;
        }
        manager.downloadObservers.add(listener);
    }

    // Woven body of pauseTask; returns -1 when there is nothing to pause.
    public static final int pauseTaskBody(DownloaderManager manager, DownloadModel model, JoinPoint joinPoint) {
        // Pauses the model's SDK task if it has one and returns the SDK result. Returns -1 for a
        // null model or info or no task, and writes the log line whenever the info exists.
        int result = -1;
        if (model != null && model.getDownloadInfo() != null) {
            if (model.hasDownloadTask()) {
                result = DownloadManager.getInstance().downloaderPauseTask(model.getTaskID());
            }
            Logger2.info("DownloaderManager",
                    "pauseTask: name=" + model.getDownloadInfo().name + " ,downloaderPauseTask=" + result);
        }
        return result;
    }

    // Builds the static join point descriptors of the woven methods.
    public static void initJoinPoints() {
        // The file name and class given here are recorded in every descriptor this method builds.
        joinpoints.JoinPointFactory jpf = new joinpoints.JoinPointFactory("DownloaderManager.java", DownloaderManager.class);
        // Each signature gives modifiers, method name, declaring class, parameter types and names
        // joined by ":", exceptions and return type. The modifier strings match Java modifier
        // bits: 1 public, 2 private, 9 public static.
        getMediaTypePointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "init", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 206);
        getListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "initSDK", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "serverConfig", "", "int"), 222);
        loadListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "release", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 488);
        getDownloadStatusPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "setConfig", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "json", "", "void"), 570);
        setCurrentMaxDownloadNumJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "setCurrentMaxDownloadNum", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "num", "", "void"), 582);
        setExpressDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "setExpressDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:int", "expressDownload:trialTime", "", "void"), 597);
        changeMediaTypePoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "changeMediaType", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:boolean", "mediaType:autoResume", "", "void"), 619);
        pushEventJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "pushEvent", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "event", "", "void"), 730);
        addDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "addDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo:int", "info:addAction", "", "int"), 751);
        activateDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "activateDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel", "download", "", "int"), 813);
        activateDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "activateDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 858);
        activateDownloadAllPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "activateDownloadAll", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 897);
        getConcurrencyPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getNotification", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "vid", "", "com.rallerel.oversea.offline.notification.DownloadNotification"), 252);
        pauseDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "pauseDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 936);
        pauseDownloadAllJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "pauseDownloadAll", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 977);
        deleteDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 996);
        deleteDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:com.cyvenor.downloader.download.IDownloaderMessageListener", "videoId:listener", "", "int"), 1007);
        deleteDownloadListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.util.List", "list", "", "int"), 1068);
        deleteDownloadListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deleteDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.util.List:com.cyvenor.downloader.download.IDownloaderMessageListener", "list:listener", "", "int"), 1079);
        removeDownloaderListenerPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "restartDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 1139);
        addDownloaderListenerPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "addDownloaderListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloaderListener", "listener", "", "void"), 1189);
        removeDownloaderListenerJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "removeDownloaderListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloaderListener", "listener", "", "void"), 1203);
        addTryExpressListenerPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "addTryExpressListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadTryExpressListener", "listener", "", "void"), 1212);
        existNotificationPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existNotification", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "vid", "", "boolean"), 266);
        removeTryExpressListenerJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "removeTryExpressListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadTryExpressListener", "listener", "", "void"), 1226);
        getPlayUrlJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getPlayUrl", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "java.lang.String"), 1239);
        deletePlayPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "deletePlay", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "int"), 1276);
        getLocalDbListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getLocalDbList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1301);
        getDownloadListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1317);
        getRunningListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getRunningList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1330);
        getDownloadingProgressPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadingProgress", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "float"), 1350);
        getCompletedListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getCompletedList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1385);
        getUncompletedListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getUncompletedList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1416);
        getUncompletedCountJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getUncompletedCount", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "int"), 1444);
        initDownloadListJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "initDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 271);
        getDownloadVideoIdListPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadVideoIdList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "java.util.List"), 1453);
        getDownloadInfoByVideoIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadInfoByVideoId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1479);
        getDownloadInfoByClipIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadInfoByClipId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "clipId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1507);
        getDownloadInfoByPlIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getDownloadInfoByPlId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "plId", "", "com.rallerel.imgo.database.dao3.DownloadInfo"), 1538);
        getVideoImageJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getVideoImage", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "java.lang.String"), 1568);
        getCollectionVideosPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getCollectionVideos", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "cid", "", "java.util.List"), 1599);
        getListByClipIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getListByClipId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "clipId", "", "java.util.List"), 1678);
        getListByPlIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getListByPlId", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "plId", "", "java.util.List"), 1760);
        existDownloadByIdPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "com.rallerel.oversea.offline.downloader.DownloadModel"), 1844);
        existDownloadByInfoPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "com.rallerel.oversea.offline.downloader.DownloadModel"), 1875);
        getDownloadingJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sortDownloadList", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 312);
        existLocalDbRecordPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existLocalDbRecord", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "videoId", "", "boolean"), 1915);
        existUncompletedDownloadPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "existUncompletedDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "boolean"), 1938);
        getRealFilePathJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "getRealFilePath", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "java.lang.String"), 1970);
        getDownloadInfoKeyJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "getDownloadInfoKey", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "java.lang.String"), 1993);
        activateTaskJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "activateTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:boolean", "model:isForce", "", "int"), 2019);
        activateTaskJoinPoint2 = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "activateTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:boolean:java.lang.String", "model:isForce:exInfo", "", "int"), 2031);
        pauseTaskJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "pauseTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel", "model", "", "int"), 2054);
        deleteTaskJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "deleteTask", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel", "model", "", "int"), 2071);
        // deinitPointcut is assigned the updateStatus signature. This is the descriptor that
        // updateStatus passes to joinpoints.JoinPointFactory.makeJoinPoint.
        deinitPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "updateStatus", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:int", "model:status", "", "void"), 2091);
        getDownloadInfoPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "notifyComplete", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "", "void"), 2124);
        initNetworkChangedListenerJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "initNetworkChangedListener", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 395);
        getCountJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "updateMediaType", "com.rallerel.oversea.offline.downloader.DownloaderManager", "com.rallerel.oversea.offline.downloader.DownloadModel:int", "model:mediaType", "", "void"), 2153);
        getProgressJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendEmptyMessage", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "what", "", "void"), 2172);
        getDownloadingPointcut = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendEmptyMessageDelay", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:long", "what:delayMillis", "", "void"), 2180);
        sendMessagePoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendMessage", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int:java.lang.Object", "what:obj", "", "void"), 2188);
        sendBroadcastPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "sendBroadcast", "com.rallerel.oversea.offline.downloader.DownloaderManager", "android.content.Intent", "intent", "", "void"), 2199);
        logExceptionPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "logException", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.Exception", "e", "", "void"), 2259);
        logUninitializedPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "logUninitialized", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String", "location", "", "void"), 2271);
        logJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("9", "MLog", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String:java.lang.String:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "type:operation:dbInfo:msg", "", "void"), 2284);
        mLogInfoPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("9", "MLog", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String:java.lang.String:com.rallerel.imgo.database.dao3.DownloadInfo:java.lang.String", "type:operation:info:msg", "", "void"), 2309);
        logiPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "logi", "com.rallerel.oversea.offline.downloader.DownloaderManager", "java.lang.String:java.lang.String:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "method:taskID:dbInfo:errorCode", "", "void"), 2334);
        handleNetworkChangedJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "handleNetworkChanged", "com.rallerel.oversea.offline.downloader.DownloaderManager", "int", "networkType", "", "void"), 409);
        initReceiverJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("2", "initReceiver", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 436);
        initVipDownloadJoinPoint = jpf.newStaticPart("method-execution",
                jpf.newMethodSignature("1", "initVipDownload", "com.rallerel.oversea.offline.downloader.DownloaderManager", "", "", "", "void"), 460);
    }

    // Woven body of pushEvent.
    public static final void pushEventBody(DownloaderManager manager, int event, JoinPoint joinPoint) {
        // Forwards an event number to the SDK with an empty extra string and logs it.
        DownloadManager.getInstance().downloaderPushEvent(event, "");
        Logger2.info("DownloaderManager", "pushEvent: " + event);
    }
    public static JoinPoint.StaticPart addTryExpressListenerJoinPoint;
    public static JoinPoint.StaticPart deletePlayJoinPoint;
    public static JoinPoint.StaticPart getLocalDbListJoinPoint;
    public static JoinPoint.StaticPart getDownloadListJoinPoint;
    public static JoinPoint.StaticPart getDownloadingProgressJoinPoint;
    public static JoinPoint.StaticPart getCompletedListJoinPoint;
    public static JoinPoint.StaticPart getDownloadVideoIdListJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoByVideoIdJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoByClipIdJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoByPlIdJoinPoint;
    public static JoinPoint.StaticPart getCollectionVideosJoinPoint;
    public static JoinPoint.StaticPart getListByClipIdJoinPoint;
    public static JoinPoint.StaticPart getListByPlIdJoinPoint;
    public static JoinPoint.StaticPart existDownloadJoinPoint;
    public static JoinPoint.StaticPart existLocalDbRecordJoinPoint;
    public static JoinPoint.StaticPart existUncompletedDownloadJoinPoint;
    public static JoinPoint.StaticPart initializeJoinPoint;
    public static JoinPoint.StaticPart setNeedFinishJoinPoint;
    public static JoinPoint.StaticPart existNotificationJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    public static JoinPoint.StaticPart changeMediaTypeJoinPoint;
    public static JoinPoint.StaticPart addDownloadJoinPoint;
    public static JoinPoint.StaticPart activateDownloadAllJoinPoint;
    /**
     * These values match handler what codes: 84 shows the SD card I/O toast, 85 the
     * video-file-deleted toast, 86 the cache-directory toast, and 87 is only logged.
     */
    public static final int MESSAGE_CODE_84 = 84;
    public static final int MESSAGE_CODE_85 = 85;
    public static JoinPoint.StaticPart deleteDownloadListWithCallbackJoinPoint;
    public static final int MESSAGE_CODE_86 = 86;
    public static JoinPoint.StaticPart deleteDownloadByClipIdJoinPoint;
    public static final int MESSAGE_CODE_87 = 87;
    public static JoinPoint.StaticPart addDownloaderListenerJoinPoint;

    /**
     * 切换缓存的媒体类型（方法体，经切面调用）
     *
     * @param mediaType 媒体类型
     */
    public static final void changeMediaTypeBody(DownloaderManager manager, final int mediaType, boolean autoResume,
            JoinPoint joinPoint) throws Throwable {
        // Logged before the checks, so even ignored calls appear in the log.
        Logger2.error("DownloaderManager", "changeMediaType: " + mediaType + " ,autoResume:" + autoResume);
        // A negative media type is rejected before the initialization check.
        if (mediaType < 0)
            return;
        try {
            if (!manager.isInitialized()) {
                manager.logUninitialized("changeMediaType");
                return;
            }
            // The new type is stored first, so getMediaType() in the loop already returns it
            // unless the debug preview override is set.
            DownloaderManager.mediaType = mediaType;
            // Downloads that were running go to reStartModels, and blocked or no-network ones (2
            // or 6) go to pauseModels. Both lists are used only when autoResume is true.
            final List<DownloadModel> reStartModels = new ArrayList<>();
            final List<DownloadModel> pauseModels = new ArrayList<>();
            // getUncompletedList returns a copy, so the loop can change models without holding the
            // list lock.
            for (DownloadModel model : manager.getUncompletedList()) {
                DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                if (downloadTaskInfo == null || downloadTaskInfo.getFileSize() == null)
                    continue;
                // The entry's getFileSize value is compared with the current media type. Equal
                // entries keep their task and cache; the rest are reset.
                if (downloadTaskInfo.getFileSize().intValue() == manager.getMediaType()) {
                    if (model.hasDownloadTask()) {
                        final Integer statusValue = downloadTaskInfo.getStatus();
                        final int status = statusValue == null ? 0 : statusValue; // 缓存状态
                        if (status == 1) {
                            // A running task that keeps its media is marked blocked in both the
                            // entry and the SDK record, in memory only, so activateDownload(model)
                            // later forces it.
                            model.getDownloadInfo().setStatus(2);
                            model.getDownloadDBInfo().setStatus(2);
                            // 正常需要重新开始的下载
                            reStartModels.add(model);
                        }
                        if (status == 2 || status == 6) {
                            pauseModels.add(model);
                        }
                    }
                } else {
                    // Entries of another media type lose their SDK task, offline cache, sizes and
                    // path, and are stored with the new type.
                    if (model.hasDownloadTask()) {
                        final Integer statusValue = downloadTaskInfo.getStatus();
                        final int status = statusValue == null ? 0 : statusValue; // 缓存状态
                        if (status == 1) {
                            reStartModels.add(model);
                        }
                        if (status == 2 || status == 6) {
                            pauseModels.add(model);
                        }
                        // The SDK task is deleted and the model's ID cleared, so a later
                        // activation starts a new task.
                        DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
                        model.resetTask();
                        // Running and no-network entries are persisted as blocked through
                        // updateStatus, which also refreshes listeners. A status 2 entry needs no
                        // change.
                        if (status == 1 || status == 6) {
                            manager.updateStatus(model, 2);
                        }
                    }
                    DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), null);
                    downloadTaskInfo.setCompleteSize(0L);
                    downloadTaskInfo.setTotalSize(0L);
                    // Root ID and percent are cleared along with the sizes.
                    downloadTaskInfo.setRootId(0);
                    downloadTaskInfo.setPercent(0);
                    // The path starts from the current download directory and always ends with a
                    // separator.
                    String path = DownloadDirManager2.getInstance().getCurDir().path;
                    if (!path.endsWith(File.separator))
                        path += File.separator;
                    if (DownloaderManager.mediaType == 0) {
                        // For media type 0 the path becomes a file: the md5SignedString of the
                        // video ID followed by the definition, plus ".mp4". Example: video 1234 at
                        // definition 2 hashes "12342". For other types the directory itself is
                        // stored.
                        path += HashUtils.md5SignedString("" + downloadTaskInfo.videoId + downloadTaskInfo.definition) + ".mp4";
                    }
                    downloadTaskInfo.setLocalPath(path);
                    // updateMediaType writes the entry through the DAO after the reset fields and
                    // path were set on the same object.
                    manager.updateMediaType(model, mediaType);
                    MLog(DownloadAction.MEDIA_TYPE_CHANGED, "", downloadTaskInfo, "");
                }
            }
            if (autoResume) {
                // With running tasks to restart, only those and the paused list are activated one
                // by one. With none, activateDownload() resumes every status 2 or 6 model instead.
                if (!CollectionUtils.isEmpty(reStartModels)) {
                    for (DownloadModel model : reStartModels) {
                        manager.activateDownload(model);
                    }
                    for (DownloadModel model : pauseModels) {
                        manager.activateDownload(model);
                    }
                } else {
                    manager.activateDownload();
                }
            }
            // The (DownloadTask) cast selects the DownloadTask MLog overload for the null
            // argument.
            MLog(DownloadAction.OPERATION, "Change MediaType", (DownloadTask) null, "Auto Resume:" + autoResume);
        } catch (Exception e) {
            // An exception aborts the rest of the loop and the resume. It is printed and logged,
            // not rethrown.
            e.printStackTrace();
            manager.logException(e);
        }
    }

    /**
     * 销毁下载器
     */
    public static final int releaseBody(DownloaderManager manager, JoinPoint joinPoint) {
        // Tears down in this order: listener lists, network listener, receiver, session listener,
        // the SDK, the model list and the handler. Returns the result of downloaderDeinitialize.
        List<DownloadStore> downloaderListeners = manager.downloaderListeners;
        if (downloaderListeners != null) {
            downloaderListeners.clear();
            // Nulling the lists is why the add bodies recreate them and why the handler and remove
            // bodies check for empty lists.
            manager.downloaderListeners = null;
        }
        List<CountdownListener> downloadObservers = manager.downloadObservers;
        if (downloadObservers != null) {
            downloadObservers.clear();
            manager.downloadObservers = null;
        }
        if (manager.downloadListenerHolder != null) {
            NetworkMonitor.getInstance().removeListener(manager.downloadListenerHolder);
            manager.downloadListenerHolder = null;
        }
        if (manager.receiver != null) {
            LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(manager.receiver);
            manager.receiver = null;
        }
        SessionManager.getInstance().removeListener(manager.messageListener);
        // The SDK is deinitialized before the models are cleared and the handler is nulled.
        final int ret = DownloadManager.getInstance().downloaderDeinitialize();
        // After this, lookups find nothing until init reloads the list from the database.
        manager.downloadModels.clear();
        // Later send calls are dropped because the handler is null.
        manager.handler = null;
        // -1 makes isInitialized false, so operations are refused and a later initSDK runs a full
        // initialization.
        activeSessionId = -1;
        Logger2.error("DownloaderManager", "release: " + ret);
        return ret;
    }

    /**
     * 从缓存列表中删除
     *
     * @param modelList 缓存列表
     */
    public static final int deleteDownloadListBody(DownloaderManager manager, List<DownloadModel> modelList,
            JoinPoint joinPoint) {
        // Delegates with a null listener for the cache deletions.
        return manager.deleteDownloadList(modelList, null);
    }

    public static final void addDownloaderListenerBody(DownloaderManager manager, DownloadStore listener,
            JoinPoint joinPoint) {
        // A listener is registered once; adding it again changes nothing. The list is recreated
        // if release nulled it.
        if (manager.downloaderListeners == null) {
            manager.downloaderListeners = new ArrayList<>();
        }
        if (listener == null || manager.downloaderListeners.contains(listener)) {
            return;
        }
        manager.downloaderListeners.add(listener);
    }

    /**
     * Removes one listener. A null or empty list returns without change.
     */
    public static final void removeDownloaderListenerBody(DownloaderManager manager, DownloadStore listener,
            JoinPoint joinPoint) {
        if (CollectionUtils.isEmpty(manager.downloaderListeners)) {
            return;
        }
        // Removing a listener that is not present changes nothing.
        manager.downloaderListeners.remove(listener);
    }

    /**
     * 从缓存列表中删除
     *
     * @param list     缓存列表
     * @param listener 删除回调
     * @return 删除成功的数量
     */
    public static final int deleteDownloadListWithCallbackBody(DownloaderManager manager, final List<DownloadModel> list,
            DownloadListener2 listener, JoinPoint joinPoint) throws Throwable {
        // Deletes each listed model's SDK task, offline cache (the SDK reports to listener) and
        // database row, then removes them all from downloadModels. Returns how many entries were
        // processed, and 0 when uninitialized or when either list is null or empty.
        int deleteCount = 0;
        if (!manager.isInitialized()) {
            manager.logUninitialized("deleteDownloadList");
            return 0;
        }
        boolean startWiting = false;
        synchronized (manager.downloadModels) {
            // Both emptiness checks happen under the lock. An empty manager list returns 0 even
            // for a non-empty argument.
            if (CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(manager.downloadModels)) {
                return 0;
            }
            // Entries are not checked against downloadModels; every non-null one with info is
            // deleted and counted.
            for (DownloadModel model : list) {
                if (model == null)
                    continue;
                final DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                if (downloadTaskInfo == null)
                    continue;
                Integer status = downloadTaskInfo.getStatus();
                // Deleting a running task (status 1) means the queue should move on. That is
                // handled after the lock is released.
                if ((status == null ? 0 : status) == 1)
                    startWiting = true;
                MLog(DownloadAction.OPERATION, "Delete", downloadTaskInfo, "");
                manager.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), listener);
                try {
                    DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().delete(downloadTaskInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                deleteCount++;
                // Committed once per deleted entry.
                PrefsKeys.putBooleanCommit("download_need_refresh", true);
            }
            // removeAll drops every listed model in one pass after the deletions.
            manager.downloadModels.removeAll(list);
        }
        // The refresh runs outside the lock and carries no model.
        manager.sendEmptyMessage(MSG_REFRESH);
        // activateDownload() then starts the status 2 and 6 models.
        if (startWiting)
            manager.activateDownload();
        Logger2.info("DownloaderManager", "deleteDownloadList: " + deleteCount);
        return deleteCount;
    }

    public static final void removeTryExpressListenerBody(DownloaderManager manager, CountdownListener listener,
            JoinPoint joinPoint) {
        // Removes one countdown listener. Nothing happens for a null or empty list.
        if (CollectionUtils.isEmpty(manager.downloadObservers)) {
            return;
        }
        manager.downloadObservers.remove(listener);
    }

    /**
     * Changes only the stored limit. Unlike the setMaxTaskNum body, it neither tells the SDK nor
     * logs.
     */
    public void setConcurrency(int concurrency) {
        this.maxTaskNum = concurrency;
    }

    public int getDownloadCount() {
        // The number of tasks the downloader runs at once.
        return maxTaskNum;
    }

    /***
     * 获取当前的媒体类型
     *
     * @return 媒体类型
     */
    public int getMediaType() {
        // A non-zero debug preview height overrides the stored type: ScaleMode.first gives 0 and
        // any other value gives 1. Otherwise the static mediaType is returned.
        int previewHeight = DebugSettings.previewHeight;
        if (previewHeight != 0) {
            return previewHeight == DebugSettings.ScaleMode.first ? 0 : 1;
        }
        return DownloaderManager.mediaType;
    }

    /**
     * 获取最大连接数
     *
     * @return 最大连接数
     */
    public int getConcurrency() {
        // Same value as getDownloadCount.
        return maxTaskNum;
    }

    /**
     * Public wrapper pattern: build a join point with the arguments, pack this, the arguments and
     * the join point into a closure, run it through LibTryCatchRuntimeAspect and unbox the result.
     * A Throwable escapes unchecked through sneakyThrow because the method declares none.
     */
    @WithTryCatchRuntime
    public int activateDownload(DownloadModel model) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(activateDownloadJoinPoint, this, this, model);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, model, joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new ActivateDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern without arguments. The int result is unboxed with ValueConverter.toInt.
     */
    @WithTryCatchRuntime
    public int activateDownloadAll() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(activateDownloadAllJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new ActivateDownloadAllClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * taskSource is boxed with ValueConverter, so it fits the join point and closure arguments.
     * addDownloadDefault calls this with 0.
     */
    @WithTryCatchRuntime
    public int addDownload(DownloadTaskInfo downloadTaskInfo, int taskSource) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(addDownloadJoinPoint, this, this, downloadTaskInfo,
                    ValueConverter.boxInt(taskSource));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, downloadTaskInfo, ValueConverter.boxInt(taskSource), joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new AddDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the join point from addDownloaderListenerJoinPoint with the listener as its only
     * argument.
     */
    @WithTryCatchRuntime
    public void addDownloaderListener(DownloadStore listener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addDownloaderListenerJoinPoint, this, this, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, joinPoint};
            aspect.excuteWithTryCatch(new AddDownloaderListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // This method declares no checked exceptions, so any Throwable from the aspect goes
            // through sneakyThrow instead.
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Declares throws Throwable, so callers handle the aspect's exceptions themselves instead of
     * receiving them unchecked.
     */
    @WithTryCatchRuntime
    public void addTryExpressListener(CountdownListener listener) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addTryExpressListenerJoinPoint, this, this, listener);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, listener, joinPoint};
        aspect.excuteWithTryCatch(new AddTryExpressListenerClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Both the int and the boolean are boxed for the join point and the closure.
     */
    @WithTryCatchRuntime
    public void changeMediaType(int mediaType, boolean autoResume) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(changeMediaTypeJoinPoint, this, this,
                    ValueConverter.boxInt(mediaType), ValueConverter.boxBoolean(autoResume));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(mediaType), ValueConverter.boxBoolean(autoResume), joinPoint};
            aspect.excuteWithTryCatch(new ChangeMediaTypeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * One-argument delete. The two-argument form also takes a cache-deletion listener.
     */
    @WithTryCatchRuntime
    public int deleteDownload(int videoId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteDownloadJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new DeleteDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * 从缓存列表中删除
     *
     * @param modelList 缓存列表
     */
    @WithTryCatchRuntime
    public int deleteDownloadList(List<DownloadModel> modelList) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteDownloadListJoinPoint, this, this, modelList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, modelList, joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new DeleteDownloadListClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Declares throws Throwable, like the other wrappers without a catch block.
     */
    @WithTryCatchRuntime
    public int deletePlay(int videoId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deletePlayJoinPoint, this, this,
                ValueConverter.boxInt(videoId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
        return ValueConverter.toInt(aspect.excuteWithTryCatch(new DeletePlayClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @Nullable
    @WithTryCatchRuntime
    /**
     * How a task keeps its video: 0, an MP4 file of its own in the download directory, the one
     * way this downloader stores them.
     */
    public int getStorageMode() {
        return 0;
    }

    /**
     * Returns the aspect result cast to DownloadModel, which is null when the lookup finds
     * nothing.
     */
    public DownloadModel existDownload(int videoId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existDownloadJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return (DownloadModel) aspect.excuteWithTryCatch(new ExistDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * 在数据库中是否存在指定视频id
     */
    @WithTryCatchRuntime
    public boolean existLocalDbRecord(int videoId) {
        // ValueConverter.toBoolean unboxes the aspect result.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existLocalDbRecordJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return ValueConverter.toBoolean(aspect.excuteWithTryCatch(new ExistLocalDbRecordClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Declares throws Throwable. updateStatus calls it before refreshing a progress notification.
     */
    @WithTryCatchRuntime
    public boolean existNotification(int videoId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existNotificationJoinPoint, this, this,
                ValueConverter.boxInt(videoId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
        return ValueConverter.toBoolean(aspect.excuteWithTryCatch(new ExistNotificationClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Declares throws Throwable. InnerHandler calls it when choosing the completion toast.
     */
    @WithTryCatchRuntime
    public boolean existUncompletedDownload() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(existUncompletedDownloadJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ValueConverter.toBoolean(aspect.excuteWithTryCatch(new ExistUncompletedDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /***
     * 获取相同合集下载记录
     *
     * @param collectionId{专辑id}
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getCollectionVideos(int collectionId) throws Throwable {
        // The collection ID is boxed, and the result is cast to List.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getCollectionVideosJoinPoint, this, this,
                ValueConverter.boxInt(collectionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(collectionId), joinPoint};
        return (List) aspect.excuteWithTryCatch(new GetCollectionVideosClosure(args).linkClosureAndJoinPoint(69648));
    }

    /***
     * 获取已下载列表
     *
     * @return 下载列表
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getCompletedList() throws Throwable {
        // Returns the aspect result cast to a list of models.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getCompletedListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (List) aspect.excuteWithTryCatch(new GetCompletedListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /***
     * 根据clipId 查找下载记录
     *
     * @param clipId{clipId}
     * @return 下载任务
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadTaskInfo getDownloadInfoByClipId(String clipId) {
        // clipId goes into the join point and closure unchanged, including null.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoByClipIdJoinPoint, this, this, clipId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, clipId, joinPoint};
            return (DownloadTaskInfo) aspect.excuteWithTryCatch(new GetDownloadInfoByClipIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /***
     * 根据collectionId 查找下载记录
     *
     * @param collectionId{collectionId}
     * @return 下载任务
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadTaskInfo getDownloadInfoByPlId(String collectionId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoByPlIdJoinPoint, this, this, collectionId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, collectionId, joinPoint};
            return (DownloadTaskInfo) aspect.excuteWithTryCatch(new GetDownloadInfoByPlIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /***
     * 根据videoId 查找下载记录
     *
     * @param videoId{videoId}
     * @return 下载任务
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadTaskInfo getDownloadInfoByVideoId(int videoId) {
        // The video ID is boxed with ValueConverter.boxInt.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoByVideoIdJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return (DownloadTaskInfo) aspect.excuteWithTryCatch(new GetDownloadInfoByVideoIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Returns the aspect result cast to a List of models.
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getDownloadList() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDownloadListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetDownloadListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    public List<String> getDownloadVideoIdList() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDownloadVideoIdListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetDownloadVideoIdListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * ValueConverter.toFloat unboxes the progress value.
     */
    @WithTryCatchRuntime
    public float getDownloadingProgress() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDownloadingProgressJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ValueConverter.toFloat(aspect.excuteWithTryCatch(new GetDownloadingProgressClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /***
     * 相同剧id的缓存任务
     *
     * @param clipId{剧id}
     * @return 相同剧id的所有任务
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getListByClipId(String clipId) {
        // clipId is passed unchanged, and the list result is cast.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getListByClipIdJoinPoint, this, this, clipId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, clipId, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetListByClipIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /***
     * 相同collectionId的缓存任务
     *
     * @param collectionId{collectionId}
     * @return collectionId的所有任务
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getListByPlId(String collectionId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getListByPlIdJoinPoint, this, this, collectionId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, collectionId, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetListByPlIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * 数据库查询列表
     */
    @Nullable
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getLocalDbList() {
        // May return null when the database query fails.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getLocalDbListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetLocalDbListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }
    /**
     * Descriptors read by the wrappers that follow.
     */
    public static JoinPoint.StaticPart initJoinPoint;
    public static JoinPoint.StaticPart initSdkJoinPoint;
    public static JoinPoint.StaticPart getNotificationJoinPoint;
    public static JoinPoint.StaticPart setConfigJoinPoint;
    /**
     * Same value as MSG_DELETE and ACTION_REPORT_INTEGER. InnerHandler treats 9 as a countdown
     * tick carrying an Integer.
     */
    public static final int MSG_COUNTDOWN_TICK = 9;
    /**
     * Handler what 84 shows the SD card I/O exception toast.
     */
    public static final int MSG_SDCARD_IO_EXCEPTION = 84;
    /**
     * Handler what 85 shows the video-file-deleted toast.
     */
    public static final int MSG_VIDEO_FILE_DELETED = 85;
    public static JoinPoint.StaticPart restartDownloadJoinPoint;
    /**
     * The last countdown value received with handler code 9.
     */
    public static int errorCount;

    /**
     * Same tag strings as DownloadAction.
     */
    public static final class LogTags {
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
     * sessionId is the video ID key; updateStatus and the progress handler call this with one. It
     * is boxed with aopconversion.ArgConverter.
     */
    @WithTryCatchRuntime
    public DownloadNotification getNotification(int sessionId) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(getNotificationJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), joinPoint};
        return (DownloadNotification) aspect.excuteWithTryCatch(new GetNotificationClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Callers pass the video ID. The result is the play path string, or "" from the body's early
     * returns.
     */
    @WithTryCatchRuntime
    public String getPlayUrl(int sessionId) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(getPlayUrlJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetPlayUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the aspect result as a String.
     */
    @WithTryCatchRuntime
    public String getRealFilePath(DownloadTaskInfo info) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(getRealFilePathJoinPoint, this, this, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, info, joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetRealFilePathClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declares throws Throwable. onNetworkChanged and handleDownloadProgress2 call it to test
     * whether any task is running.
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getRunningList() throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(getRunningListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (List<DownloadModel>) aspect.excuteWithTryCatch(new GetRunningListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike getRunningList, this wrapper turns Throwables into unchecked throws.
     */
    @WithTryCatchRuntime
    public int getUncompletedCount() {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(getUncompletedCountJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns an Object. aopconversion.ArgConverter turns it back into a primitive int.
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new GetUncompletedCountClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the copied unfinished list. changeMediaType and getUncompletedCount work on it.
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getUncompletedList() throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(getUncompletedListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (List<DownloadModel>) aspect.excuteWithTryCatch(new GetUncompletedListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The video ID is boxed for the closure, and the cast result can be null.
     */
    @WithTryCatchRuntime
    public String getVideoImage(int sessionId) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(getVideoImageJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetVideoImageClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Entry point that must precede the other calls. It runs through the aspect like every other
     * public method.
     */
    @WithTryCatchRuntime
    public void init() {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(initJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * UHID is passed as the single argument of the initSDK join point and closure; init passes "".
     */
    @WithTryCatchRuntime
    public int initSDK(String UHID) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(initSdkJoinPoint, this, this, UHID);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, UHID, joinPoint};
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new InitSdkClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Call after initialization. Before that, only the uninitialized position is logged.
     */
    @WithTryCatchRuntime
    public void initVipDownload() {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(initVipDownloadJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitVipDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 是否初始化
     */
    public boolean isInitialized() {
        // Treats 0 as initialized. Only a negative SDK init result counts as not initialized.
        return activeSessionId >= 0;
    }

    /**
     * sessionId is the video ID of the download to pause.
     */
    @WithTryCatchRuntime
    public int pauseDownload(int sessionId) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(pauseDownloadJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), joinPoint};
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new PauseDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int pauseDownloadAll() {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(pauseDownloadAllJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new PauseDownloadAllClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The event number is boxed and forwarded through the closure.
     */
    @WithTryCatchRuntime
    public void pushEvent(int eventId) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(pushEventJoinPoint, this, this, aopconversion.ArgConverter.intObject(eventId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aopconversion.ArgConverter.intObject(eventId), joinPoint};
        aspect.excuteWithTryCatch(new PushEventClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * After this, init must run again before downloads work.
     */
    @WithTryCatchRuntime
    public int release() {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(releaseJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new ReleaseClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void removeDownloaderListener(DownloadStore listener) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(removeDownloaderListenerJoinPoint, this, this, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloaderListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void removeTryExpressListener(CountdownListener listener) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(removeTryExpressListenerJoinPoint, this, this, listener);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, listener, joinPoint};
        aspect.excuteWithTryCatch(new RemoveTryExpressListenerClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * sessionId is the video ID of the download to restart.
     */
    @WithTryCatchRuntime
    public int restartDownload(int sessionId) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(restartDownloadJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), joinPoint};
        return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new RestartDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Add type 0 starts the download at once.
     */
    public int addDownloadDefault(DownloadTaskInfo info) throws Throwable {
        return addDownload(info, 0);
    }

    /**
     * config goes through the closure as the single argument of setConfigJoinPoint.
     */
    @WithTryCatchRuntime
    public void setConfig(String config) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(setConfigJoinPoint, this, this, config);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, config, joinPoint};
            aspect.excuteWithTryCatch(new SetConfigClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Changes the parallel task limit through the aspect.
     */
    @WithTryCatchRuntime
    public void setCurrentMaxDownloadNum(int num) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(setCurrentMaxDownloadNumJoinPoint, this, this, aopconversion.ArgConverter.intObject(num));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, aopconversion.ArgConverter.intObject(num), joinPoint};
            aspect.excuteWithTryCatch(new SetCurrentMaxDownloadNumClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The first argument is the express-download switch and the second the trial time, e.g. (1, 0)
     * from initVipDownload.
     */
    @WithTryCatchRuntime
    public void setExpressDownload(int sessionId, int express) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithTwoArgs(setExpressDownloadJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId), aopconversion.ArgConverter.intObject(express));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), aopconversion.ArgConverter.intObject(express), joinPoint};
        aspect.excuteWithTryCatch(new SetExpressDownloadClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Overload for database entries. The join point has null this and target because MLog is
     * static.
     */
    @WithTryCatchRuntime
    public static void MLog(String tag, String operation, DownloadTaskInfo info, String desc) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArgs(logJoinPoint, null, null, new Object[]{tag, operation, info, desc});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {tag, operation, info, desc, joinPoint};
            aspect.excuteWithTryCatch(new LogOperationClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * notify is the force flag, and action is the extra string for a new SDK task.
     */
    @WithTryCatchRuntime
    private int activateTask(DownloadModel model, boolean notify, String action) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArgs(activateTaskJoinPoint, this, this, new Object[]{model, aopconversion.ArgConverter.booleanObject(notify), action});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, aopconversion.ArgConverter.booleanObject(notify), action, joinPoint};
        return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new ActivateTaskWithUrlClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * No-argument activation. It declares throws Throwable.
     */
    @WithTryCatchRuntime
    public int activateDownload() throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPoint(activateDownloadJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new ActivateDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * listener2 travels with the boxed video ID into the closure.
     */
    @WithTryCatchRuntime
    public int deleteDownload(int sessionId, DownloadListener2 listener2) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithTwoArgs(deleteDownloadJoinPoint, this, this, aopconversion.ArgConverter.intObject(sessionId), listener2);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, aopconversion.ArgConverter.intObject(sessionId), listener2, joinPoint};
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new DeleteDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Deletes a batch. listener2 travels with the list into the closure.
     */
    @WithTryCatchRuntime
    public int deleteDownloadList(List<DownloadModel> list, DownloadListener2 listener2) {
        try {
            JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithTwoArgs(deleteDownloadListJoinPoint, this, this, list, listener2);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, listener2, joinPoint};
            return aopconversion.ArgConverter.intValue(aspect.excuteWithTryCatch(new DeleteDownloadListClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lookup by the videoId&definition key. Returns null when absent.
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadModel existDownload(DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(existDownloadJoinPoint, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, info, joinPoint};
        return (DownloadModel) aspect.excuteWithTryCatch(new ExistDownloadInfoClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original Throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Delivers manager messages on the looper of the thread that ran init. It reaches the manager
     * through a weak reference, so queued messages do not keep the manager alive.
     */
    public static class InnerHandler extends Handler {
        public static JoinPoint.StaticPart handleMessageJoinPoint;
        /**
         * Checked before each message. Once the manager has been collected, messages are ignored.
         */
        public WeakReference<DownloaderManager> managerRef;

        static {
            // Builds this class's only descriptor when the class loads.
            initJoinPoints();
        }

        /**
         * Holds the manager weakly, while the manager holds this handler strongly until release.
         */
        public InnerHandler(DownloaderManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        public static void initJoinPoints() {
            aopfactory.JoinPointFactory factory = new aopfactory.JoinPointFactory("DownloaderManager.java", InnerHandler.class);
            handleMessageJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "handleMessage", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerHandler",
                            "android.os.Message", "msg", "", "void"), 2796);
        }

        /**
         * Dispatches by what: 1 to 4 go to the DownloadStore listeners as add, remove, update and
         * complete; 9 records a countdown value for the observers; 81 to 86, 97 and 98 show
         * toasts; 87 to 89 and 96 only log.
         */
        public static final void handleMessageBody(InnerHandler handler, Message message, JoinPoint joinPoint) throws Throwable {
            Reference<DownloaderManager> reference = handler.managerRef;
            if (reference == null) {
                return;
            }
            DownloaderManager manager = reference.get();
            if (manager == null) {
                return;
            }
            switch (message.what) {
                case 1: {
                    // Cases 1 to 3 return without action when no listener is registered. obj is
                    // cast to DownloadModel and may be null.
                    if (CollectionUtils.isEmpty(manager.downloaderListeners)) {
                        return;
                    }
                    DownloadModel model = (DownloadModel) message.obj;
                    for (DownloadStore store : manager.downloaderListeners) {
                        store.add(model);
                    }
                    break;
                }
                case 2: {
                    if (CollectionUtils.isEmpty(manager.downloaderListeners)) {
                        return;
                    }
                    DownloadModel model = (DownloadModel) message.obj;
                    for (DownloadStore store : manager.downloaderListeners) {
                        store.remove(model);
                    }
                    break;
                }
                case 3: {
                    if (CollectionUtils.isEmpty(manager.downloaderListeners)) {
                        return;
                    }
                    DownloadModel model = (DownloadModel) message.obj;
                    for (DownloadStore store : manager.downloaderListeners) {
                        store.update(model);
                    }
                    break;
                }
                case 4: {
                    DownloadModel model = (DownloadModel) message.obj;
                    if (model == null) {
                        return;
                    }
                    // With other unfinished downloads, the toast names the finished file's path.
                    // When none remain, it shows the no-more-tasks message instead.
                    if (manager.existUncompletedDownload()) {
                        DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                        if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
                            ToastUtils.showBottomToast(AppContext.getContext().getString(res.R.string.video_cache_success, downloadInfo.getFilePath()));
                        }
                    } else {
                        ToastUtils.showBottomResourceToast(res.R.string.download_no_more_task);
                    }
                    // The toast is shown even when no listener is registered.
                    if (CollectionUtils.isEmpty(manager.downloaderListeners)) {
                        return;
                    }
                    for (DownloadStore store : manager.downloaderListeners) {
                        store.complete(model);
                    }
                    break;
                }
                case 9: {
                    // The payload must be an Integer, and null is ignored.
                    Integer count = (Integer) message.obj;
                    if (count == null) {
                        return;
                    }
                    DownloaderManager.errorCount = count;
                    // Any non-zero count turns on the debug forwarding of SDK report codes.
                    DownloaderManager.isDebug = count.intValue() != 0;
                    if (CollectionUtils.isEmpty(manager.downloadObservers)) {
                        return;
                    }
                    for (CountdownListener listener : manager.downloadObservers) {
                        listener.onTick(count);
                    }
                    break;
                }
                case 81:
                    ToastUtils.showLongBottomResourceToast(res.R.string.sdcard_not_enough_space);
                    break;
                case 82:
                    ToastUtils.showLongBottomResourceToast(res.R.string.network_unavailable);
                    break;
                case 83:
                    ToastUtils.showLongBottomResourceToast(res.R.string.moreapp_nosdcard);
                    break;
                case 84:
                    ToastUtils.showLongBottomResourceToast(res.R.string.sdcard_io_exception);
                    break;
                case 85:
                    ToastUtils.showLongBottomResourceToast(res.R.string.video_file_deleted);
                    break;
                case 86:
                    ToastUtils.showLongBottomResourceToast(res.R.string.cache_dir_cant_write);
                    break;
                case 87:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onFreeDefinitionFailed");
                    break;
                case 88:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onGetFreeUrlFailed");
                    break;
                case 89:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onSyncOrderFailed");
                    break;
                case 96:
                    Logger2.info("DownloaderManager", "mDownloadFreeCallBack.onMD5CheckedFailed");
                    break;
                case 97:
                    ToastUtils.showLongBottomResourceToast(res.R.string.str_retry_download);
                    break;
                case 98:
                    // Only this toast is guarded against throwing.
                    try {
                        ToastUtils.showLongBottomResourceToast(res.R.string.download_mobile_network_tips);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Runs the dispatch through the aspect. Exceptions are rethrown unchecked.
         */
        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message message) {
            try {
                JoinPoint joinPoint = aopfactory.JoinPointFactory.makeJoinPointWithArg(handleMessageJoinPoint, this, this, message);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, message, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * One instance per SDK task. It remembers the model it was created for, forwards every
     * callback to the static handlers with that model, and keeps per-task timers for throttling
     * and speed reports.
     */
    public final class InnerDownloaderMessageListener extends NoOpDownloadListener {
        public static JoinPoint.StaticPart JP_ON_DOWNLOAD_REQUEST;
        public static JoinPoint.StaticPart JP_ON_DOWNLOAD_PROGRESS;
        public static JoinPoint.StaticPart JP_ON_DOWNLOAD_ERROR;
        public static JoinPoint.StaticPart JP_ON_DOWNLOAD_FINISH;
        public static JoinPoint.StaticPart JP_ON_MD5_CHECK_FINISH;
        public static JoinPoint.StaticPart JP_ON_PLAY_ERROR;
        public static JoinPoint.StaticPart JP_ON_REMOVE;
        public static JoinPoint.StaticPart JP_ON_REPORT_THREE_SUCCESS;
        public static JoinPoint.StaticPart JP_ON_REPORT_THREE_FAILED;
        public static JoinPoint.StaticPart JP_ON_FREE_FAILED;
        public static JoinPoint.StaticPart JP_ON_DOWNLOAD_SLOW;
        public static JoinPoint.StaticPart JP_ON_DOWNLOAD_RESUME;
        public static JoinPoint.StaticPart JP_HANDLE_PROGRESS;
        public static JoinPoint.StaticPart JP_HANDLE_ERROR;
        public static JoinPoint.StaticPart JP_HANDLE_DOWNLOAD_FINISH;
        public static JoinPoint.StaticPart JP_HANDLE_MD5_FINISH;
        public static JoinPoint.StaticPart JP_HANDLE_FREE_FAILED;
        public static JoinPoint.StaticPart JP_HANDLE_SLOW;
        public static JoinPoint.StaticPart JP_HANDLE_RESUME;
        public static JoinPoint.StaticPart JP_REPORT_SPEED;
        /**
         * The model this task belongs to. The handlers use it instead of looking the task up.
         */
        public DownloadModel model;
        /**
         * Time of the last progress-notification update. It starts at construction.
         */
        public long lastNotifyTime;
        /**
         * Time of the last database write during downloading.
         */
        public long lastActiveTime;
        /**
         * Time of the last speed report.
         */
        public long lastSpeedTime;
        /**
         * Despite its name, holds a completed size, the baseline for the next speed report.
         */
        public long lastReportTime;

        static {
            // Descriptors are built when the listener class loads.
            initStaticParts();
        }

        /**
         * The manager this listener reports to; the static handler bodies reach it through here.
         */
        public DownloaderManager manager() {
            return DownloaderManager.this;
        }

        /**
         * Each signature lists parameter types and names joined by ":". Modifier strings 1 and 2
         * mark the public callbacks and the private handlers.
         */
        public static void initStaticParts() {
            aspect.JoinPointFactory jpFactory = new aspect.JoinPointFactory("DownloaderManager.java", InnerDownloaderMessageListener.class);
            JP_ON_DOWNLOAD_REQUEST = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadRequest", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "i:downloadDBInfo:s", "", "void"), 2379);
            JP_ON_DOWNLOAD_PROGRESS = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadProgress", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "taskID:dbInfo:extInfo", "", "void"), 2388);
            JP_ON_DOWNLOAD_SLOW = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadSlow", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "taskID:dbInfo:msg", "", "void"), 2460);
            JP_ON_DOWNLOAD_RESUME = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadResume", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "taskID:dbInfo:s", "", "void"), 2467);
            JP_HANDLE_PROGRESS = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleDownloadProgress", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "model:taskID:dbInfo:extInfo", "", "void"), 2474);
            JP_HANDLE_ERROR = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleDownloadError", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo:int:java.lang.String", "model:taskID:dbInfo:errorCode:msg", "", "void"), 2540);
            JP_HANDLE_DOWNLOAD_FINISH = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleDownloadFinish", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "model:taskID:dbInfo", "", "void"), 2648);
            JP_HANDLE_MD5_FINISH = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleDownloadMD5CheckFinish", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "model:taskID:dbInfo", "", "void"), 2678);
            JP_HANDLE_FREE_FAILED = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleFreeFailed", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "model:taskID:dbInfo:status", "", "void"), 2706);
            JP_HANDLE_SLOW = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleDownloadSlow", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "model:taskID:dbInfo:msg", "", "void"), 2737);
            JP_HANDLE_RESUME = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "handleDownloadResume", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.oversea.offline.downloader.DownloadModel:int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String", "model:taskID:dbInfo:msg", "", "void"), 2754);
            JP_REPORT_SPEED = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("2", "reportSpeed", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "com.rallerel.imgo.database.dao3.DownloadInfo", "downloadInfo", "", "void"), 2769);
            JP_ON_DOWNLOAD_ERROR = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadError", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:int:java.lang.String", "taskID:dbInfo:errorCode:msg", "", "void"), 2395);
            JP_ON_DOWNLOAD_FINISH = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadFinish", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "taskID:dbInfo", "", "void"), 2409);
            JP_ON_MD5_CHECK_FINISH = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onDownloadMD5CheckFinish", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "taskID:dbInfo", "", "void"), 2417);
            JP_ON_PLAY_ERROR = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onPlayError", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "taskID:dbInfo", "", "void"), 2424);
            JP_ON_REMOVE = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onRemove", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "taskID:dbInfo", "", "void"), 2432);
            JP_ON_REPORT_THREE_SUCCESS = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onReportThreeSuccess", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo", "taskID:dbInfo", "", "void"), 2438);
            JP_ON_REPORT_THREE_FAILED = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onReportThreeFailed", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:int", "taskID:dbInfo:errorCode", "", "void"), 2444);
            JP_ON_FREE_FAILED = jpFactory.makeMethodExecution("method-execution", jpFactory.makeMethodSig("1", "onFreeFailed", "com.rallerel.oversea.offline.downloader.DownloaderManager$InnerDownloaderMessageListener", "int:com.cyvenor.downloader.net.entity.DownloadDBInfo:java.lang.String:java.lang.String", "taskID:dbInfo:status:msg", "", "void"), 2450);
        }

        /**
         * After the SDK's MD5 check, stores fileMd5 in the entry's cookie field and fileMd5Cal in
         * its albumId field, writes the row and sets the refresh flag. Skipped when the SDK record
         * is marked deleted (deleteFlag 1).
         */
        public static final void handleDownloadMD5CheckFinish2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || dbInfo == null || dbInfo.deleteFlag.intValue() == 1) {
                return;
            }
            try {
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                downloadInfo.cookie = dbInfo.fileMd5;
                downloadInfo.albumId = dbInfo.fileMd5Cal;
                // insertOrReplace writes the row whether or not it already exists.
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insertOrReplace(downloadInfo);
                PrefsKeys.putBooleanCommit("download_need_refresh", true);
                MLog.Logger.info(DownloaderManager.TAG, String.format("[%1$s] fileMD5(%2$s) fileMD5Cal(%3$s)", DownloadAction.MD5_CHECK, downloadInfo.cookie, downloadInfo.albumId));
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are logged through the manager that manager() returns.
                DownloaderManager.accessLogException(receiver.manager(), e);
            } finally {
                // the task is always removed from the downloader once the MD5 check is done
                DownloadManager.getInstance().downloaderDeleteTask(otherFlag);
                // otherFlag is the callback's task ID. The model's own ID is cleared only when it
                // still holds one.
                if (model.hasDownloadTask()) {
                    model.resetTask();
                }
            }
        }

        /**
         * Handles a progress callback for a type 10 task. It updates the model and refreshes
         * listeners; while downloading it throttles notification updates to 2 s and database
         * writes to 3 s. For any other status it writes at once, cancels the notification and
         * reports speed.
         */
        public static final void handleDownloadProgress2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, String extInfo, JoinPoint joinPoint) throws Throwable {
            try {
                // Callbacks for other task types, such as the type 11 play task, are ignored.
                if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                    return;
                }
                // In debug mode the SDK report code is posted as what 9, which InnerHandler treats
                // as a countdown value.
                if (DownloaderManager.isDebug) {
                    Integer num = dbInfo.reportCode;
                    if (num != null) {
                        DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                    }
                }
                // Status 7 from the SDK means the task was deleted, so the model is not updated.
                if (dbInfo.status.intValue() == 7) {
                    Logger2.error(DownloaderManager.TAG, "handleDownloadProgress: [error] DownloadSDK return status = DELETE");
                    return;
                }
                // When no task is running yet, the SDK record's extInfo is empty, and downloads
                // are wifi-only on a mobile network, the mobile-network tip is queued once with a
                // 5 s delay.
                if (!DownloaderManager.accessIsMobileNetworkCheckPending() && receiver.manager().getRunningList().size() == 0) {
                    if (NetworkUtils.isMobileAvailable() && SettingProvider.isDownloadOnlyWifi() && TextUtils.isEmpty(dbInfo.extInfo)) {
                        DownloaderManager.accessSetMobileNetworkCheckPending(true);
                        DownloaderManager.accessSendEmptyMessageDelay(receiver.manager(), 98, 5000L);
                    }
                }
                // Copies the SDK record into the model before the status is read back from it.
                model.updateDownloadInfo(dbInfo);
                DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                // Listeners get every progress callback. Only notification and database work are
                // throttled.
                DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.MSG_REFRESH, model);
                Integer status = downloadTaskInfo.getStatus();
                if (status != null && status.intValue() == 1) {
                    // while downloading, throttle notification updates and database writes
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: callbacks every 500 ms update the notification about every fourth
                    // time and write the database about every sixth.
                    if (currentTimeMillis - receiver.lastNotifyTime >= 2000) {
                        receiver.lastNotifyTime = currentTimeMillis;
                        DownloaderManager.getInstance().getNotification(downloadTaskInfo.getVideoId()).changeProgressStatus(downloadTaskInfo.getVideoId(), downloadTaskInfo.image, downloadTaskInfo.getName(), downloadTaskInfo.getTotalSize(), downloadTaskInfo.getCompleteSize());
                    }
                    if (currentTimeMillis - receiver.lastActiveTime >= 3000) {
                        receiver.lastActiveTime = currentTimeMillis;
                        DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insertOrReplace(downloadTaskInfo);
                        return;
                    }
                    return;
                }
                // Any status other than 1 is saved at once, so pauses and failures reach the
                // database without waiting for the 3 s gap.
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insertOrReplace(downloadTaskInfo);
                if (DownloaderManager.getInstance().existNotification(downloadTaskInfo.getVideoId())) {
                    DownloaderManager.getInstance().getNotification(downloadTaskInfo.getVideoId()).cancelNotification();
                }
                // Speed is reported when a download stops running, covering the size gained since
                // the last report.
                receiver.reportSpeed(downloadTaskInfo);
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.accessLogException(receiver.manager(), e);
            }
        }

        /**
         * Handles a finished download: stamps the update time, copies the SDK record, persists its
         * status through updateStatus, posts what 4 for listeners and the toast, and reports speed
         * and a click event. It also removes the SDK task when the record is marked deleted.
         */
        public static final void handleDownloadFinish2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            if (DownloaderManager.isDebug) {
                Integer num = dbInfo.reportCode;
                if (num != null) {
                    DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                }
            }
            // The update time is set on the SDK record before the record is copied into the model.
            dbInfo.setUpdateTime(System.currentTimeMillis());
            model.updateDownloadInfo(dbInfo);
            // The status comes from the SDK record. For 4, updateStatus also shows the completion
            // notification.
            DownloaderManager.accessUpdateStatus(receiver.manager(), model, dbInfo.status);
            // What 4 makes InnerHandler show a toast and call DownloadStore.complete.
            DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.OP_RESUME, model);
            receiver.reportSpeed(model.getDownloadInfo());
            // Committed, so readers of the refresh flag see the completion.
            PrefsKeys.putBooleanCommit("download_need_refresh", true);
            DownloaderManager.MLog(DownloadAction.FINISH, "", dbInfo, "");
            // Only a record marked deleted has its SDK task removed and the model's ID cleared.
            if (dbInfo.deleteFlag.intValue() == 1) {
                DownloadManager.getInstance().downloaderDeleteTask(otherFlag);
                model.resetTask();
            }
            // URLEncoder.encode turns "vid=1234" into "vid%3D1234" for the event data.
            EventClickData eventClickData = new EventClickData("oc", "6", URLEncoder.encode("vid=" + dbInfo.videoId));
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
        }

        /**
         * Handles an SDK error: updates and persists the model's status, reports speed, posts the
         * toast or log code for the error, then logs and removes the SDK task. Error 9 returns
         * early and keeps the task.
         */
        public static final void handleDownloadError2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, int errorCode, String str, JoinPoint joinPoint) throws Throwable {
            try {
                if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                    return;
                }
                if (DownloaderManager.isDebug) {
                    Integer num = dbInfo.reportCode;
                    if (num != null) {
                        DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                    }
                }
                model.updateDownloadInfo(dbInfo);
                DownloaderManager.accessUpdateStatus(receiver.manager(), model, dbInfo.status);
                receiver.reportSpeed(model.getDownloadInfo());
                // Mapping: 1 to 81, 2 and 8 to 82, 3 to 83, 4 to 84, 5 to 85, 6 to 86, 75 to 97
                // and 301504 to 96. 20 and unknown codes post nothing.
                switch (errorCode) {
                    case 1:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_STORAGE_FULL);
                        // Errors 1, 3 and 4 are reported under the same code, 310104; 2 under
                        // 310106 and 5 under 310107.
                        UeecReporterUtil.reportErrorWithLob(0, "下载存储空间不足", "310104", UeecReporterUtil.downloadLob());
                        break;
                    case 2:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_NETWORK_LOST);
                        UeecReporterUtil.reportErrorWithLob(0, "无网络下载中断", "310106", UeecReporterUtil.downloadLob());
                        break;
                    case 3:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_NO_SD_CARD);
                        UeecReporterUtil.reportErrorWithLob(0, "无外置SD卡", "310104", UeecReporterUtil.downloadLob());
                        break;
                    case 4:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_SD_REMOVED);
                        UeecReporterUtil.reportErrorWithLob(0, "SD卡被移除", "310104", UeecReporterUtil.downloadLob());
                        break;
                    case 5:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_PROGRESS_ZERO);
                        UeecReporterUtil.reportErrorWithLob(0, "下载进度归零", "310107", UeecReporterUtil.downloadLob());
                        break;
                    case 6:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_ERROR_SIX);
                        break;
                    case 8:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_NETWORK_LOST);
                        break;
                    case 9:
                        // the task is kept when syncing the order fails
                        DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_SYNC_ORDER_FAILED, receiver.model);
                        // Logged under the free-download tag with SyncOrderFailed as the message.
                        DownloaderManager.MLog(DownloadAction.FREE, "", dbInfo, "SyncOrderFailed");
                        // Returning here skips the error log, the SDK task deletion and the model
                        // reset below.
                        return;
                    case 20:
                        // Error 20 posts nothing. This call has no effect.
                        TextUtils.isEmpty(str);
                        break;
                    case 75:
                        DownloaderManager.callSendEmptyMessage(receiver.manager(), DownloaderManager.ACTION_SERVER_LIMIT);
                        break;
                    case 301504:
                        // 301504 passes the listener's model along with the code.
                        DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_MD5_FAILED, receiver.model);
                        DownloaderManager.MLog(DownloadAction.ERROR, "", dbInfo, "Md5CheckFailed");
                        break;
                    default:
                        break;
                }
                // Every error except 9 reaches this log with its numeric code.
                DownloaderManager.MLog(DownloadAction.ERROR, "", dbInfo, String.valueOf(errorCode));
                // otherFlag is the callback's task ID. After deletion the model's ID is cleared,
                // so the next activation starts a new task.
                DownloadManager.getInstance().downloaderDeleteTask(otherFlag);
                model.resetTask();
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.accessLogException(receiver.manager(), e);
            }
        }

        /**
         * Handles a slow-download notice: updates and persists the status, reports speed and logs
         * the extra info.
         */
        public static final void handleDownloadSlow2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, String extInfo, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            if (DownloaderManager.isDebug) {
                Integer num = dbInfo.reportCode;
                if (num != null) {
                    DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                }
            }
            model.updateDownloadInfo(dbInfo);
            DownloaderManager.accessUpdateStatus(receiver.manager(), model, dbInfo.status);
            receiver.reportSpeed(model.getDownloadInfo());
            DownloaderManager.MLog(DownloadAction.SLOW, "", dbInfo, extInfo);
        }

        /**
         * Only logs the resume, and only for type 10 tasks. The model and database are not
         * touched.
         */
        public static final void handleDownloadResume2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, String s, JoinPoint joinPoint) {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            DownloaderManager.MLog(DownloadAction.RESUME, "", dbInfo, s);
        }

        /**
         * Handles a free-download failure: updates and persists the status and reports speed. It
         * posts 88 for status "1", 87 for "0" and nothing for other strings, then logs.
         */
        public static final void handleFreeFailed2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadTask dbInfo, String action, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            if (DownloaderManager.isDebug) {
                Integer num = dbInfo.reportCode;
                if (num != null) {
                    DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                }
            }
            model.updateDownloadInfo(dbInfo);
            DownloaderManager.accessUpdateStatus(receiver.manager(), model, dbInfo.status);
            receiver.reportSpeed(model.getDownloadInfo());
            action.hashCode();
            if (action.equals("1")) {
                DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_FREE_ENABLED, receiver.model);
            } else if (action.equals("0")) {
                DownloaderManager.accessSendMessage(receiver.manager(), DownloaderManager.ACTION_FREE_DISABLED, receiver.model);
            }
            DownloaderManager.MLog(DownloadAction.FREE, "", dbInfo, "status:" + action);
        }

        /**
         * All three timers start at construction, so the first notification update and database
         * write wait a full interval.
         */
        public InnerDownloaderMessageListener(DownloadModel model) {
            this.model = model;
            lastSpeedTime = lastActiveTime = lastNotifyTime = System.currentTimeMillis();
            if(model != null){
                if(model.getDownloadInfo() != null){
                    // The null check reads the SDK record while the value comes from the entry. A
                    // resumed task's first speed report therefore counts only what it gains after
                    // this listener was built; a null check result gives 0.
                    lastReportTime = (model.getDownloadDBInfo().completeSize == null ? 0 : model.getDownloadInfo().completeSize);
                }
            }
        }

        /**
         * Logs and handles the error. Every error code except 9 is also reported as a download
         * failure.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadError(int action, DownloadTask model, int errorType, String errorDesc) {
            accessLogi(DownloaderManager.this, "onDownloadError", String.valueOf(action), model, String.valueOf(errorType));
            handleDownloadError(this.model, action, model, errorType, errorDesc);
            if (errorType != 9) {
                UeecReporterUtil.reportErrorWithLob(0, "下载失败 taskID:" + String.valueOf(action), "310101", UeecReporterUtil.downloadLobWithMsg(String.valueOf(errorType), errorDesc));
                ReportEvents.DownloadReport.report("DOWNLOAD", "fail");
                ReportEvents.DownloadFailReport.report("Download-Fail", String.valueOf(errorType));
            }
        }

        /**
         * Logs and handles the finish, then reports a completed download.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadFinish(int action, final DownloadTask model) {
            accessLogi(DownloaderManager.this, "onDownloadFinish", String.valueOf(action), model, "");
            handleDownloadFinish(this.model, action, model);
            ReportEvents.DownloadReport.report("DOWNLOAD", "complete");
        }

        /**
         * Logs the callback and stores the MD5 results.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadMD5CheckFinish(int action, DownloadTask model) {
            accessLogi(DownloaderManager.this, "onDownloadMD5CheckFinish", String.valueOf(action), model, "");
            handleDownloadMD5CheckFinish(this.model, action, model);
        }

        /**
         * Logs every progress callback before handling it.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadProgress(int action, DownloadTask model, String info) {
            accessLogi(DownloaderManager.this, "onDownloadProgress", String.valueOf(action), model, "");
            handleDownloadProgress(this.model, action, model, info);
        }

        /**
         * Reports a download start only when the third argument is the string "10". Nothing else
         * happens here.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadRequest(int action, DownloadTask model, String url) {
            if ("10".equals(url)) {
                ReportEvents.DownloadReport.report("DOWNLOAD", "start");
            }
        }

        /**
         * Logs the resume before handing it to handleDownloadResume.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadResume(int action, DownloadTask model, String info) {
            accessLogi(DownloaderManager.this, "onDownloadResume", String.valueOf(action), model, "");
            handleDownloadResume(this.model, action, model, info);
        }

        /**
         * Logs the slow notice before handling it.
         */
        @WithTryCatchRuntime
        @Override
        public void onDownloadSlow(int action, DownloadTask model, String info) {
            accessLogi(DownloaderManager.this, "onDownloadSlow", String.valueOf(action), model, "");
            handleDownloadSlow(this.model, action, model, info);
        }

        /**
         * Reports the failure with the fixed error value 10.
         */
        @WithTryCatchRuntime
        @Override
        public void onFreeFailed(int action, DownloadTask model, String type, String reason) {
            accessLogi(DownloaderManager.this, "onFreeFailed", String.valueOf(action), model, type);
            handleFreeFailed(this.model, action, model, type);
            ReportEvents.DownloadReport.report("DOWNLOAD", "fail");
            ReportEvents.DownloadFailReport.report("Download-Fail", String.valueOf(10));
        }

        /**
         * Logs and reports offline play errors. The model is not changed.
         */
        @WithTryCatchRuntime
        @Override
        public void onPlayError(int action, DownloadTask model) {
            MLog(DownloadAction.OFFLINE_PLAY_ERROR, "", model, "taskID: " + String.valueOf(action));
            UeecReporterUtil.reportErrorWithLob(0, "离线播放onPlayError taskID:" + String.valueOf(action),
                    "310102", UeecReporterUtil.downloadLob());
        }

        /**
         * Only logs the cache removal.
         */
        @WithTryCatchRuntime
        @Override
        public void onRemove(int action, DownloadTask model) {
            MLog(DownloadAction.REMOVE_CACHE, "", model, "taskID: " + String.valueOf(action));
        }

        /**
         * Only logs the failure with its error code.
         */
        @WithTryCatchRuntime
        @Override
        public void onReportThreeFailed(int action, DownloadTask model, int errorCode) {
            MLog.Logger.log(TAG, "onReportThreeFailed:  ,name :" + model.name + " ,errorCode :" + errorCode);
        }

        @WithTryCatchRuntime
        @Override
        public void onReportThreeSuccess(int action, DownloadTask model) {
            MLog.Logger.log(TAG, "onReportThreeSuccess: ,name :" + model.name);
        }

        /**
         * Reports speed as completed-size gain per elapsed time, then moves both baselines.
         * Nothing is reported when size or time did not advance.
         */
        @WithTryCatchRuntime
        private void reportSpeed(DownloadTaskInfo info) {
            if (info == null) {
                return;
            }

            long completedDiff = info.completeSize - lastReportTime;
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastSpeedTime;
            // Example: a gain of 2,097,152 over 4000 ms gives 2097152 × 1000 / (4000 × 1024) =
            // 512, which is KiB per second if sizes are in bytes.
            if (completedDiff <= 0 || timeDiff <= 0) {
                return;
            }

            // 单位转换
            ReportEvents.DownloadSpeedReport.report("Download-Speed", Math.round(completedDiff * 1000.0F / (timeDiff * 1024L)));
            // Baselines move only after a report, so a skipped call keeps accumulating toward the
            // next one.
            lastSpeedTime = currentTime;
            lastReportTime = info.completeSize;
        }

        /**
         * Calls the static body directly with a null join point and prints anything thrown, so a
         * failure in the handler does not propagate out of the callback.
         */
        @WithTryCatchRuntime
        private void handleDownloadError(DownloadModel model, int action, DownloadTask model2, int errorCode, String errorMessage) {
            // Each handler runs its body (the woven form's handle...2), which nothing called.
            try {
                handleDownloadError2(this, model, action, model2, errorCode, errorMessage, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same direct call for finished downloads.
         */
        @WithTryCatchRuntime
        private void handleDownloadFinish(DownloadModel model, int action, DownloadTask model2) {
            try {
                handleDownloadFinish2(this, model, action, model2, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same direct call for MD5 results.
         */
        @WithTryCatchRuntime
        private void handleDownloadMD5CheckFinish(DownloadModel model, int action, DownloadTask model2) {
            try {
                handleDownloadMD5CheckFinish2(this, model, action, model2, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same direct call for progress.
         */
        @WithTryCatchRuntime
        private void handleDownloadProgress(DownloadModel model, int action, DownloadTask model2, String info) {
            try {
                handleDownloadProgress2(this, model, action, model2, info, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same direct call for resumes.
         */
        @WithTryCatchRuntime
        private void handleDownloadResume(DownloadModel model, int action, DownloadTask model2, String info) {
            try {
                handleDownloadResume2(this, model, action, model2, info, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same direct call for slow notices.
         */
        @WithTryCatchRuntime
        private void handleDownloadSlow(DownloadModel model, int action, DownloadTask model2, String info) {
            try {
                handleDownloadSlow2(this, model, action, model2, info, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Same direct call for free-download failures.
         */
        @WithTryCatchRuntime
        private void handleFreeFailed(DownloadModel model, int action, DownloadTask model2, String errorDesc) {
            try {
                handleFreeFailed2(this, model, action, model2, errorDesc, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Handler what 9, used for debug report codes. The handler stores the Integer as a countdown
     * value.
     */
    public static final int ACTION_REPORT_INTEGER = 9;

    // AspectJ join point static parts of the advised methods
    public static JoinPoint.StaticPart TJP_0;
    /**
     * Descriptors that are declared but not used by any method in this class.
     */
    public static JoinPoint.StaticPart TJP_1;
    public static JoinPoint.StaticPart TJP_2;

    /**
     * Values 1 to 4 and 9 are the what codes that InnerHandler dispatches to listeners and
     * observers.
     */
    public static final int ACTION_START = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_STOP = 3;
    public static final int ACTION_DELETE = 4;
    public static final int ACTION_CANCEL = 9;
    /**
     * InnerHandler answers what 82 with the network-unavailable toast.
     */
    public static final int MSG_UPDATE_NOTIFICATION = 82;
    /**
     * What 83 shows the no-SD-card toast.
     */
    public static final int MSG_DOWNLOAD_FINISH = 83;
    /**
     * What 84 shows the SD card I/O exception toast.
     */
    public static final int MSG_DOWNLOAD_ERROR = 84;
    /**
     * What 85 shows the video-file-deleted toast.
     */
    public static final int MSG_NETWORK_CHANGED = 85;
    /**
     * What 86 shows the cache-directory-not-writable toast.
     */
    public static final int MSG_STORAGE_CHANGED = 86;
    /**
     * What 87 is only logged by the handler.
     */
    public static final int MSG_CHECK_ACTIVE = 87;
}
