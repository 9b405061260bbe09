/*
 * Handles download-SDK callbacks for offline video tasks. An inner listener receives progress,
 * error, finish, MD5-check, free-sync, slow and resume events. Most handlers drop the event unless
 * the model, its DownloadInfo and the entity are non-null and the task type is 10. They then copy
 * the entity into the model's DownloadInfo and save, broadcast, post numbered messages to the
 * enclosing manager or log. Per-listener timestamps throttle broadcasts and saves and feed the
 * speed report, while the static expressEnabled and initialized flags are shared by every
 * listener.
 */
package com.cyvenor.offline;

import android.content.Intent;
import android.text.TextUtils;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NetworkTypeUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.DownloadDbManager;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.error.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.player.utils.StatsUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import com.cyvenor.ui.ImgoApplication;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloaderManager {
    public static final String TAG = "DownloaderManager";
    /**
     * Keyed by an int; no reads or writes of this map appear in the code here.
     */
    private Map<Integer, com.cyvenor.notification.ApkNotification> apkNotifications = new HashMap<>();
    private final List<DownloadModel> downloadModels = new ArrayList<>();

    /**
     * Message codes passed to the enclosing manager's sendMessage and sendEmptyMessage; some
     * handlers also post bare numbers (86, 88, 89, 97) that have no constant here.
     */
    private static final int MSG_START = 2;
    private static final int MSG_STATUS = 3;
    private static final int MSG_COMPLETE = 4;
    private static final int MSG_PAUSED = 5;
    private static final int MSG_RESUMED = 6;
    private static final int MSG_DELETED = 7;
    private static final int MSG_MEDIA_TYPE = 8;
    private static final int MSG_CACHE = 9;
    private static final int MSG_DB_FULL = 81;
    private static final int MSG_NETWORK_INTERRUPTED = 82;
    private static final int MSG_NO_SD_CARD = 83;
    private static final int MSG_PROGRESS = 84;
    private static final int MSG_ERROR = 85;
    private static final int MSG_FINISHED = 87;
    private static final int MSG_APK_PROGRESS = 96;
    private static final int UPDATE_INTERVAL_MS = 2000;

    /**
     * Preference key names, exposed as public constants; the code here never reads them.
     */
    public static final String TRY_EXPRESS_DATE_KEY = "pref_key_try_express_date";
    public static final String SERVER_PARALLEL_SWITCH_KEY = "pref_key_server_parallel_switch";
    public static final String SERVER_MAX_TASK_NUM_KEY = "pref_key_server_max_task_num";
    public static final String SERVER_EXPRESS_DOWNLOAD_SWITCH_KEY = "pref_key_server_express_download_switch";
    public static final String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    /**
     * Static switch shared by every listener: while true, each handler except resume and MD5-check
     * forwards a non-null entity.cacheInfo as MSG_CACHE before doing anything else.
     */
    public static boolean expressEnabled = false;

    /**
     * One listener keeps its own timing and size state, so throttling and speed figures are per
     * listener. The error and free-sync handlers post some messages with the downloadModel field,
     * not the model passed in.
     */
    final class InnerDownloaderMessageListener extends DownloaderMessageListener {
        /**
         * completeSize at the last speed report, the baseline for the next byte delta.
         */
        private long downloadSize;
        private DownloadModel downloadModel;
        /**
         * Time of the last database save while status is 1; starting at 0 makes the first save
         * immediate.
         */
        private long lastSaveTime;
        /**
         * Holds the time of the last UPDATE broadcast; starting at 0 makes the first broadcast
         * immediate.
         */
        private long createTime;
        /**
         * Zero means no speed baseline has been taken yet.
         */
        private long lastReportTime;

        @Override
        @WithTryCatchRuntime
        public void onDownloadResume(int status, DownloadTaskEntity entity, String desc) {
            // The callback's status argument is passed into handleDownloadResume's taskId
            // parameter, which that method never reads; the model comes from the field.
            DownloaderManager.this.logi("onDownloadResume", String.valueOf(status), entity, "");
            handleDownloadResume(downloadModel, status, entity, desc);
        }

        @WithTryCatchRuntime
        private void handleDownloadProgress(DownloadModel downloadModel, int status, DownloadTaskEntity entity, String desc) {
            try {
                if (downloadModel == null || downloadModel.getDownloadInfo() == null) {
                    return;
                }

                if (downloadModel.getTaskType() != 10) {
                    return;
                }
                if (entity == null){
                    return;
                }
                // Runs before the status-7 check, so cache info is still forwarded for a task the
                // SDK reports as deleted.
                if (expressEnabled && entity.cacheInfo != null) {
                    DownloaderManager.this.sendMessage(MSG_CACHE, entity.cacheInfo);
                }
                //判断是否是删除状态同步过来的
                if (entity.status == 7) {
                    LogUtil.error(TAG, "handleDownloadProgress: [error] DownloadSDK return status = DELETE");
                    return;
                }
                // The toast shows only while the static flag is unset, nothing is running, a
                // network is available, it is mobile and the entity has no free token; setting the
                // flag first keeps it from repeating.
                if (!initialized && DownloaderManager.this.getRunningList().size() == 0 && NetworkUtil.isNetworkAvailable()
                        && NetworkTypeUtil.isMobileNetwork() && TextUtils.isEmpty(entity.freeToken)) {
                    initialized = true;
                    ToastUtils.showRes(R.string.download_mobile_network_tips);
                }
                // Must run before the status is read, so the branch below sees the SDK's status
                // and not the stored one.
                downloadModel.updateDownloadInfo(entity);

                DownloadInfo downloadInfo = downloadModel.getDownloadInfo();

                // Posted on every callback that gets this far, with no throttling, unlike the
                // broadcasts below.
                DownloaderManager.this.sendMessage(MSG_STATUS, downloadModel);
                Integer taskStatus = downloadInfo.getStatus();
                final int downloadStatus = taskStatus == null ? 0 : taskStatus;

                // A status other than 1, including a null status read as 0, saves and
                // broadcasts PAUSE on every call. Status 1 is throttled below. Both timestamps
                // start at 0, so the first call passes both checks.
                if (downloadStatus != 1) {
                    DownloadDbManager.getInstance(ImgoApplication.getContext()).getDownloadInfoDao().update(downloadInfo);
                    Intent intent = new Intent("com.cyvenor.offline.action.PAUSE");
                    intent.putExtra("video_id", downloadInfo.getVideoId());
                    intent.setPackage(DeviceUtil.getPackageName());
                    DownloaderManager.this.sendBroadcast(intent);
                    // 上报下载速度
                    reportSpeed(downloadInfo);
                } else {
                    // Throttle example: an UPDATE at t=10000 blocks one at 11500 and lets one
                    // through at 12000. A save at 10000 blocks saves until 13000, so at 12000 only
                    // the broadcast goes out.
                    long now = System.currentTimeMillis();
                    //每两秒发一次Update
                    if (now - createTime >= 2000) {
                        createTime = now;
                        Intent intent = new Intent("com.cyvenor.offline.action.UPDATE");
                        intent.putExtra("video_id", downloadInfo.getVideoId());
                        intent.putExtra("video_name", downloadInfo.getVideoName());
                        intent.putExtra("complete_size", downloadInfo.getCompleteSize());
                        intent.putExtra("total_size", downloadInfo.getTotalSize());
                        intent.putExtra("video_data_type", downloadInfo.getDataType());
                        intent.putExtra("video_data_seriesid", downloadInfo.getSeriesId());
                        intent.putExtra("video_data_playPriority", downloadInfo.getPlayPriority());
                        intent.putExtra("video_image", downloadInfo.getImage());
                        intent.setPackage(DeviceUtil.getPackageName());
                        DownloaderManager.this.sendBroadcast(intent);
                    }
                    //每3秒保存到数据库
                    if (now - lastSaveTime >= 3000) {
                        lastSaveTime = now;
                        DownloadDbManager.getInstance(ImgoApplication.getContext()).getDownloadInfoDao().update(downloadInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.this.logException(e);
            }
        }

        @WithTryCatchRuntime
        private void handleDownloadError(DownloadModel downloadModel, int taskId, DownloadTaskEntity entity, int errorCode, String errorDesc) {
            try {
                if (downloadModel == null || downloadModel.getDownloadInfo() == null) {
                    return;
                }

                if (downloadModel.getTaskType() != 10) {
                    return;
                }
                if (entity == null){
                    return;
                }
                if (expressEnabled && entity.cacheInfo != null) {
                    DownloaderManager.this.sendMessage(MSG_CACHE, entity.cacheInfo);
                }
                downloadModel.updateDownloadInfo(entity);
                DownloaderManager.this.updateStatus(downloadModel, entity.status);
                reportSpeed(downloadModel.getDownloadInfo());

                switch (errorCode) {
                    case 1:
                        DownloaderManager.this.sendEmptyMessage(MSG_DB_FULL);
                        ErrorReporter.report("下载存储空间不足", "310104", ErrorReporter.getExtraInfo());
                        break;
                    case 2:
                        DownloaderManager.this.sendEmptyMessage(MSG_NETWORK_INTERRUPTED);
                        ErrorReporter.report("无网络下载中断", "310106", ErrorReporter.getExtraInfo());
                        break;
                    case 8:
                        DownloaderManager.this.sendEmptyMessage(MSG_NETWORK_INTERRUPTED);
                        break;
                    case 3:
                        DownloaderManager.this.sendEmptyMessage(MSG_NO_SD_CARD);
                        ErrorReporter.report("无外置SD卡", "310104", ErrorReporter.getExtraInfo());
                        break;
                    case 4:
                        DownloaderManager.this.sendEmptyMessage(MSG_PROGRESS);
                        ErrorReporter.report("SD卡被移除", "310104", ErrorReporter.getExtraInfo());
                        break;
                    case 5:
                        DownloaderManager.this.sendEmptyMessage(MSG_ERROR);
                        ErrorReporter.report("下载进度归零", "310107", ErrorReporter.getExtraInfo());
                        break;
                    case 6:
                        DownloaderManager.this.sendEmptyMessage(86);
                        break;
                    case 20:
                        if (!TextUtils.isEmpty(errorDesc)) {
                            ToastUtils.showText(errorDesc);
                        }
                        break;
                    case 301504:
                        // Posts the listener's downloadModel field, which may differ from the
                        // model parameter.
                        DownloaderManager.this.sendMessage(MSG_APK_PROGRESS, this.downloadModel);
                        DownloaderManager.MLog(EventNames.ERROR, "", entity, "Md5CheckFailed");
                        break;
                    case 75:
                        DownloaderManager.this.sendEmptyMessage(97);
                        break;
                    // Code 9 returns straight away, so the generic error log, the SDK task
                    // deletion and resetTask are all skipped and the task stays in place.
                    case 9:
                        this.outer().sendMessage(89, this.downloadModel);
                        DownloaderManager.MLog(EventNames.FREE, "", entity, "SyncOrderFailed");
                        return;
                    default:
                        break;
                }
                // Runs for every code except 9, including codes the switch does not list.
                DownloaderManager.MLog(EventNames.ERROR, "", entity, String.valueOf(errorCode));
                //需要先删除原来的任务，而不是直接停止
                DownloadManager.getInstance().downloaderDeleteTask(taskId);
                downloadModel.resetTask();
            } catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.this.logException(e);
            }
        }

        @WithTryCatchRuntime
        private void handleDownloadFinish(DownloadModel downloadModel, int taskId, DownloadTaskEntity entity) {
            if (downloadModel == null || downloadModel.getDownloadInfo() == null) {
                return;
            }

            if (downloadModel.getTaskType() != 10) {
                return;
            }
            if (entity == null){
                return;
            }
            if (expressEnabled && entity.cacheInfo != null) {
                DownloaderManager.this.sendMessage(MSG_CACHE, entity.cacheInfo);
            }
            long currentTime = System.currentTimeMillis();
            entity.setFinishTime(currentTime);
            downloadModel.updateDownloadInfo(entity);
            DownloaderManager.this.updateStatus(downloadModel, entity.status);

            DownloaderManager.this.sendMessage(MSG_COMPLETE, downloadModel);
            //计算最后一次下载速度，完整上报一次
            reportSpeed(downloadModel.getDownloadInfo());
            //标记下载列表需要刷新
            PrefUtils.putBoolean("download_need_refresh", true);
            DownloaderManager.MLog(EventNames.FINISH, "", entity, "");

            // With playFlag 1 the SDK task is deleted here. Otherwise it stays until
            // handleDownloadMD5CheckFinish, which only acts when playFlag is not 1, deletes it in
            // its finally block.
            if (entity.playFlag == 1) {
                DownloadManager.getInstance().downloaderDeleteTask(taskId);
                downloadModel.resetTask();
            }
            // The click payload is "vid=" plus the video id, URL-encoded; a video id of 123 gives
            // vid%3D123.
            String ubiInfo = "vid=" + entity.videoId;
            EventClickData eventClickData = new EventClickData("oc", "6", URLEncoder.encode(ubiInfo));
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);
        }

        @WithTryCatchRuntime
        private void handleDownloadMD5CheckFinish(DownloadModel downloadModel, int taskId, DownloadTaskEntity entity) {
            if (downloadModel == null || downloadModel.getDownloadInfo() == null) {
                return;
            }
            // These early returns come before the try, so the finally block does not run for them
            // and the SDK task is not deleted here.
            if (entity == null || entity.playFlag == 1) return;
            // 记录下缓存文件计算出来的MD5值
            try{
                DownloadInfo downloadInfo = downloadModel.getDownloadInfo();
                downloadInfo.fileMd5 = entity.fileMd5;
                downloadInfo.fileMd5Cal = entity.fileMd5Cal;
                DownloadDbManager.getInstance(ImgoApplication.getContext()).getDownloadInfoDao().update(downloadInfo);
                // MD5校验结束，标记下载列表需要刷新
                PrefUtils.putBoolean("download_need_refresh", true);
                MLog.logger.info(TAG, String.format("[%1$s] fileMD5(%2$s) fileMD5Cal(%3$s)", EventNames.MD5_CHECK, downloadInfo.fileMd5, downloadInfo.fileMd5Cal));
            }catch (Exception e) {
                e.printStackTrace();
                DownloaderManager.this.logException(e);
            }finally {
                // Runs whether or not the save threw, so the SDK task is always removed once the
                // MD5 values are handled; resetTask runs only if the model still holds a task.
                DownloadManager.getInstance().downloaderDeleteTask(taskId);
                if (downloadModel.hasDownloadTask()) {
                    downloadModel.resetTask();
                }
            }
        }

        @WithTryCatchRuntime
        private void handleFreeFailed(DownloadModel downloadModel, int taskId, DownloadTaskEntity entity, String status) {
            if (downloadModel == null || downloadModel.getDownloadInfo() == null || downloadModel.getTaskType() != 10){
                return;
            }
            if (entity == null){
                return;
            }
            if (expressEnabled && entity.cacheInfo != null) {
                DownloaderManager.this.sendMessage(MSG_CACHE, entity.cacheInfo);
            }
            downloadModel.updateDownloadInfo(entity);
            DownloaderManager.this.updateStatus(downloadModel, entity.status);
            reportSpeed(downloadModel.getDownloadInfo());
            switch (status) {
                case "0":
                    DownloaderManager.this.sendMessage(MSG_FINISHED, this.downloadModel);
                    break;
                case "1":
                    DownloaderManager.this.sendMessage(88, this.downloadModel);
                    break;
                default:
                    break;
            }
            DownloaderManager.MLog(EventNames.FREE, "", entity, "status:" + status);
        }

        @WithTryCatchRuntime
        private void handleDownloadSlow(DownloadModel downloadModel, int taskId, DownloadTaskEntity entity, String message){
            if (downloadModel == null || downloadModel.getDownloadInfo() == null || downloadModel.getTaskType() != 10) {
                return;
            }
            if (entity == null){
                return;
            }
            if (expressEnabled && entity.cacheInfo != null) {
                DownloaderManager.this.sendMessage(MSG_CACHE, entity.cacheInfo);
            }
            downloadModel.updateDownloadInfo(entity);
            DownloaderManager.this.updateStatus(downloadModel, entity.status);
            reportSpeed(downloadModel.getDownloadInfo());
            DownloaderManager.MLog(EventNames.SLOW, "", entity, message);
        }

        @WithTryCatchRuntime
        private void handleDownloadResume(DownloadModel downloadModel, int taskId, DownloadTaskEntity entity, String message) {
            if (downloadModel == null || downloadModel.getDownloadInfo() == null || downloadModel.getTaskType() != 10) {
                return;
            }
            if (entity == null) {
                return;
            }

            DownloaderManager.MLog(EventNames.RESUME, "", entity, message);
        }

        @WithTryCatchRuntime
        private void reportSpeed(DownloadInfo downloadInfo) {
            if (downloadInfo == null) {
                return;
            }
            // Speed is bytes per millisecond scaled to KB/s: 512000 bytes over 2000 ms gives
            // 512000*1000/(2000*1024) = 250. The first call only sets the baselines.
            long size = downloadInfo.completeSize - downloadSize;
            long now = System.currentTimeMillis();
            if (lastReportTime == 0) {
                lastReportTime = now;
                downloadSize = downloadInfo.completeSize;
                return;
            }
            long time = now - lastReportTime;

            // The baseline moves only when bytes grew over a positive interval, so a stalled span
            // folds into the next report. For example, no growth for 2000 ms and then 512000 bytes
            // by 4000 ms gives 512000*1000/(4000*1024) = 125. A smaller completeSize also leaves
            // the old baseline in place.
            if (size > 0 && time > 0) {
                int speed = Math.round(size * 1000.0F / (time * 1024L));
                StatsUtils.reporter.report("Download-Speed", speed);
                lastReportTime = now;
                downloadSize = downloadInfo.completeSize;
            }
        }

        /**
         * Returns the enclosing manager; the error-code 9 branch posts through it, which is the
         * same as using DownloaderManager.this.
         */
        private DownloaderManager outer() {
            return DownloaderManager.this;
        }
    }
    /**
     * Plain holder whose defaults are enabled set to true and status set to -1.
     */
    class TaskState {
        public boolean enabled = true;
        public int status = -1;
        public com.cyvenor.mgdownloader.dao3.DownloadTaskRecord task;
        public int count;
        public String appName;
    }
    public static int activeTaskCount = 0;
    /**
     * Static, so it is shared by every listener; once set by the mobile-network toast, nothing in
     * this class clears it.
     */
    private static boolean initialized = false;
    /**
     * Event tags passed as the first argument to the MLog helper and embedded in the MD5 log line.
     */
    public static final class EventNames {
        // 下载操作
        public static final String OPERATION = "Download-Operation";
        // 下载进度
        public static final String PROGRESS = "Download-Progress";
        // 下载错误
        public static final String ERROR = "Download-Error";
        // 下载完成
        public static final String FINISH = "Download-Finish";
        // MD5值检验
        public static final String MD5_CHECK = "Download-MD5-Check";
        // Free同步状态
        public static final String FREE = "Download-Free";
        // 下载速度慢
        public static final String SLOW = "Download-Slow";
        /**
         * Tag for the resume callbacks logged by handleDownloadResume.
         */
        public static final String RESUME = "Download-Resume";
        // 下载缓存清除
        public static final String REMOVE_CACHE = "Download-Remove-Cache";
        // 下载任务的流类型被改变
        public static final String MEDIATYPE_CHANGED = "Download-MediaType-Changed";
        // 启动离线播放
        public static final String OFFLINE_PLAY = "Offline-Play";
        // 启动离线播放失败
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        // 检查视频是否可用于离线播放
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }
    /**
     * Mutable int box, so a count can be changed through a shared reference.
     */
    public static final class Counter {
        public int value;
    }
}
