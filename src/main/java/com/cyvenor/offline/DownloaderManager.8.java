/*
 * Central offline-download manager: it holds process-wide download settings and counters as static
 * fields, names the statistic events and internal message codes, and supplies a per-model listener
 * that turns downloader callbacks into handling, logging and reporting. Each
 * InnerDownloaderMessageListener is bound to one DownloadModel when it is created, and it passes
 * that model, the task id and the task entity to the matching handler method of the enclosing
 * DownloaderManager. The error callbacks also send an error report and a failure statistic after
 * the handler runs, while start and completion send their own statistic events.
 */
package com.cyvenor.offline;

import com.rallerel.imgo.log.MLog;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.player.utils.StatUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import com.cyvenor.mgdownloader.dao3.TaskRecord;

public class DownloaderManager {

    public static final String TAG = "DownloaderManager";

    /**
     * Preference keys for the trial date and the server-sent parallel, task-limit, express-switch
     * and trial-length settings; readers and writers must use these exact strings.
     */
    public static final String TRY_EXPRESS_DATE_KEY = "pref_key_try_express_date";
    public static final  String SERVER_PARALLEL_SWITCH_KEY = "pref_key_server_parallel_switch";
    public static final  String SERVER_MAX_TASK_NUM_KEY = "pref_key_server_max_task_num";
    public static final  String SERVER_EXPRESS_DOWNLOAD_SWITCH_KEY = "pref_key_server_express_download_switch";
    public static final  String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";

    /**
     * Static, so these values are shared by every caller in the process; none are volatile or
     * synchronized here, so cross-thread visibility depends on how callers order their access.
     */
    public static int   expressSwitch;         //极速下载开关
    public static int   activeCount;             //激活数量
    public static boolean expressEnabled;         //是否有资格极速下载
    public static int   expressTrialSecond;   //极速下载试用时长(s)
    public static boolean parallelEnabled;        //是否并发开关 true并发
    /**
     * Volatile, so a reference written by one thread is visible to the others; it starts as null.
     */
    private static volatile DownloaderManager instance=null;
    public static int activeTaskCount;          //下载中的数量
    public static int failedTaskCount;          //下载失败的数量

    /**
     * Event names used as the first argument of logging and statistics calls, so a log or metric
     * can be matched back to its callback.
     */
    public static final class EventNames {
        public static final String OPERATION = "Download-Operation";
        public static final String PROGRESS = "Download-Progress";
        public static final String ERROR = "Download-Error";
        /**
         * 下载完成
         */
        public static final String FINISH = "Download-Finish";

        public static final String MD5_CHECK = "Download-MD5-Check";

        public static final String FREE = "Download-Free";

        public static final String SLOW = "Download-Slow";

        public static final String RESUME = "Download-Resume";
        /**
         * 删除的缓存
         */
        public static final String REMOVE_CACHE = "Download-Remove-Cache";
        public static final String MEDIATYPE_CHANGED = "Download-MediaType-Changed";

        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }
    /**
     * Codes 1 to 9 are consecutive and distinct; MSG_DB_FULL uses 81, outside that run, so it
     * cannot collide with them.
     */
    private static final int MSG_ACTIVATE = 1;      //激活
    private static final int MSG_WAITING = 2;       //等待
    private static final int MSG_STATUS = 3;

    private static final int MSG_COMPLETE = 4;      //完成
    private static final int MSG_PAUSED = 5;        //暂停
    private static final int MSG_RESUMED = 6;       //重新开始
    private static final int MSG_DELETED = 7;
    private static final int MSG_MEDIA_TYPE = 8;    //下载媒体类型变更
    private static final int MSG_CACHE = 9;         // 缓存

    private static final int MSG_DB_FULL = 81;

    /**
     * Mutable int holder that lets a callee change a count the caller still holds, which a plain
     * int passed by value cannot do.
     */
    public static final class Counter {
        public int value;
    }

    /**
     * Non-static inner class, so each instance belongs to one DownloaderManager; status starts at
     * -1 and enabled at true until a caller sets them.
     */
    class TaskState {
        public TaskRecord task;
        public String appName;

        public int count;
        public boolean enabled = true;
        public int status = -1;
    }


    /**
     * Final, with a private constructor, so only DownloaderManager code can create it; each
     * callback forwards to a handler together with the model captured at construction.
     */
    final class InnerDownloaderMessageListener
            extends DownloaderMessageListener
    {
        private DownloadModel downloadModel;
        private long createTime;
        private long lastSaveTime;
        private long lastReportTime;                // 上次上报的时间
        private long downloadSize;

        /**
         * Both timestamps start equal to createTime. downloadSize takes the model's current
         * downloadedSize, and stays 0 when the model or its download info is null.
         */
        private InnerDownloaderMessageListener(DownloadModel model) {
            this.downloadModel = model;
            this.createTime = System.currentTimeMillis();
            this.lastSaveTime = this.lastReportTime = this.createTime;
            if (this.downloadModel != null && this.downloadModel.getDownloadInfo() != null) {
                this.downloadSize = this.downloadModel.getDownloadInfo().downloadedSize;
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onDownloadRequest(final int taskID, final DownloadTaskEntity dbInfo, String res) {
            // Only a res of exactly "10" sends the start event; any other value, including null,
            // sends nothing, because equals is called on the literal.
            if ("10".equals(res)) {
                StatUtils.Event.send("DOWNLOAD", "start");
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onDownloadProgress(final int taskID, final DownloadTaskEntity dbInfo, String res) {
            DownloaderManager.this.logi("onDownloadProgress", String.valueOf(taskID), dbInfo, "");
            handleDownloadProgress(this.downloadModel, taskID, dbInfo, res);
        }

        @Override
        @WithTryCatchRuntime
        public void onDownloadError(final int taskID, final DownloadTaskEntity dbInfo, final int errorCode, String res)  {
            DownloaderManager.this.logi("onDownloadError", String.valueOf(taskID), dbInfo, String.valueOf(errorCode));
            handleDownloadError(this.downloadModel, taskID, dbInfo, errorCode, res);
            // Runs after the handler, so the report goes out once local handling is done; the
            // params carry the error code and res.
            ErrorReporter.report("下载失败 taskID:" + taskID, "310101",
                    ErrorReporter.buildParams(String.valueOf(errorCode), res));

            // Uses the same "fail" event as onFreeFailed, so both kinds of failure are counted
            // together, while the metric keeps them apart by error code.
            StatUtils.Event.send("DOWNLOAD", "fail");
            StatUtils.Metric.report("Download-Fail", String.valueOf(errorCode));
        }

        @Override
        @WithTryCatchRuntime
        public void onDownloadFinish(final int taskID, final DownloadTaskEntity dbInfo) {
            DownloaderManager.this.logi("onDownloadFinish", String.valueOf(taskID), dbInfo, "");
            handleDownloadFinish(this.downloadModel, taskID, dbInfo);

            StatUtils.Event.send("DOWNLOAD", "complete");
        }

        @Override
        @WithTryCatchRuntime
        public void onDownloadMD5CheckFinish(final int taskID, final DownloadTaskEntity dbInfo) {
            DownloaderManager.this.logi("onDownloadMD5CheckFinish", String.valueOf(taskID), dbInfo, "");
            handleDownloadMD5CheckFinish(this.downloadModel, taskID, dbInfo);
        }

        @Override
        @WithTryCatchRuntime
        public void onPlayError(final int taskID, final DownloadTaskEntity dbInfo) {

            // This literal is the same string as EventNames.OFFLINE_PLAY_ERROR.
            MLog("Offline-Play-Error", "", dbInfo, "taskID: " + taskID);

            ErrorReporter.report("离线播放onPlayError taskID:" + taskID, "310102",
                    ErrorReporter.defaultParams());
        }

        @Override
        @WithTryCatchRuntime
        public void onRemove(final int taskID, final DownloadTaskEntity dbInfo) {
            MLog(EventNames.REMOVE_CACHE, "", dbInfo, "taskID: " + taskID);
        }

        @Override
        @WithTryCatchRuntime
        public void onReportThreeSuccess(int taskId, DownloadTaskEntity downloadTaskEntity) {
            // downloadTaskEntity is dereferenced directly here and in onReportThreeFailed, so it
            // must be non-null.
            MLog.ErrorLog.log(TAG, "onReportThreeSuccess: " + ",name :" + downloadTaskEntity.name);
        }

        @Override
        @WithTryCatchRuntime
        public void onReportThreeFailed(int taskId, DownloadTaskEntity downloadTaskEntity,int errorCode) {
            MLog.ErrorLog.log(TAG, "onReportThreeFailed:  "  + ",name :" + downloadTaskEntity.name + " ,errorCode :" + errorCode);
        }

        @Override
        @WithTryCatchRuntime
        public void onFreeFailed(int taskID, DownloadTaskEntity dbInfo, String status, String message) {
            DownloaderManager.this.logi("onFreeFailed", String.valueOf(taskID), dbInfo, status);
            // Handles the failure first, then sends the shared fail event and the metric.
            handleFreeFailed(this.downloadModel, taskID, dbInfo, status);
            StatUtils.Event.send("DOWNLOAD", "fail");
            // free-traffic failures are reported with the fixed code 10
            StatUtils.Metric.report("Download-Fail", String.valueOf(10));
        }

        @Override
        @WithTryCatchRuntime
        public void onDownloadSlow(int taskID, DownloadTaskEntity dbInfo, String ip) {
            // The ip is not logged here; it is passed on only to handleDownloadSlow.
            DownloaderManager.this.logi("onDownloadSlow", String.valueOf(taskID), dbInfo, "");
            handleDownloadSlow(this.downloadModel, taskID, dbInfo, ip);
        }
    }
}
