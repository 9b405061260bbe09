package com.rallerel.oversea.offline.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import com.rallerel.imgo.log.MLog;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.offline.notification.DownloadNotification;
import com.rallerel.oversea.report.ReportEvents;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import sessionapi.OnSessionChangedListener;
import app.network.DownloadEngine;
import app.util7.NetworkUtil;
import rz.DownloadTask;
import app.data2.DownloadTaskInfo;

public class DownloaderManager {
    public static boolean isDebug;
    public static final String TAG = "DownloaderManager";
    /**
     * volatile, so a thread that reads a non-null instance also sees the fields it wrote.
     */
    public static volatile DownloaderManager instance;
    public static final int ACTION_START = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_STOP = 3;
    public static final int ACTION_DELETE = 4;
    public static final int ACTION_CANCEL = 9;
    public static final int MSG_REFRESH = 81;
    public static final int MSG_UPDATE_NOTIFICATION = 82;
    public static final int MSG_DOWNLOAD_FINISH = 83;
    public static final int MSG_DOWNLOAD_ERROR = 84;
    public static final int MSG_NETWORK_CHANGED = 85;
    public static final int MSG_STORAGE_CHANGED = 86;
    public static final int MSG_CHECK_ACTIVE = 87;
    public Context context;
    public InnerHandler handler;
    public BroadcastReceiver receiver;
    public DownloadEngine downloadEngine;
    /**
     * Read once when the manager is built; it is not refreshed here.
     */
    public boolean notOnWifi = !NetworkUtil.isWifi();
    public Map<Integer, DownloadNotification> notifications = new HashMap<>();
    /**
     * The field is final, so the list reference never changes; only its contents do.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();
    public List<DownloadStateListener> listeners = new ArrayList<>();
    public int concurrency = 1;
    public int maxActiveTasks = 1;
    public OnSessionChangedListener sessionChangedListener = new DownloaderSessionListener(this);

    /**
     * One listener per DownloadModel. The callbacks' DownloadTask parameter shadows the model
     * field, so this.model is used to reach the DownloadModel.
     */
    public final class InnerDownloaderMessageListener extends NoOpDownloadListener {
        public DownloadModel model;
        public long lastReportTime;//上一次上报大小
        public long lastNotifyTime;
        public long lastSpeedTime;//上一次速度计算时间
        public long lastActiveTime;

        public InnerDownloaderMessageListener(DownloadModel model) {
            this.model = model;
            // All timestamps start at construction, so the first speed sample is measured from
            // when this listener was created.
            lastSpeedTime = lastActiveTime = lastNotifyTime = System.currentTimeMillis();
            if(model != null){
                if(model.getDownloadInfo() != null){
                    lastReportTime = (model.getDownloadDBInfo().g == null ? 0 : model.getDownloadInfo().g);
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadError(int action, DownloadTask model, int errorType, String errorDesc) {
            logInfo(DownloaderManager.this, "onDownloadError", String.valueOf(action), model, String.valueOf(errorType));
            handleDownloadError(this.model, action, model, errorType, errorDesc);
            // Error type 9 is logged and passed to the handler but is never counted in the failure
            // reports.
            if (errorType != 9) {
                UeecReporterUtil.reportErrorWithLob(0, "下载失败 taskID:" + String.valueOf(action), "310101", UeecReporterUtil.downloadLobWithMsg(String.valueOf(errorType), errorDesc));
                ReportEvents.DownloadReport.report("DOWNLOAD", "fail");
                ReportEvents.DownloadFailReport.report("Download-Fail", String.valueOf(errorType));
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadFinish(int action, final DownloadTask model) {
            logInfo(DownloaderManager.this, "onDownloadFinish", String.valueOf(action), model, "");
            handleDownloadFinish(this.model, action, model);
            ReportEvents.DownloadReport.report("DOWNLOAD", "complete");
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadMD5CheckFinish(int action, DownloadTask model) {
            logInfo(DownloaderManager.this, "onDownloadMD5CheckFinish", String.valueOf(action), model, "");
            handleDownloadMD5CheckFinish(this.model, action, model);
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadProgress(int action, DownloadTask model, String info) {
            logInfo(DownloaderManager.this, "onDownloadProgress", String.valueOf(action), model, "");
            handleDownloadProgress(this.model, action, model, info);
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadRequest(int action, DownloadTask model, String url) {
            // The start event is reported only when this argument equals "10"; any other value is
            // ignored.
            if ("10".equals(url)) {
                ReportEvents.DownloadReport.report("DOWNLOAD", "start");
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadResume(int action, DownloadTask model, String info) {
            logInfo(DownloaderManager.this, "onDownloadResume", String.valueOf(action), model, "");
            handleDownloadResume(this.model, action, model, info);
        }

        @WithTryCatchRuntime
        @Override
        public void onDownloadSlow(int action, DownloadTask model, String info) {
            logInfo(DownloaderManager.this, "onDownloadSlow", String.valueOf(action), model, "");
            handleDownloadSlow(this.model, action, model, info);
        }

        @WithTryCatchRuntime
        @Override
        public void onFreeFailed(int action, DownloadTask model, String type, String reason) {
            logInfo(DownloaderManager.this, "onFreeFailed", String.valueOf(action), model, type);
            handleFreeFailed(this.model, action, model, type);
            ReportEvents.DownloadReport.report("DOWNLOAD", "fail");
            // A free-flow failure is reported as a download failure with the fixed fail code 10.
            ReportEvents.DownloadFailReport.report("Download-Fail", String.valueOf(10));
        }

        @WithTryCatchRuntime
        @Override
        public void onPlayError(int action, DownloadTask model) {
            MLog(DownloadAction.OFFLINE_PLAY_ERROR, "", model, "taskID: " + String.valueOf(action));
            UeecReporterUtil.reportErrorWithLob(0, "离线播放onPlayError taskID:" + String.valueOf(action),
                    "310102", UeecReporterUtil.downloadLob());
        }

        @WithTryCatchRuntime
        @Override
        public void onRemove(int action, DownloadTask model) {
            MLog(DownloadAction.REMOVE_CACHE, "", model, "taskID: " + String.valueOf(action));
        }

        @WithTryCatchRuntime
        @Override
        public void onReportThreeFailed(int action, DownloadTask model, int errorCode) {
            MLog.Logger.log(TAG, "onReportThreeFailed:  ,name :" + model.title + " ,errorCode :" + errorCode);
        }

        @WithTryCatchRuntime
        @Override
        public void onReportThreeSuccess(int action, DownloadTask model) {
            MLog.Logger.log(TAG, "onReportThreeSuccess: ,name :" + model.title);
        }

        @WithTryCatchRuntime
        private void reportSpeed(DownloadTaskInfo info) {
            if (info == null) {
                return;
            }

            // lastReportTime holds a byte count, not a time: it is the completed size at the last
            // report. Bytes times 1000 over milliseconds gives bytes per second, and dividing by
            // 1024 gives KB/s. For example, 2048 bytes over 1000 ms rounds to 2.
            long completedDiff = info.completeSize - lastReportTime;
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastSpeedTime;
            // Skip when no new bytes arrived or the clock has not moved forward, so the division
            // below never sees a zero interval and never reports a negative speed.
            if (completedDiff <= 0 || timeDiff <= 0) {
                return;
            }

            // 单位转换
            ReportEvents.DownloadSpeedReport.report("Download-Speed", Math.round(completedDiff * 1000.0F / (timeDiff * 1024L)));
            // Both baselines move only after a report is sent, so a skipped call folds its bytes
            // and time into the next interval.
            lastSpeedTime = currentTime;
            lastReportTime = info.completeSize;
        }

        @WithTryCatchRuntime
        private void handleDownloadError(DownloadModel model, int action, DownloadTask model2, int errorCode, String errorMessage) {
        }

        @WithTryCatchRuntime
        private void handleDownloadFinish(DownloadModel model, int action, DownloadTask model2) {
        }

        @WithTryCatchRuntime
        private void handleDownloadMD5CheckFinish(DownloadModel model, int action, DownloadTask model2) {
        }

        @WithTryCatchRuntime
        private void handleDownloadProgress(DownloadModel model, int action, DownloadTask model2, String info) {
        }

        @WithTryCatchRuntime
        private void handleDownloadResume(DownloadModel model, int action, DownloadTask model2, String info) {
        }

        @WithTryCatchRuntime
        private void handleDownloadSlow(DownloadModel model, int action, DownloadTask model2, String info) {
        }

        @WithTryCatchRuntime
        private void handleFreeFailed(DownloadModel model, int action, DownloadTask model2, String errorDesc) {
        }
    }

    /**
     * Tag strings passed as the first argument of the MLog calls, such as OFFLINE_PLAY_ERROR and
     * REMOVE_CACHE.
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
     * A mutable int box that lets a caller read back a value set elsewhere.
     */
    public static final class ProgressHolder {
        public int value;
    }
}
