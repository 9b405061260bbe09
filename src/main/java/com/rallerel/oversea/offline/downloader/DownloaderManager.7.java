package com.rallerel.oversea.offline.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;
import app.core.AppContext;
import aspect.JoinPointFactory;
import com.rallerel.imgo.log.MLog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.cyvenor.downloader.DownloadManager;
import app.data2.DownloadTaskInfo;
import app.database.DatabaseManager;
import entity.DownloadDBInfo;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import app.network.NetworkListener;
import org.aspectj.lang.JoinPoint;
import sessionapi.OnSessionChangedListener;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

@SuppressWarnings("WeakerAccess")
public class DownloaderManager {
    public static final String TAG = "DownloaderManager";
    public static boolean isDebug;
    /**
     * Posted with the row's reportCode, only when isDebug is set and the code is not null.
     */
    public static final int ACTION_REPORT_INTEGER = 9;
    public static final int ACTION_STORAGE_FULL = 81;
    public static boolean autoResume;
    /**
     * volatile, so a published instance is visible to other threads without locking.
     */
    public static volatile DownloaderManager instance;
    public InnerHandler handler;
    public BroadcastReceiver receiver;
    public static final int OP_START = 1;
    public static final int OP_PAUSE = 2;
    public static final int MSG_REFRESH = 3;
    public static final int OP_RESUME = 4;
    /**
     * The progress throttle uses the literals 2000 and 3000 rather than these constants, so
     * changing the constants alone does not change it.
     */
    public static final int DELAY_MS = 2000;
    public static final int INTERVAL_SAVE_MS = 3000;

    // AspectJ join point static parts of the advised methods
    public static JoinPoint.StaticPart TJP_0;
    public static JoinPoint.StaticPart TJP_1;
    public static JoinPoint.StaticPart TJP_2;

    /**
     * Taken once at construction: true whenever Wi-Fi is not connected at that moment. Nothing
     * here updates it later.
     */
    public boolean isMobileNetworkAllowed = !NetworkUtils.isWifiConnected();

    public Context context;

    public NetworkListener downloadListenerHolder;

    /**
     * final: the list may change, but the reference is never replaced, so it can serve as a lock
     * or shared handle.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();

    public List<DownloadStore> downloaderListeners = new ArrayList<>();

    public List<CountdownListener> downloadObservers = new ArrayList<>();

    public int concurrency = 1;

    public static int completedCountA;
    public OnSessionChangedListener messageListener = new SessionChangeHandler(this);

    public int activeTaskLimit = 1;
    public static final String PREF_KEY_SERVER_MAX_TASK_NUM = "pref_key_server_max_task_num";
    public static final String PREF_KEY_SERVER_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    public static final String PREF_KEY_SERVER_PARALLEL_SWITCH = "pref_key_server_parallel_switch";
    public static final String PREF_KEY_VIP_MAX_TASK_NUM = "pref_key_vip_max_task_num";

    public static final int ACTION_FREE_DISABLED = 87;
    public static final int ACTION_FREE_ENABLED = 88;
    public static final int ACTION_SYNC_ORDER_FAILED = 89;

    public static final int ACTION_MD5_FAILED = 96;
    public static final int ACTION_SERVER_LIMIT = 97;
    public static final int ACTION_TRIAL_START = 98;
    public static final int ACTION_NETWORK_LOST = 82;
    public static final int ACTION_NO_SD_CARD = 83;
    public static final int ACTION_SD_REMOVED = 84;
    public static final int ACTION_PROGRESS_ZERO = 85;
    public static final int ACTION_ERROR_SIX = 86;

    /**
     * These tags are the first argument to the download log, so each entry can be filtered by the
     * event that produced it.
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
     * One listener holds its own throttle timestamps and model, so the intervals below are tracked
     * separately for each listener instance.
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
        public DownloadModel model;
        /**
         * Starts at 0, so the first progress callback always passes its throttle check.
         */
        public long lastNotifyTime;
        public long lastActiveTime;
        public long lastSpeedTime;
        public long lastReportTime;

        static {
            initStaticParts();
        }

        /**
         * Built once when the class loads. In each signature, the colon-separated type list and
         * name list must keep the same order as the handler's parameters; for example,
         * "int:...DownloadDBInfo:java.lang.String" pairs with "taskID:dbInfo:extInfo".
         */
        public static void initStaticParts() {
            JoinPointFactory jpFactory = new JoinPointFactory("DownloaderManager.java", InnerDownloaderMessageListener.class);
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
         * Runs only for models that have download info and for rows whose deleteFlag is not 1;
         * deleteFlag must not be null. Unlike the other handlers, it does not check the task type.
         * The two MD5 values are stored in the cookie and albumId fields of the saved row.
         */
        public static final void handleDownloadMD5CheckFinish2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || dbInfo == null || dbInfo.deleteFlag.intValue() == 1) {
                return;
            }
            try {
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                downloadInfo.cookie = dbInfo.fileMd5;
                downloadInfo.albumId = dbInfo.fileMd5Cal;
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insertOrReplace(downloadInfo);
                // The flag is committed synchronously, so a reader that checks it right after this
                // call sees true.
                PrefsKeys.putBooleanCommit("download_need_refresh", true);
                MLog.Logger.info(DownloaderManager.TAG, String.format("[%1$s] fileMD5(%2$s) fileMD5Cal(%3$s)", DownloadAction.MD5_CHECK, downloadInfo.cookie, downloadInfo.albumId));
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.recordException(receiver.outer(), e);
            } finally {
                // the task is always removed from the downloader once the MD5 check is done
                DownloadManager.getInstance().downloaderDeleteTask(otherFlag);
                // The guard keeps a model that was already reset from being reset again.
                if (model.hasDownloadTask()) {
                    model.resetTask();
                }
            }
        }

        /**
         * Handles progress only for task type 10. Any exception is recorded and swallowed, so the
         * downloader's callback never fails.
         */
        public static final void handleDownloadProgress2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, String extInfo, JoinPoint joinPoint) throws Throwable {
            try {
                if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                    return;
                }
                if (DownloaderManager.isDebug) {
                    Integer num = dbInfo.reportCode;
                    if (num != null) {
                        DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                    }
                }
                // Returns before the model is updated, so a deleted task is never written back to
                // the database.
                if (dbInfo.status.intValue() == 7) {
                    Logger2.error(DownloaderManager.TAG, "handleDownloadProgress: [error] DownloadSDK return status = DELETE");
                    return;
                }
                // The delay is armed only when no earlier delay is pending and nothing is running.
                // The pending flag is set before message 98 is sent, so progress callbacks in the
                // next 5000 ms cannot queue a second one. 98 is the same value as
                // ACTION_TRIAL_START.
                if (!DownloaderManager.isNetworkDelayPending() && receiver.outer().getRunningList().size() == 0) {
                    if (NetworkUtils.isMobileAvailable() && SettingProvider.isDownloadOnlyWifi() && TextUtils.isEmpty(dbInfo.extInfo)) {
                        DownloaderManager.setNetworkDelayPending(true);
                        DownloaderManager.sendDelayed(receiver.outer(), 98, 5000L);
                    }
                }
                // The model must be refreshed before its status is read. The branch below depends
                // on the status from dbInfo, not on the previous one.
                model.updateDownloadInfo(dbInfo);
                DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                // MSG_REFRESH goes out on every progress callback, unthrottled, so observers see
                // the model updated just above even when the notification and database writes are
                // skipped.
                DownloaderManager.postMessage(receiver.outer(), DownloaderManager.MSG_REFRESH, model);
                Integer status = downloadTaskInfo.getStatus();
                if (status != null && status.intValue() == 1) {
                    // while downloading, throttle notification updates and database writes
                    long currentTimeMillis = System.currentTimeMillis();
                    // Both throttles start from timestamps of 0, so the first callback always
                    // updates the notification and the database. With a callback every 500 ms, the
                    // notification changes on every 4th callback and the row is saved on every
                    // 6th.
                    if (currentTimeMillis - receiver.lastNotifyTime >= 2000) {
                        receiver.lastNotifyTime = currentTimeMillis;
                        DownloaderManager.getInstance().getNotification(downloadTaskInfo.getVideoId()).changeProgressStatus(downloadTaskInfo.getVideoId(), downloadTaskInfo.getTmpPath(), downloadTaskInfo.getTsUrl(), downloadTaskInfo.getTotalSize(), downloadTaskInfo.getCompleteSize());
                    }
                    // Both branches return. While the status is 1, the speed report and the
                    // notification cancel below are never reached.
                    if (currentTimeMillis - receiver.lastActiveTime >= 3000) {
                        receiver.lastActiveTime = currentTimeMillis;
                        DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insertOrReplace(downloadTaskInfo);
                        return;
                    }
                    return;
                }
                // Any status other than 1 is saved on every callback without throttling. The
                // notification is cancelled and the speed is reported.
                DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insertOrReplace(downloadTaskInfo);
                if (DownloaderManager.getInstance().existNotification(downloadTaskInfo.getVideoId())) {
                    DownloaderManager.getInstance().getNotification(downloadTaskInfo.getVideoId()).cancel();
                }
                receiver.reportSpeed(downloadTaskInfo);
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.recordException(receiver.outer(), e);
            }
        }

        /**
         * There is no exception handling here, so a failure while updating or reporting reaches
         * the caller, and the click event is not sent.
         */
        public static final void handleDownloadFinish2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            if (DownloaderManager.isDebug) {
                Integer num = dbInfo.reportCode;
                if (num != null) {
                    DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                }
            }
            // The update time is set on dbInfo before it is copied, so the model and the status
            // update below both carry it.
            dbInfo.setUpdateTime(System.currentTimeMillis());
            model.updateDownloadInfo(dbInfo);
            DownloaderManager.updateModelStatus(receiver.outer(), model, dbInfo.status);
            // OP_RESUME is posted only after the model holds the finished status.
            DownloaderManager.postMessage(receiver.outer(), DownloaderManager.OP_RESUME, model);
            receiver.reportSpeed(model.getDownloadInfo());
            PrefsKeys.putBooleanCommit("download_need_refresh", true);
            DownloaderManager.MLog(DownloadAction.FINISH, "", dbInfo, "");
            // The task is removed from the downloader here only when deleteFlag is 1. A null
            // deleteFlag throws, and nothing in this method catches it.
            if (dbInfo.deleteFlag.intValue() == 1) {
                DownloadManager.getInstance().downloaderDeleteTask(otherFlag);
                model.resetTask();
            }
            // The one-argument URLEncoder.encode also escapes the '=', so vid 123 is sent as
            // "vid%3D123".
            EventClickData eventClickData = new EventClickData("oc", "6", URLEncoder.encode("vid=" + dbInfo.videoId));
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
        }

        /**
         * Order: refresh the model and status, report speed, raise the mapped action, log, then
         * remove the task and reset the model. Every path except code 9 ends with the task
         * removed.
         */
        public static final void handleDownloadError2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, int errorCode, String str, JoinPoint joinPoint) throws Throwable {
            try {
                if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                    return;
                }
                if (DownloaderManager.isDebug) {
                    Integer num = dbInfo.reportCode;
                    if (num != null) {
                        DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                    }
                }
                model.updateDownloadInfo(dbInfo);
                DownloaderManager.updateModelStatus(receiver.outer(), model, dbInfo.status);
                receiver.reportSpeed(model.getDownloadInfo());
                // Codes 2 and 8 both raise ACTION_NETWORK_LOST. Codes 1, 3 and 4 share one report
                // code. A code not listed here still goes on to the log line and the task removal
                // below.
                switch (errorCode) {
                    case 1:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_STORAGE_FULL);
                        UeecReporterUtil.reportErrorWithLob(0, "下载存储空间不足", "310104", UeecReporterUtil.downloadLob());
                        break;
                    case 2:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_NETWORK_LOST);
                        UeecReporterUtil.reportErrorWithLob(0, "无网络下载中断", "310106", UeecReporterUtil.downloadLob());
                        break;
                    case 3:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_NO_SD_CARD);
                        UeecReporterUtil.reportErrorWithLob(0, "无外置SD卡", "310104", UeecReporterUtil.downloadLob());
                        break;
                    case 4:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_SD_REMOVED);
                        UeecReporterUtil.reportErrorWithLob(0, "SD卡被移除", "310104", UeecReporterUtil.downloadLob());
                        break;
                    case 5:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_PROGRESS_ZERO);
                        UeecReporterUtil.reportErrorWithLob(0, "下载进度归零", "310107", UeecReporterUtil.downloadLob());
                        break;
                    case 6:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_ERROR_SIX);
                        break;
                    case 8:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_NETWORK_LOST);
                        break;
                    case 9:
                        // the task is kept when syncing the order fails
                        DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_SYNC_ORDER_FAILED, receiver.model);
                        DownloaderManager.MLog(DownloadAction.FREE, "", dbInfo, "SyncOrderFailed");
                        // This is the only error case that returns early. It skips the generic
                        // ERROR log, the removal from the downloader and resetTask.
                        return;
                    case 20:
                        // The result is discarded, so code 20 behaves like the default case.
                        TextUtils.isEmpty(str);
                        break;
                    case 75:
                        DownloaderManager.notifyNetworkChanged(receiver.outer(), DownloaderManager.ACTION_SERVER_LIMIT);
                        break;
                    case 301504:
                        // Falls through to the generic log below, so an MD5 failure is logged
                        // twice: once as "Md5CheckFailed" and once with its numeric code.
                        DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_MD5_FAILED, receiver.model);
                        DownloaderManager.MLog(DownloadAction.ERROR, "", dbInfo, "Md5CheckFailed");
                        break;
                    default:
                        break;
                }
                DownloaderManager.MLog(DownloadAction.ERROR, "", dbInfo, String.valueOf(errorCode));
                DownloadManager.getInstance().downloaderDeleteTask(otherFlag);
                model.resetTask();
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.recordException(receiver.outer(), e);
            }
        }

        /**
         * A slow download only updates state and logs. The task stays in the downloader.
         */
        public static final void handleDownloadSlow2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, String extInfo, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            if (DownloaderManager.isDebug) {
                Integer num = dbInfo.reportCode;
                if (num != null) {
                    DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                }
            }
            model.updateDownloadInfo(dbInfo);
            DownloaderManager.updateModelStatus(receiver.outer(), model, dbInfo.status);
            receiver.reportSpeed(model.getDownloadInfo());
            DownloaderManager.MLog(DownloadAction.SLOW, "", dbInfo, extInfo);
        }

        /**
         * Resume is only logged. The model is not updated, and nothing is posted.
         */
        public static final void handleDownloadResume2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, String s, JoinPoint joinPoint) {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            DownloaderManager.MLog(DownloadAction.RESUME, "", dbInfo, s);
        }

        /**
         * action must not be null. The free switch is reported through the listener's model field,
         * not the model argument.
         */
        public static final void handleFreeFailed2(InnerDownloaderMessageListener receiver, DownloadModel model, int otherFlag, DownloadDBInfo dbInfo, String action, JoinPoint joinPoint) throws Throwable {
            if (model == null || model.getDownloadInfo() == null || model.getTaskType() != 10 || dbInfo == null) {
                return;
            }
            if (DownloaderManager.isDebug) {
                Integer num = dbInfo.reportCode;
                if (num != null) {
                    DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_REPORT_INTEGER, num);
                }
            }
            model.updateDownloadInfo(dbInfo);
            DownloaderManager.updateModelStatus(receiver.outer(), model, dbInfo.status);
            receiver.reportSpeed(model.getDownloadInfo());
            // This dereferences action, so a null action throws NullPointerException here. By then
            // the model has already been updated and the speed reported.
            action.hashCode();
            // Only "1" and "0" post a message. Any other value is only logged.
            if (action.equals("1")) {
                DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_FREE_ENABLED, receiver.model);
            } else if (action.equals("0")) {
                DownloaderManager.postMessage(receiver.outer(), DownloaderManager.ACTION_FREE_DISABLED, receiver.model);
            }
            DownloaderManager.MLog(DownloadAction.FREE, "", dbInfo, "status:" + action);
        }
    }

}
