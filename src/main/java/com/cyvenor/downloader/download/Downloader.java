/*
 * Runs one video download task from URL lookup to a finished file and reports every state change
 * through a DownloadListener2. startTask sends a first-layer request through httpClient. Its
 * reply, or an error marker, reaches InnerDownloadThread. That thread tries each domain through
 * getDownloadRealUrl to get the real URL, asks for a free-traffic URL, then either streams an mp4
 * with ranged HTTP into a RandomAccessFile or drives DownloadHlsManager; tasks with useNewSdk and
 * media type 1 go to EasyDownloadManager instead. The task copy held in `task` is shared state:
 * its status is written by the caller, by the worker thread and by engine callbacks, and loops
 * stop as soon as it leaves STATUS_DOWNLOADING. The ReentrantLock keeps a second worker from
 * starting while one holds it.
 */
package com.cyvenor.downloader.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.cdn.CdnAuth;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.downloader.net.entity.DownloadData;
import com.cyvenor.downloader.net.entity.VideoDownloadUrlEntity;
import com.cyvenor.downloader.p2p.mg.DownloadHlsManager;
import com.cyvenor.easydatasource.EasyDownloadManager;
import com.cyvenor.easydatasource.download.DownloadBackInfo;
import com.cyvenor.easydatasource.download.DownloadInfo;
import com.cyvenor.easydatasource.download.IDownloadMessageListener;
import com.cyvenor.irouting.okhttp.HttpDnsConnection;
import com.cyvenor.httpdns.okhttp.HttpDnsException;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;

import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.StorageUtils;
import app.util7.TimeUtil;
import download.dir.DownloadDirManager2;
import task.DownloadTask;
import app.download6.DownloadLog;
import app.download6.DownloadUtils;
import app.download6.FileMd5;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import json.JsonUtils;
import app.p2p.P2pManager2;
import stats.StatsReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * Each instance owns one task id and one mutable DownloadTask, so one Downloader is created per
 * queued download and reused across pause and resume through startTask.
 */
public class Downloader {
    /**
     * Used only as the Logger2 tag. startTask writes the same suffix into the task through a
     * separate literal, so the two must be changed together.
     */
    public static final String TAG = "DownloadSDK_10.1.6_1_oversea";

    public Context context;
    public DownloadTask task;

    /**
     * Starts at -1 and is set by the constructor or setTaskId. downloadFileHls replaces it with
     * the id returned by createDownloadTask, so later logs and callbacks use the HLS engine's id.
     */
    public int taskId = -1;
    public Handler mainHandler;
    /**
     * Mode 11 is offline play. startTask only prepares or logs playback and returns 0, and
     * setNetworkStatus records the new network state but does nothing else.
     */
    public int mode = -1;

    /**
     * HTTP request
     */
    public StatsReporter recordStore;
    /**
     * Sends the first-layer request in startTask with both timeouts set to TIMEOUT_MS. Its
     * callbacks expose getTraceObject for the final URL and response details used in reports.
     */
    public HttpClient httpClient;
    /**
     * Runs the first-layer HTTP call on the SDK executor from ThreadManager, so startTask returns
     * before the response arrives.
     */
    public CollectCallExecutor taskRunner;

    /**
     * Set through setCallback before starting. The EasyDownloadManager listener and several
     * failure branches call it without a null check, while updateStatus and most other paths skip
     * notifications when it is null.
     */
    public DownloadListener2 callback;
    /**
     * Has two readers. resolveExInfo parses it as JSON for switchCDN, and the new-SDK branch of
     * startTask parses any non-empty value as an integer for DownloadInfo.extra.
     */
    public String extra = "";

    /**
     * Has the form "VD_" + device id + "_" + formatted request time. Every report built by the
     * report methods starts with "tid=" and this value, so it is null in reports made before
     * startTask has run.
     */
    public String traceId; /** trace id, generated on the first layer request and used in reports **/
    /**
     * When 1, doDownload appends the failed host list as svrip on every domain attempt, not only
     * on retries. The value comes from resolveExInfo and stays at its last value if the JSON is
     * malformed.
     */
    public int switchCdn = 0;
    /**
     * Remembers which branch of isNetworkAllowed logged last (1 to 6). The stream loops call that
     * method on every read, and this keeps each state from logging more than once until it
     * changes.
     */
    public int networkLogState = 0;

    /**
     * Counts how many times doDownload restarted the task through startTask after a second-layer
     * error code 620 to 629. On the fourth such reply it gives up with FAILE_TYPE_3 and resets to
     * 0.
     */
    public int secondLayerTryTimes = 0;
    /**
     * Incremented only when startTask finds the lock held and the status is STATUS_BLOCK_RESTART
     * (11). It is read back through getRestartCount and never reset here.
     */
    public int restartCount = 0;
    /**
     * Acquired by doDownload on the worker thread and released by unlock on every exit of that
     * attempt. startTask and run check isLocked so that a second worker does not download the same
     * task while one is active.
     */
    public ReentrantLock lock = new ReentrantLock();
    /**
     * Set true once a stream or HLS loop begins and reset by run. A retry through doDownload on
     * the same thread therefore reports isOrder 3 instead of 2 or 0.
     */
    public boolean downloading;
    /**
     * Makes sendCdn3Error send at most once per doDownload call; doDownload clears it at the start
     * of each attempt. The stream catch blocks read it to pick "99.2000" over "33.2000" and to
     * send through reportDownloadError once the one-shot report is spent.
     */
    public boolean cdn3Reported = false;

    /**
     * Takes DownloadManager's value when constructed and is then changed only by setNetworkStatus.
     * Per the branches there, 0 is mobile, 1 is Wi-Fi and 2 is off; isNetworkAllowed treats 2 as a
     * hard no-network.
     */
    public int networkStatus = DownloadManager.getInstance().networkStatus;

    /**
     * RUN-TIME
     */
    public InnerDownloadThread downloadThread;

    /**
     * The highest domain index tried, so at most six domains are tried. With ten domains indexes 0
     * to 5 are used; with three, indexes 0 to 2.
     */
    public static final int MAX_DOMAIN_INDEX = 5;
    /**
     * Used as both connect and read timeout for the first-layer client, the second-layer
     * connection and every file connection built by initConnection.
     */
    public static final int TIMEOUT_MS = 30000;

    /**
     * TASK CONSTANT
     */
    public static final int STATUS_DOWNLOADING = 1;
    /**
     * Statuses 1 to 11 are stored in the task as they are. Elsewhere the code compares the raw
     * numbers 1, 2, 3, 6 and 11, so renumbering these constants also requires changing those
     * literals.
     */
    public static final int STATUS_BLOCK = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_COMPLETE = 4;
    public static final int STATUS_FAILED = 5;
    public static final int STATUS_FAILED_NO_NET = 6;
    public static final int STATUS_DELETE = 7;
    public static final int STATUS_FILESYS_ERR = 8;
    public static final int STATUS_FREE_NOT_ALLOW = 9;
    public static final int STATUS_MD5_CHECK_FAILED = 10;
    public static final int STATUS_BLOCK_RESTART = 11;

    /**
     * Codes 51 to 60 are passed only through updateStatus, which reports them as error codes 71 to
     * 79 and 70 and then sets the stored status back to STATUS_FAILED. With a callback set, they
     * are never left in the task.
     */
    public static final int STATUS_FAILED_1 = 51;
    public static final int STATUS_FAILED_2 = 52;
    public static final int STATUS_FAILED_3 = 53;
    public static final int STATUS_FAILED_4 = 54;
    public static final int STATUS_FAILED_5 = 55;
    public static final int STATUS_FAILED_6 = 56;
    public static final int STATUS_FAILED_7 = 57;
    public static final int STATUS_FAILED_8 = 58;
    public static final int STATUS_FAILED_9 = 59;
    public static final int STATUS_FAILED_0 = 60;

    /**
     * Out-of-space status. updateStatus keeps it in the task and reports error code 1.
     */
    public static final int STATUS_FILESYS_ERR_NO = 81;

    /**
     * reportFailure maps FAILE_TYPE_0 to STATUS_FAILED and 1 to 7 to statuses 51 to 57. The last
     * three do not follow declaration order: NET_0 maps to 58, DNS_ERROR to 59 and BUSINESS_ERROR
     * to 60.
     */
    public enum FaileType {
        FAILE_TYPE_0,
        FAILE_TYPE_1,
        FAILE_TYPE_2,
        FAILE_TYPE_3,
        FAILE_TYPE_4,
        FAILE_TYPE_5,
        FAILE_TYPE_6,
        FAILE_TYPE_7,
        FAILE_TYPE_DNS_ERROR,
        FAILE_TYPE_NET_0,
        FAILE_TYPE_BUSINESS_ERROR
    }

    /**
     * Works on a new DownloadTask built from the one passed in rather than on the caller's object,
     * and resets per-run fields. resolveExInfo runs before `task` is set; it only reads taskId,
     * which is already assigned.
     */
    public Downloader(Context context, DownloadTask task, int taskId, int mode, String extra) {
        this.context = context;
        this.taskId = taskId;
        this.mode = mode;
        this.extra = extra;
        resolveExInfo(extra);
        this.task = new DownloadTask(task);
        this.task.setFailedHosts("");
        this.task.setRetryCount(0);
        this.task.setSpeed(0);
        this.task.setVipSpeed(0);
        // Null sizes become 0L because checkStorage, downloadFile and downloadFileHls unbox these
        // Longs into primitives.
        if (this.task.getCompleteSize() == null) {
            this.task.setCompleteSize(0L);
        }
        if (this.task.getTotalSize() == null) {
            this.task.setTotalSize(0L);
        }
        this.recordStore = StatsReporter.create(this.context);
        this.taskRunner = new CollectCallExecutor(ThreadManager.getSdkExecutorService(), false);
        this.httpClient = new HttpClient(context, this.taskRunner, null);
        // Bound to the main looper; startTaskWhenReady posts its once-a-second readiness poll
        // here.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns 0 when downloading may go on, -1 for no usable network and -2 when only mobile data
     * is available and not permitted. The stream loops call it before each read, so its result can
     * stop a download mid-file.
     */
    @WithTryCatchRuntime
    private int isNetworkAllowed() {
        if (!NetworkUtils.isNetworkConnected()) {
            // With no connection, a known network state of 2 means off, giving -1. The
            // networkLogState guard limits the log to one line per change.
            if (2 == networkStatus) {
                if (1 != networkLogState) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "isNetworkAllowed no network");
                    networkLogState = 1;
                }
                return -1;
            } else if (DownloadManager.userDownloadFlow || networkStatus != 0 || task.isClickContinueDownload()) {
                return 0;
            } else return -1;
        } else if (NetworkUtils.isWifiAvailable()) {
            if (2 != networkLogState) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "wifi on");
                networkLogState = 2;
            }
            return 0;
        } else {
            // mobile network
            boolean isDownloadNonWifi = PrefsKeys.getBoolean(
                    "me_setting_download_non_wifi",
                    false);

            // On mobile data the checks run in this order: the non-Wi-Fi preference, FreeManager
            // download permission, then the user's continue choice. Any of them gives 0; none of
            // them gives -2.
            if (isDownloadNonWifi) {
                if (3 != networkLogState) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "is download no wifi");
                    networkLogState = 3;
                }
                return 0;
            } else if (FreeManager.isDownloadEnabled()) {
                if (4 != networkLogState) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "in mobile network, free " +
                            "traffic ordered");
                    networkLogState = 4;
                }
                return 0;
            } else if (task.isClickContinueDownload()) {
                if (5 != networkLogState) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "in mobile network, user " +
                            "click " +
                            "continue download");
                    networkLogState = 5;
                }
                return 0;
            } else {
                if (6 != networkLogState) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "in mobile network, free " +
                            "traffic " +
                            "not " +
                            "ordered and user not click continue download");
                    networkLogState = 6;
                }
                // -2 makes the loops set freeNotAllow, which leads to RESULT_FREE_NOT_ALLOWED and
                // STATUS_FREE_NOT_ALLOW, shown to the user as error 9.
                return -2;
            }
        }
    }

    /**
     * Resolves a free-traffic URL for the current video URL and always answers through
     * resultCallback when one is given. Error code "0" means the definition is not allowed, "1"
     * means the request failed or the phone left mobile data meanwhile, and "2" means the task is
     * not eligible. On success the URL is stored in task.freeUrl, which downloadFile and
     * downloadFileHls prefer over the video URL.
     */
    @WithTryCatchRuntime
    private void updateDownloadFreeUrl(final FreeManager.ResultCallback resultCallback) {
        // Clears free state first, so a free URL from an earlier attempt is not reused when this
        // attempt ends up on the normal URL.
        FreeManager.setFreeActive(false);
        clearFreeUrl();
        /**
         * 没有移动网络就不去请求免流的url，即使已经开通免流
         * **/
        boolean isAllowRequestFreeUrl = !TextUtils.isEmpty(task.getVideoUrl()) &&
                NetworkUtils.isMobileAvailable() &&
                FreeManager.isDownloadEnabled() &&
                !task.isClickContinueDownload(); // 不是continue download状态
        // A request needs a video URL, an active mobile network, FreeManager permission and no
        // user continue choice; on Wi-Fi it is skipped with code "2".
        if (isAllowRequestFreeUrl) {
            // isDefinitionAllowed checks the task definition against
            // FreeManager.ORDER_DEFINITIONS; an empty list allows every definition.
            if (isDefinitionAllowed(task.getDefinition())) {
                FreeManager.setFlagT(false);
                FreeManager.requestFreePlayUrl(0, "离线缓存", "离线缓存", task.getClipId(),
                        String.valueOf(task.getVideoId()), task.getVideoUrl(),
                        new FreeManager.PlayUrlCallback() {
                            @Override
                            public void onPlayUrlSuccess(PlayLTVideoRep1 ltvideo) {
                                // The reply is asynchronous, so mobile data is checked again. If
                                // the phone moved to Wi-Fi meanwhile, the free URL is dropped and
                                // "1" is reported, not success.
                                boolean isMobileNetwork = NetworkUtils.isMobileAvailable();
                                if (isMobileNetwork) {
                                    task.setFreeUrl(ltvideo.getUrl());
                                    resultCallback.onResult(true, ltvideo.getUrl(), null, null);
                                } else {
                                    resultCallback.onResult(false, null, "1", null);
                                }
                            }

                            @Override
                            public void onPlayUrlFailed(String status, String errMsg) {
                                // Free URL request failures keep the server message so callers can
                                // show it through onFreeFailed.
                                resultCallback.onResult(false, null, "1", errMsg);
                            }
                        });
            } else {
                // A definition outside the order list reports "0"; doDownload and the engine
                // business callback turn this into a blocked task unless the non-Wi-Fi preference
                // is on.
                if (!task.isClickContinueDownload()) {
                    resultCallback.onResult(false, null, "0", null);
                } else {
                    task.setFreeUrl(null);
                    if (resultCallback != null) {
                        resultCallback.onResult(false, null, "0", null);
                    }
                }
            }
        } else {
            // Not eligible: freeUrl stays null and code "2" lets doDownload go on with the normal
            // URL.
            task.setFreeUrl(null);
            if (resultCallback != null) {
                resultCallback.onResult(false, null, "2", null);
            }
        }
    }

    /**
     * For new-SDK HLS tasks started before EasyDownloadManager is ready, marks the task
     * downloading and polls once a second. After 30 unready polls it starts anyway. Either way it
     * returns 0 without passing on startTask's result.
     */
    public int startTaskWhenReady() {
        if (task.useNewSdk && task.getMediaType() == 1 && !EasyDownloadManager.instance().isInitSDK()) {
            task.setStatus(STATUS_DOWNLOADING);
            // Dropping pending main-handler posts keeps repeated calls from running several
            // pollers for this task.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!EasyDownloadManager.instance().isInitSDK()) {
                        // Trace: the first poll runs 1 s after the call; each unready poll raises
                        // waitCount, and the 30th makes it 30, which fails the `< 30` test and
                        // starts the task about 30 s after the call. Both exits reset it to 0 so
                        // the next call counts from zero.
                        waitCount++;
                        if (waitCount < 30) {
                            mainHandler.postDelayed(this, 1000);
                        } else { // 等30S后仍未初始化，直接启动任务
                            waitCount = 0;
                            startTask();
                        }
                    } else {
                        waitCount = 0;
                        startTask();
                    }
                }
            }, 1000);
        } else {
            startTask();
        }
        return 0;
    }
    /**
     * Shared by the poller in startTaskWhenReady; only the main-thread Runnable changes it.
     */
    public int waitCount = 0;

    /**
     * Stops the engine's work for this task and stores STATUS_BLOCK. updateStatus then sends
     * onDownloadProgress. The worker's run uses it when the lock is already held, and
     * startDownload uses it after an OK result with status BLOCK.
     */
    public void blockTask() {
        if (task.useNewSdk) {
            EasyDownloadManager.instance().downloaderPauseTask(taskId);
            EasyDownloadManager.instance().downloaderStopTask(taskId);
        } else {
            // On the old path only HLS needs an explicit pause. The mp4 read loop exits by itself
            // once the status stops being STATUS_DOWNLOADING.
            if (task.getMediaType() != null && 1 == task.getMediaType()) {
                DownloadHlsManager.getInstance().pauseTask(taskId);
            }
        }
        // Clearing failed hosts and retry count means the next start neither sends an svrip list
        // nor counts earlier retries.
        task.setFailedHosts("");
        task.setRetryCount(0);
        updateStatus(STATUS_BLOCK);
    }

    /**
     * Stamps the finish time before updateStatus so onDownloadFinish receives a task that already
     * has it.
     */
    public void completeTask() {
        task.setFailedHosts("");
        task.setRetryCount(0);
        task.setFinishTime(System.currentTimeMillis());
        updateStatus(STATUS_COMPLETE);
    }

    /**
     * Translates a FaileType into a status through updateStatus; each enum constant has a branch.
     * Failed hosts and retry count are cleared first, so a later manual restart begins a fresh
     * retry cycle.
     */
    public void reportFailure(FaileType faileType) {
        task.setFailedHosts("");
        task.setRetryCount(0);
        if (faileType == FaileType.FAILE_TYPE_0) {
            updateStatus(STATUS_FAILED);
        } else if (faileType == FaileType.FAILE_TYPE_1) {
            updateStatus(STATUS_FAILED_1);
        } else if (faileType == FaileType.FAILE_TYPE_2) {
            updateStatus(STATUS_FAILED_2);
        } else if (faileType == FaileType.FAILE_TYPE_3) {
            updateStatus(STATUS_FAILED_3);
        } else if (faileType == FaileType.FAILE_TYPE_4) {
            updateStatus(STATUS_FAILED_4);
        } else if (faileType == FaileType.FAILE_TYPE_5) {
            updateStatus(STATUS_FAILED_5);
        } else if (faileType == FaileType.FAILE_TYPE_6) {
            updateStatus(STATUS_FAILED_6);
        } else if (faileType == FaileType.FAILE_TYPE_7) {
            updateStatus(STATUS_FAILED_7);
        } else if (faileType == FaileType.FAILE_TYPE_NET_0) {
            updateStatus(STATUS_FAILED_8);
        } else if (faileType == FaileType.FAILE_TYPE_DNS_ERROR) {
            updateStatus(STATUS_FAILED_9);
        } else if (faileType == FaileType.FAILE_TYPE_BUSINESS_ERROR) {
            updateStatus(STATUS_FAILED_0);
        }
    }

    public DownloadTask getTask() {
        return task;
    }

    public int getRestartCount() {
        return restartCount;
    }

    public int getMediaType() {
        return task.getMediaType();
    }

    /**
     * Returns "" when there is no task. The old path asks DownloadHlsManager for the offline m3u8
     * path whatever the media type.
     */
    public String getLocalPath() {
        if (task == null) {
            return "";
        }
        if (task.useNewSdk) {
            return task.getFilePath();
        } else {
            return DownloadHlsManager.getInstance().getOfflineM3U8Path(getTaskId());
        }
    }

    /**
     * Media type 0 is mp4 and plays from the file path, with "" for a null path. Other types use
     * the file path on the new SDK or the HLS manager's play URL for this task id.
     */
    public String getPlayUrl() {
        if (getMediaType() == 0) {
            return task.getFilePath() == null ? "" : task.getFilePath();
        } else {
            if (task.useNewSdk) {
                return task.getFilePath();
            } else {
                return DownloadHlsManager.getInstance().getPlayUrl(taskId);
            }
        }
    }

    public int getTaskId() {
        return taskId;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Status 1 is STATUS_DOWNLOADING.
     */
    public boolean isDownloading() {
        return task.getStatus() == 1;
    }

    /**
     * Negative definitions are rejected, and a null or empty order list allows everything.
     * Otherwise membership is checked on the decimal string: with the list ["2","3"], definition 3
     * is allowed and 1 is not.
     */
    public final boolean isDefinitionAllowed(int definition) {
        if (definition < 0) {
            return false;
        }

        List<String> orderDefinitions = FreeManager.ORDER_DEFINITIONS;
        if (orderDefinitions == null || orderDefinitions.size() == 0) {
            return true;
        }

        if (FreeManager.ORDER_DEFINITIONS.contains(String.valueOf(definition))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if any thread holds the lock, not only the caller. This lets startTask and run detect a
     * worker that is already active.
     */
    public final boolean isLocked() {
        return lock.isLocked();
    }

    /**
     * Blocks until the lock is free. doDownload calls it at the start of each attempt, including
     * recursive retries on the same thread, which the ReentrantLock allows.
     */
    public final void lock() {
        lock.lock();
    }

    /**
     * Same engine stop and reset as blockTask, but stores STATUS_PAUSE. doDownload then picks
     * isOrder 2 when the task is restarted.
     */
    public void pauseTask() {
        if (task.useNewSdk) {
            EasyDownloadManager.instance().downloaderPauseTask(taskId);
            EasyDownloadManager.instance().downloaderStopTask(taskId);
        } else {
            if (task.getMediaType() != null && 1 == task.getMediaType()) {
                DownloadHlsManager.getInstance().pauseTask(taskId);
            }
        }
        task.setFailedHosts("");
        task.setRetryCount(0);
        updateStatus(STATUS_PAUSE);
    }

    /**
     * The full trace text lets the stream catch blocks find out-of-space and write-failure
     * messages even when the cause is wrapped deeper in the exception chain.
     */
    @NonNull
    public final String stackTraceOf(Throwable cause) {
        if (cause == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        cause.printStackTrace(pw);
        return sw.toString();
    }

    public final void clearFreeUrl() {
        if (task != null) {
            task.setFreeUrl(null);
        }
    }

    /**
     * Empty or malformed JSON is ignored, and switchCdn keeps its earlier value. The key is read
     * with getInt, so a non-numeric switchCDN is ignored the same way.
     */
    public final void resolveExInfo(String exinfo) {
        try {
            JSONObject o = new JSONObject(exinfo);
            if (o.has("switchCDN")) {
                switchCdn = o.getInt("switchCDN");
                DownloadLog.logInfo("taskID: " + taskId + ", [resolveExInfo] switchCDN: " + switchCdn);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Reports a first-layer outcome as record type 1 with sid=2. du is milliseconds since
     * requestTime. The user agent is added only for HTTP code 682. Exceptions are swallowed, so a
     * reporting failure never breaks the download path.
     */
    public final void reportDownloadResult(int errorCode, String realUrl, String errorCode2,
                                      String errorMsg, String errorMsgEx, int isSelect,
                                      int httpCode, long requestTime) {
        try {
            StringBuffer sb = new StringBuffer();
            long usedTime = System.currentTimeMillis() - requestTime;
            sb.append("tid=").append(traceId);
            sb.append("&sid=").append("2");
            sb.append("&uuid=").append(DeviceInfo.getUuid());
            sb.append("&hc=").append(httpCode);
            sb.append("&du=").append(usedTime);
            if (httpCode == 682) {
                sb.append("&ua=").append(DownloadUtils.getUserAgent());
            }
            if (!TextUtils.isEmpty(errorMsgEx)) {
                sb.append("&errorMsg=").append(errorMsgEx);
            }
            sb.append("&foreground=").append(DownloadUtils.isAppInForeground());

            // Unlike the other report methods, this one takes the definition from the stored
            // download-resolution preference (default 1), not from the task.
            int definition = PrefsKeys.getInt("me_setting_download_resolution", 1);
            recordStore.report(1, errorCode, errorCode2, isSelect, realUrl, 0, errorMsg, sb.toString(), -1L, definition, false, "");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a second-layer lookup as record type 2 with sid=4, the task's definition and the CDN
     * IP captured from the connection.
     */
    public final void reportRealUrlResult(int errorCode, String realUrl, String errorCode2,
                                     String errorMsg, int contentLength, int isSelect,
                                     int isOrder, int httpCode, long requestTime, String cdnIP) {
        try {
            StringBuffer sb = new StringBuffer();
            long usedTime = System.currentTimeMillis() - requestTime;
            sb.append("tid=").append(traceId);
            sb.append("&sid=").append("4");
            sb.append("&uuid=").append(DeviceInfo.getUuid());
            sb.append("&hc=").append(httpCode);
            sb.append("&du=").append(usedTime);
            if (httpCode == 682) {
                sb.append("&ua=").append(DownloadUtils.getUserAgent());
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                sb.append("&errorMsg=").append(errorMsg);
            }
            sb.append("&foreground=").append(DownloadUtils.isAppInForeground());
            recordStore.report(2, errorCode, errorCode2, isSelect, realUrl, isOrder, "", sb.toString(), contentLength, task.getDefinition(), false, cdnIP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends through reportCdn3 only if nothing was sent yet in this doDownload attempt. Because
     * the mp4 read loop calls it with an empty error code after each chunk, a first successful
     * chunk uses up the one report; later stream errors in the same attempt go through
     * reportDownloadError.
     */
    public final void sendCdn3Error(int errorCode, String realUrl, String errorCode2,
                              String errorMsg, long contentLength, int isSelect,
                              int isOrder, boolean isFreeUrl, int httpCode, long requestTime,
                              String cdnIP) {
        try {
            if (!cdn3Reported) {
                cdn3Reported = true;
                Logger2.info(TAG, "[sendCdn3]error: " + errorCode2 + ", errormsg: " + errorMsg);
                reportCdn3(errorCode, realUrl, errorCode2, errorMsg, contentLength, isSelect, isOrder, isFreeUrl, httpCode, requestTime, cdnIP);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Record type 3 with sid=5, sent through reportImmediately. An errorMsg that starts with
     * "&ft=" is appended as it is so its fields stay separate: "&ft=hls" gives
     * "...&du=120&ft=hls&foreground=...", while "errmsg=x&ft=mp4" becomes
     * "&errorMsg=errmsg=x&ft=mp4".
     */
    public final void reportDownloadError(int errorCode, String realUrl, String errorCode2,
                                     String errorMsg, long contentLength, int isSelect,
                                     int isOrder, boolean isFreeUrl, int httpCode, long requestTime,
                                     String cdnIP) {
        try {
            StringBuffer sb = new StringBuffer();
            long usedTime = System.currentTimeMillis() - requestTime;
            sb.append("tid=").append(traceId);
            sb.append("&sid=").append("5");
            sb.append("&uuid=").append(DeviceInfo.getUuid());
            sb.append("&hc=").append(httpCode);
            sb.append("&du=").append(usedTime);
            if (!TextUtils.isEmpty(errorMsg)) {
                if (errorMsg.indexOf("&ft=") == 0) {
                    sb.append(errorMsg);
                } else {
                    sb.append("&errorMsg=").append(errorMsg);
                }
            }
            sb.append("&foreground=").append(DownloadUtils.isAppInForeground());
            recordStore.reportImmediately(3, errorCode, errorCode2, isSelect, realUrl, isOrder, "", sb.toString(), contentLength, task.getDefinition(), isFreeUrl, cdnIP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the working copy; a running worker reads `task` on each loop check, so it sees the
     * new object.
     */
    public void setTask(DownloadTask task) {
        this.task = new DownloadTask(task);
    }

    public void setCallback(DownloadListener2 callback) {
        this.callback = callback;
    }

    /**
     * Same query layout as reportDownloadError but sent through report, not reportImmediately. It
     * has no catch of its own; sendCdn3Error wraps it.
     */
    public final void reportCdn3(int errorCode, String realUrl, String errorCode2,
                           String errorMsg, long contentLength, int isSelect,
                           int isOrder, boolean isFreeUrl, int httpCode, long requestTime,
                           String cdnIP) {
        StringBuffer sb = new StringBuffer();
        long usedTime = System.currentTimeMillis() - requestTime;
        sb.append("tid=").append(traceId);
        sb.append("&sid=").append("5");
        sb.append("&uuid=").append(DeviceInfo.getUuid());
        sb.append("&hc=").append(httpCode);
        sb.append("&du=").append(usedTime);
        if (!TextUtils.isEmpty(errorMsg)) {
            if (errorMsg.indexOf("&ft=") == 0) {
                sb.append(errorMsg);
            } else {
                sb.append("&errorMsg=").append(errorMsg);
            }
        }
        sb.append("&foreground=").append(DownloadUtils.isAppInForeground());
        recordStore.report(3, errorCode, errorCode2, isSelect, realUrl, isOrder, "", sb.toString(), contentLength, task.getDefinition(), isFreeUrl, cdnIP);
    }

    /**
     * Builds the comma-separated list sent as svrip on retries. Duplicates are detected with a
     * substring test on the whole list: "" plus h1 gives "h1", then h2 gives "h1,h2", and h1 again
     * leaves it unchanged.
     */
    public final void addFailedHost(String realUrl) {
        if (TextUtils.isEmpty(realUrl)) {
            return;
        }
        // Only the host from DownloadUtils.getHost is stored; an empty host is ignored.
        String host = DownloadUtils.getHost(realUrl);
        if (task == null || TextUtils.isEmpty(host)) {
            return;
        }
        if (TextUtils.isEmpty(task.getFailedHosts())) {
            task.setFailedHosts(host);
        } else {
            if (!task.getFailedHosts().contains(host)) {
                task.setFailedHosts(String.format("%s,%s", task.getFailedHosts(), host));
            }
        }
        DownloadLog.logInfo("taskID: " + taskId + ", [setFailedHosts] FailedHosts: " + task.getFailedHosts() + " host=" + host);
    }

    public void setRestartCount(int restartCount) {
        this.restartCount = restartCount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        resolveExInfo(extra);
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Marks the task deleted before interrupting so that loops checking the status stop even if
     * the interrupt is not noticed. Stopping the engine task runs on its own thread so the caller
     * is not blocked.
     */
    @WithTryCatchRuntime
    public void delete() {
        DownloadLog.logInfo("taskID: " + taskId + ", delete task start, videoID: " + task.getVideoId());
        task.setStatus(STATUS_DELETE);
        if (downloadThread != null && downloadThread.isAlive()) {
            try {
                downloadThread.interrupt();
            } catch (Exception ignored) {}
        }
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only HLS tasks have an engine-side task to stop; an mp4 download ends through
                // the status check in its read loop.
                if (task.getMediaType() != null && 1 == task.getMediaType()) {
                    if (task.useNewSdk) {
                        EasyDownloadManager.instance().downloaderStopTask(taskId);
                    } else {
                        DownloadHlsManager.getInstance().stopTask(taskId);
                    }
                }
            }
        });
        th.setName("DownloadSDK-stop");
        th.start();
        DownloadLog.logInfo("taskID: " + taskId + ", delete task end ");
    }

    /**
     * Deletes the stored data off the caller's thread, then stores completeSize 0 and STATUS_BLOCK
     * and calls onRemove from that background thread. A null media type is treated as mp4.
     */
    @WithTryCatchRuntime
    public void deleteOfflineCache(final DownloadListener2 callback) {
        DownloadLog.logInfo("taskID: " + taskId + ", delete offline cache start, videoID: " + task.getVideoId());
        task.setStatus(STATUS_DELETE);
        if (downloadThread != null && downloadThread.isAlive()) {
            try {
                downloadThread.interrupt();
            } catch (Exception ignored) {}
        }
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                if (task.getMediaType() != null) {
                    if (1 == task.getMediaType()) {
                        if (task.useNewSdk) {
                            // The new SDK's cache directory is the part of the path up to and
                            // including "/hls": "/sd/v/123/hls/abc" becomes "/sd/v/123/hls".
                            // Without "/hls/", "hls" is appended directly, so "/sd/v/123/" becomes
                            // "/sd/v/123/hls".
                            String dirHLS = task.getFilePath(); // path
                            String subHeader = "/hls/";
                            int pos = dirHLS.indexOf(subHeader);
                            if (pos != -1) {
                                String result = dirHLS.substring(0, pos + 4);
                                System.out.println("截取结果: " + result);
                                dirHLS = result;
                            } else {
                                System.out.println("未找到指定字符串");
                                dirHLS = dirHLS + "hls";
                            }
                            int ret = EasyDownloadManager.instance().downloaderDeleteOfflineCache(task.getDownloadKey(), dirHLS);
                            if (ret < 0) {
                                DownloadLog.logInfo("taskID: " + taskId + ", delete new hls offline cache failed, videoID: " + task.getVideoId());
                            }
                        } else {
                            // The old HLS engine takes the download key and the stored file path
                            // and removes the cache itself; negative returns are only logged.
                            int ret = DownloadHlsManager.getInstance().deleteOfflineCache(task.getDownloadKey(), task.getFilePath());
                            if (ret < 0) {
                                DownloadLog.logInfo("taskID: " + taskId + ", delete hls offline cache failed, videoID: " + task.getVideoId() + ", definition: " + task.getDefinition() + ", ret: " + ret);
                            }
                        }
                    } else {
                        // delete mp4
                        File file = new File(task.getFilePath());
                        // mp4 deletion removes the single file; delete's boolean result is
                        // ignored.
                        if (file.exists()) {
                            DownloadLog.logInfo("taskID: " + taskId + ", media type not null, deleted mp4 offline, videoID: " + task.getVideoId());
                            file.delete();
                        }
                    }
                } else {
                    // delete mp4
                    File file = new File(task.getFilePath());
                    if (file.exists()) {
                        DownloadLog.logInfo("taskID: " + taskId + ", media type is null, deleted mp4 offline, videoID: " + task.getVideoId());
                        file.delete();
                    }
                }
                // Runs after every deletion branch, so the task always comes back as an empty
                // blocked task whether or not deletion succeeded.
                task.setCompleteSize(0L);
                task.setStatus(STATUS_BLOCK);
                if (callback != null) {
                    callback.onRemove(getTaskId(), task);
                }
            }
        });
        th.setName("DownloadSDK-delete");
        th.start();
        DownloadLog.logInfo("taskID: " + taskId + ", Task is already deleted offline, videoID: " + task.getVideoId());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Releases only when the calling thread holds the lock. Calls from engine callbacks or other
     * threads do nothing, which lets failure paths call it without tracking which thread they are
     * on.
     */
    public final void unlock() {
        if (lock.isLocked() && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /**
     * Stores the status, then tells the callback. Several statuses are rewritten after storing:
     * STATUS_FREE_NOT_ALLOW becomes BLOCK with error 9, and 51 to 60 become STATUS_FAILED with
     * errors 70 to 79. For example, 53 is reported as error 73 with status 5. DELETE and
     * BLOCK_RESTART produce no callback.
     */
    public void updateStatus(int status) {
        String statusText = STATUS_BLOCK == status ? "BLOCK" :
                STATUS_PAUSE == status ? "PAUSE" :
                STATUS_COMPLETE == status ? "COMPLETE" :
                STATUS_FAILED == status ? "FAILED" :
                STATUS_FAILED_NO_NET == status ? "FAILED_NO_NET" :
                STATUS_DELETE == status ? "DELETE" :
                STATUS_FILESYS_ERR == status ? "FILESYS_ERR" :
                STATUS_FREE_NOT_ALLOW == status ? "FREE_NOT_ALLOW" :
                STATUS_MD5_CHECK_FAILED == status ? "MD5_CHECK_FAILED" :
                STATUS_BLOCK_RESTART == status ? "BLOCK_RESTART" :
                STATUS_FAILED_1 == status ? "FAILED_1" :
                STATUS_FAILED_2 == status ? "FAILED_2" :
                STATUS_FAILED_3 == status ? "FAILED_3" :
                STATUS_FAILED_4 == status ? "FAILED_4" :
                STATUS_FAILED_5 == status ? "FAILED_5" :
                STATUS_FAILED_6 == status ? "FAILED_6" :
                STATUS_FAILED_7 == status ? "FAILED_7" :
                STATUS_FAILED_8 == status ? "FAILED_8" :
                STATUS_FAILED_9 == status ? "FAILED_9" :
                STATUS_FAILED_0 == status ? "FAILED_0" :
                STATUS_FILESYS_ERR_NO == status ? "FILESYS_ERR_NO" :
                STATUS_DOWNLOADING == status ? "DOWNLOADING" : "";

        DownloadLog.logInfo("taskID: " + taskId + ", update to status: " + statusText);
        // Without a callback the raw status stays, including 51 to 60 and FREE_NOT_ALLOW.
        task.setStatus(status);

        if (callback != null) {
            if (STATUS_COMPLETE == status) {
                callback.onDownloadFinish(taskId, task);
            } else if (STATUS_FAILED == status) {
                callback.onDownloadError(taskId, task, 7, "");
            } else if (STATUS_FAILED_NO_NET == status) {
                callback.onDownloadSlow(taskId, task, "2");
            } else if (STATUS_DOWNLOADING == status || STATUS_BLOCK == status || STATUS_PAUSE == status) {
                callback.onDownloadProgress(taskId, task, "");
            } else if (STATUS_FILESYS_ERR == status) {
                callback.onDownloadError(taskId, task, 4, "");
            } else if (STATUS_FREE_NOT_ALLOW == status) {
                // The task is stored as blocked, not failed, so a later network change to Wi-Fi or
                // permitted mobile data can resume it through setNetworkStatus.
                task.setStatus(STATUS_BLOCK);
                callback.onDownloadError(taskId, task, 9, "");
            } else if (STATUS_MD5_CHECK_FAILED == status) {
                callback.onDownloadError(taskId, task, 301504, "");
            } else if (STATUS_FAILED_1 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 71, "");
            } else if (STATUS_FAILED_2 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 72, "");
            } else if (STATUS_FAILED_3 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 73, "");
            } else if (STATUS_FAILED_4 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 74, "");
            } else if (STATUS_FAILED_5 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 75, "");
            } else if (STATUS_FAILED_6 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 76, "");
            } else if (STATUS_FAILED_7 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 77, "");
            } else if (STATUS_FAILED_8 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 78, "");
            } else if (STATUS_FAILED_9 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 79, "");
            } else if (STATUS_FAILED_0 == status) {
                task.setStatus(STATUS_FAILED);
                callback.onDownloadError(taskId, task, 70, "");
            } else if (STATUS_FILESYS_ERR_NO == status) {
                callback.onDownloadError(taskId, task, 1, "");
            }
        }
    }

    /**
     * Second-layer lookup: fetches a small JSON body from one domain URL. Returns the parsed data
     * with status "ok" after storing the signed real URL, idc and nid in the task. Returns the
     * data with error codes 620 to 629 so doDownload can restart the first layer, and null
     * otherwise. Every outcome is reported through reportRealUrlResult.
     */
    @WithTryCatchRuntime
    public DownloadData getDownloadRealUrl(String url, int isSelect, int isOrder) {
        if (TextUtils.isEmpty(url)) {
            DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - origin url is invalid");
            return null;
        }
        // Only -1 stops here. -2 (mobile not permitted) still fetches the URL; the permission is
        // enforced later in the read loops.
        if (-1 == isNetworkAllowed()) {
            DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - network not allowed");
            return null;
        }
        // Spaces are encoded as %20; if replace throws, the original URL is used.
        String foundUrl = url;
        try {
            foundUrl = url.replace(" ", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start time for every du value in this lookup's reports.
        long requestTime = System.currentTimeMillis();
        String cdnIP = "";
        HttpDnsConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = new HttpDnsConnection(new URL(foundUrl));
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", DownloadUtils.getUserAgent());
            int responseCode = connection.getResponseCode();
            // The CDN IP comes from the first connection's stats. Redirect hops below report their
            // stats but do not update cdnIP.
            cdnIP = connection.getStats().ip;
            DownloadLog.logInfo("second ips: " + cdnIP);
            connection.reportStats();
            // Follows 301 and 302 chains. Each hop opens a new HttpDnsConnection with the same
            // timeouts, method and user agent, and an empty Location ends the lookup with null.
            while (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                String location = connection.getHeaderField("Location");
                if (TextUtils.isEmpty(location)) {
                    DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - 302 but invalid redirect url");
                    return null;
                }
                Logger2.info(TAG, "taskID: " + taskId + ", return 302,redirect url is: " + location);
                connection.disconnect();
                connection = new HttpDnsConnection(new URL(location));
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("User-Agent", DownloadUtils.getUserAgent());
                responseCode = connection.getResponseCode();
                connection.reportStats();
            }

            DownloadLog.logInfo("taskID: " + taskId + ", User-Agent:" + DownloadUtils.getUserAgent() + ",url:" + foundUrl);
            Logger2.info(TAG, "taskID: " + taskId + ", return code: " + responseCode);
            // Non-200 codes are reported as "201" plus the code, so 404 becomes "201404"; a code
            // of 0 is reported as "203001".
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (responseCode == 0) {
                    DownloadLog.logInfo("taskID: " + taskId + ", [second error] responseCode == 0, url: " + foundUrl);
                    reportRealUrlResult(-1, foundUrl, "203001", "responseCode is 0", connection.getContentLength(), isSelect, isOrder, responseCode, requestTime, cdnIP);
                } else {
                    DownloadLog.logInfo("taskID: " + taskId + ", [second error] responseCode " + responseCode + ", url: " + foundUrl);
                    reportRealUrlResult(-1, foundUrl, "201" + String.valueOf(responseCode), "responseCode error", connection.getContentLength(), isSelect, isOrder, responseCode, requestTime, cdnIP);
                }
                DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - not 200 response code: " + responseCode);
                return null;
            }

            inputStream = connection.getInputStream();
            int contentLength = connection.getContentLength();
            // Rejects bodies over 1048576 bytes (1 MiB) by declared length; an unknown length of
            // -1 passes and the whole body is read.
            if (contentLength > 1048576) {
                DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - size too big, totalLen: " + contentLength);
                reportRealUrlResult(-1, foundUrl, "22.05.100004", "errmsg = get real download url return size too big", connection.getContentLength(), isSelect, isOrder, responseCode, requestTime, cdnIP);
                return null;
            }
            // Reads the whole body into memory in 1 KiB chunks; the size check above bounds it for
            // declared lengths.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // toString uses the platform default charset for the JSON text.
            String response = outputStream.toString();
            DownloadLog.logInfo("taskID: " + taskId + ", 二层 return: " + response);
            outputStream.close();
            DownloadData data = (DownloadData) JsonUtils.fromJson(response, DownloadData.class);
            // A reply without info is accepted only when it is a 620 to 629 retry error. Otherwise
            // it is reported as "22.2000" and null is returned.
            if (data == null || (TextUtils.isEmpty(data.getInfo()) && !isSecondLayerRetry(data))) {
                reportRealUrlResult(-1, foundUrl, "22.2000", "errmsg=downloadData is null or info is null", connection.getContentLength(), isSelect, isOrder, responseCode, requestTime, cdnIP);
                DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - downloadData is null or info is null");
                return null;
            }
            // A non-"ok" status is reported as "204000". The data is still returned for retry
            // codes, which doDownload detects again with the same test.
            if (TextUtils.isEmpty(data.getStatus()) || !data.getStatus().equals("ok")) {
                DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - status is " + (TextUtils.isEmpty(data.getStatus()) ? "null" : data.getStatus()));
                reportRealUrlResult(-1, foundUrl, "204000", "status is " + (!TextUtils.isEmpty(data.getStatus()) ? data.getStatus() : "null"), connection.getContentLength(), isSelect, isOrder, responseCode, requestTime, cdnIP);
                return isSecondLayerRetry(data) ? data : null;
            }
            DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - success");
            // A success is always reported with isSelect 1, whatever position the domain had.
            reportRealUrlResult(0, foundUrl, "", "", connection.getContentLength(), 1, isOrder, responseCode, requestTime, cdnIP);
            String info = data.getInfo();
            // nid is taken from the unsigned info URL before CdnAuth adds its parameters.
            String nid = Uri.parse(info).getQueryParameter("nid");
            String realUrl;
            // Signs the real URL for the device. If signing throws, "&crt=999" is appended to the
            // unsigned URL, which assumes info already has a query string.
            try {
                realUrl = CdnAuth.getInstance().buildUrl(DeviceInfo.getDeviceId(), info);
            } catch (Exception e) {
                realUrl = info + "&crt=999";
            }
            // These task fields are the hand-off to the download stage: downloadFile and
            // downloadFileHls read the video URL from the task, not from the returned data.
            task.setVideoUrl(realUrl);
            task.setIdc(data.getIdc());
            task.setNid(nid);
            return data;
        } catch (ProtocolException e) {
            reportRealUrlError(-1, foundUrl, "22.1000", "errmsg=" + e.getMessage(), connection, isSelect, isOrder, requestTime, cdnIP);
        } catch (IOException e) {
            reportRealUrlError(-1, foundUrl, "203000", "errmsg=" + e.getMessage(), connection, isSelect, isOrder, requestTime, cdnIP);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException is unchecked, so it is caught separately from the I/O branches
            // to keep its "202000" code.
            reportRealUrlError(-1, foundUrl, "202000", "errmsg=" + e.getMessage(), connection, isSelect, isOrder, requestTime, cdnIP);
        } catch (Exception e) {
            reportRealUrlError(-1, foundUrl, "22.3000", "errmsg=" + e.getMessage(), connection, isSelect, isOrder, requestTime, cdnIP);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {}
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Always reports HTTP 200 as the code, whatever the real status, and a content length of -1
     * when no connection was made. Its own failures are only logged.
     */
    public final void reportRealUrlError(int errorCode, String foundUrl, String errorCode2, String description, HttpURLConnection http, int isSelect, int isOrder, long requestTime, String cdnIP) {
        try {
            reportRealUrlResult(errorCode, foundUrl, errorCode2, description, http == null ? -1 : http.getContentLength(), isSelect, isOrder, HttpURLConnection.HTTP_OK, requestTime, cdnIP);
            DownloadLog.logInfo("taskID: " + taskId + ", getDownloadRealUrl - errorCode: " + errorCode2 + ", errorMsg: " + description);
        } catch (Exception exp) {
            Logger2.error(TAG, exp.toString());
        }
    }

    /**
     * Second-layer replies with status "error" and code 620 to 629 inclusive ask for a new
     * first-layer request instead of failing the task.
     */
    private boolean isSecondLayerRetry(DownloadData data) {
        return "error".equals(data.getStatus()) && data.getCode() >= 620 && data.getCode() <= 629;
    }

    /**
     * Reacts to network changes for a task that may be running. Repeated values are ignored, and
     * mode 11 only records the value. Changes are applied mostly by rewriting the status, which
     * running loops see on their next check.
     */
    @WithTryCatchRuntime
    public void setNetworkStatus(int status) {
        if (networkStatus == status) {
            return;
        }
        networkStatus = status;
        if (11 == mode) {
            return;
        }

        // Mobile data is refused only when FreeManager does not permit downloads, the non-Wi-Fi
        // preference is off and the user has not chosen to continue, the same rule
        // isNetworkAllowed uses for -2.
        if (status == 0) {
            // Mobile Network
            boolean isDownloadNonWifi = PrefsKeys.getBoolean(
                    "me_setting_download_non_wifi",
                    false);
            DownloadLog.logInfo("taskID: " + taskId + ", " + "FreeManager.isDownloadOrdered=" + FreeManager.isDownloadEnabled() + "  isDownloadNonWifi=" + isDownloadNonWifi + ", ClickContinueDownload=" + task.isClickContinueDownload());
            boolean notAllowMobileDownload = !FreeManager.isDownloadEnabled() &&
                    !isDownloadNonWifi &&
                    !task.isClickContinueDownload(); // 不是 continue download状态
            if (notAllowMobileDownload) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "进入了免流提示框通知！getStatus : " + task.getStatus());
                // A running or no-network (6) task is blocked with error 9. The old path needs no
                // explicit stop because its loops get -2 from isNetworkAllowed or see the status
                // change.
                if (isDownloading() || (task.getStatus() == 6)) { // 当前处于下载状态
                    if (task.useNewSdk) {
                        pauseTask();
                    }
                    if (callback != null) {
                        task.setStatus(STATUS_BLOCK);
                        callback.onDownloadError(taskId, task, 9, "");
                    }
                }
            } else {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "[EVENT_NETWORK_MOBILE]" + "EVENT_NETWORK_MOBILE " + task.getStatus());
                // Blocked (2) and no-network (6) tasks are offered back to the app through
                // onDownloadResume; restarting them is left to the callback.
                if (task.getStatus() == 6 || (task.getStatus() == 2)) { // 之前休眠的都是block状态，现在可以下载，恢复
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "[EVENT_NETWORK_MOBILE]" + "getStatus : " + task.getStatus());
                    if (callback != null) {
                        callback.onDownloadResume(taskId, task, "");
                    }
                } else {
                    // STATUS_BLOCK_RESTART makes the running loop exit because the status is no
                    // longer 1. startDownload then sees it and calls onDownloadResume, so the task
                    // restarts and requests a free URL again.
                    if (FreeManager.isDownloadEnabled() && (STATUS_DOWNLOADING == task.getStatus())) {
                        task.setStatus(STATUS_BLOCK_RESTART);
                    }
                }
            }
        } else if (status == 1) {
            // WIFI ON
            DownloadLog.logInfo("taskID: " + taskId + ", " + "EVENT_NETWORK_WIFI_ON: " + task.getStatus());
            // On Wi-Fi, blocked and no-network tasks are offered for resume in the same way as on
            // mobile.
            if (task.getStatus() == 6 || (task.getStatus() == 2)) { // 之前休眠的都是block状态，现在可以下载，恢复
                if (callback != null) {
                    callback.onDownloadResume(taskId, task, "");
                }
            } else {
                // A task streaming over a free URL when Wi-Fi appears has that URL cleared and is
                // restarted through BLOCK_RESTART, so it continues on the normal URL.
                if (!TextUtils.isEmpty(task.getFreeUrl()) && (STATUS_DOWNLOADING == task.getStatus())) {
                    task.setFreeUrl(null);
                    task.setStatus(STATUS_BLOCK_RESTART);
                }
            }
        } else if (status == 2) {
            // WIFI OFF
            DownloadLog.logInfo("taskID: " + taskId + ", " + "EVENT_NETWORK_OFF " + task.getStatus());
        }
    }

    /**
     * Starts a new worker for a second-layer path or an error marker. The previous worker is only
     * flagged to cancel and exits at its next loop check. If it still holds the lock, the new
     * worker's run sees isLocked and blocks the task instead of downloading.
     */
    @WithTryCatchRuntime
    public void startDownload(@Nullable String url) {
        if (downloadThread != null) {
            downloadThread.cancel(true);
        }
        // url is either the path that doDownload appends to each domain or a short marker such as
        // an HTTP status, "BUSINESS_ERROR" or null, which doDownload turns into a failure type.
        downloadThread = new InnerDownloadThread(url);
        downloadThread.setName("videodl_downloadSDK");
        downloadThread.start();
    }

    /**
     * Returns 0 when the task was handed on or offline play was prepared, 1 when a worker is
     * already running, and -1 on a refused start after the callback was told. New-SDK HLS tasks go
     * to EasyDownloadManager; everything else goes through the first-layer request and
     * InnerDownloadThread.
     */
    @WithTryCatchRuntime
    public int startTask() {
        if (task.useNewSdk && task.getMediaType() == 1) {
            // For new-SDK offline play nothing is started; the path is normalised only for the log
            // line.
            if (11 == mode) {
                if (1 == task.getMediaType()) {
                    // hls
                    String filePath = task.getFilePath();
                    if (!filePath.endsWith(File.separator)) {
                        filePath += File.separator;
                    }
                    DownloadLog.logInfo("NewDownload taskID: " + taskId + ", hls offline play, videoID: " + task.getVideoId()
                            + ", definition: " + task.getDefinition() + ", FileMD5:" + task.getFileMd5() + ", FileMD5Calc:" + task.getFileMd5Calc()
                            + ", filePath: " + filePath);
                } else {
                    // mp4
                    DownloadLog.logInfo("NewDownload taskID: " + taskId + ", mp4 offline play, videoID: " + task.getVideoId()
                            + ", definition: " + task.getDefinition() + ", FileMD5:" + task.getFileMd5() + ", FileMD5Calc:" + task.getFileMd5Calc());
                }
                return 0;
            }

            // Error codes sent to the callback in this branch: 2 no connection, 11 offline switch
            // off, 8 for -1, 9 for -2 and 3 for storage not mounted. Each return leaves the
            // matching status in the task.
            if (!NetworkUtils.isNetworkConnected()) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "start task no network");
                task.setStatus(STATUS_FAILED);
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 2, "new p2p sdk no network");
                }
                return -1;
            }
            // The engine is used only when the P2P offline switch reports exactly 1.
            int ret = P2pManager2.getInstance().getOfflineSwitch();
            if (ret != 1) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "start task not initialized v3 p2p download sdk");
                task.setStatus(STATUS_FAILED);
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 11, "联网重新启动应用后再下载");
                }
                return -1;
            }

            // Runs after the connection check, so -1 here comes from the known-off network state
            // rather than from a missing connection.
            ret = isNetworkAllowed();
            if (ret < 0) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "download - network not permitted, pause mission");
                if (callback != null) {
                    if (ret == -1) {
                        task.setStatus(STATUS_FAILED);
                        callback.onDownloadError(taskId, task, 8, "");
                    } else if (ret == -2) {
                        task.setStatus(STATUS_BLOCK);
                        callback.onDownloadError(taskId, task, 9, "");
                    }
                }
                return -1;
            }

            if (!StorageUtils.isExternalMounted()) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "download - sdcard unavailable, return");
                task.setStatus(STATUS_FAILED);
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 3, "");
                }
                return -1;
            }

            /* start */

            DownloadInfo info = new DownloadInfo();
            // videoId is unboxed through toString, so the task must carry a video id in this
            // branch.
            info.videoId = task.getVideoId().toString();
            info.definition = task.getDefinition(); // int
            info.mediaType = task.getMediaType(); // int
            // -1 means no known format; DownloadInfo keeps its own default.
            if (task.videoFormat != -1) {
                info.videoFormat = task.videoFormat;
            }
            // A non-empty extra must be an integer here. Without it, 1 is sent when free-traffic
            // downloading is permitted and mobile data is up, and 0 otherwise.
            if (!TextUtils.isEmpty(extra)) {
                int type = Integer.parseInt(extra);
                info.extra = type;
            } else {
                boolean free = FreeManager.isDownloadEnabled() &&
                        NetworkUtils.isMobileAvailable();
                info.extra = free ? 1 : 0;
            }
            // Only a directory path ending in "/" is passed; otherwise "" is sent and the engine
            // chooses the location.
            if (!TextUtils.isEmpty(task.getFilePath()) && task.getFilePath().endsWith("/")) {
                info.filePath = task.getFilePath();
            } else {
                info.filePath = "";
            }

            // The listener translates engine events into task fields and DownloadListener2 calls.
            // Its methods run on engine threads and call `callback` directly.
            ret = EasyDownloadManager.instance().downloaderStartTask(taskId,
                    info, mode, extra,
                    new IDownloadMessageListener() {
                @Override
                public void onDownloadFinish(int taskId, String filePath) {
                    // Reports a full-size progress event ("finish") before the finish event, with
                    // completeSize set equal to totalSize for both.
                    task.setCompleteSize(task.getTotalSize());
                    callback.onDownloadProgress(taskId, task, "finish");
                    task.setStatus(STATUS_COMPLETE);
                    task.setMd5CheckResult("1");
                    task.setCompleteSize(task.getTotalSize());
                    task.setFilePath(filePath);
                    callback.onDownloadFinish(taskId, task);
                }

                @Override
                public void onReportThreeSuccess(int taskId, DownloadBackInfo downloadBackInfo) {
                }

                @Override
                public void onDownloadError(int taskId, int errorCode, String errorMessage) {
                    task.setStatus(STATUS_FAILED);
                    // Maps engine codes onto this class's error codes: 10007 and 10100 become 20,
                    // as on the first-layer business path, and 360001 becomes 2, the no-network
                    // code.
                    if (errorCode == 10007 || errorCode == 10100) {
                        errorCode = 20;
                    } else if (errorCode == 360001) {
                        errorCode = 2;
                    }
                    callback.onDownloadError(taskId, task, errorCode, errorMessage);
                }

                @Override
                public void onDownloadBusiness(int taskId, int status, String url, String errMsg) { // 比如重新获取url
                    // Status 1 means the engine wants a fresh URL. The new URL is stored, a free
                    // URL is requested, and the engine continues only on free success; every other
                    // result blocks the task through onFreeFailed.
                    if (status == 1) { // 下发下载地址
                        if (!TextUtils.isEmpty(url)) {
                            task.setVideoUrl(url);
                        }
                        updateDownloadFreeUrl(new FreeManager.ResultCallback() {
                            @Override
                            public void onResult(boolean isFreeUrl, String url, String errorCode, String errorMsg) {
                                if (isFreeUrl && !TextUtils.isEmpty(url)) {
                                    EasyDownloadManager.instance().continueDownloadFileTask(taskId, url);
                                } else {
                                    boolean isDownloadNonWifi = PrefsKeys.getBoolean(
                                            "me_setting_download_non_wifi",
                                            false);
                                    // "0" and "1" get default messages when the server sent none.
                                    // With the non-Wi-Fi preference on, or for code "2", the last
                                    // branch blocks with the raw code and message.
                                    if ("0".equals(errorCode) && !isDownloadNonWifi) {
                                        if (callback != null) {
                                            // 当前清晰度不支持免流下载！
                                            task.setStatus(STATUS_BLOCK);
                                            callback.onFreeFailed(Downloader.this.taskId, task, errorCode, TextUtils.isEmpty(errorMsg)?"当前清晰度不支持免流下载":errorMsg);
                                        }
                                    } else if ("1".equals(errorCode) && !isDownloadNonWifi) {
                                        if (callback != null) {
                                            // 获取免流下载地址失败
                                            task.setStatus(STATUS_BLOCK);
                                            callback.onFreeFailed(Downloader.this.taskId, task,
                                                    errorCode,
                                                    TextUtils.isEmpty(errorMsg) ? "获取免流下载地址失败" : errorMsg);
                                        }
                                    } else {
                                        if (callback != null) {
                                            task.setStatus(STATUS_BLOCK);
                                            callback.onFreeFailed(Downloader.this.taskId, task, errorCode, errorMsg);
                                        }
                                    }
                                    DownloadLog.logInfo("updateDownloadFreeUrl taskID: " + taskId
                                            + ",videoUrl:" + task.getVideoUrl() + ",freeUrl:" +
                                            task.getFreeUrl() + ",isDownloadNonWifi:" + isDownloadNonWifi);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onDownloadProgress(int taskId, DownloadBackInfo downloadBackInfo, String eventJson) { // 进度等信息
                    // Only engine status 1 updates the task; other states are logged and dropped,
                    // so pauses and errors arrive through the other listener methods.
                    if (downloadBackInfo.status != 1) {
                        DownloadLog.logInfo("onDownloadProgress taskID: " + taskId + ",videoUrl:" +
                                task.getVideoUrl() + ",downloadBackInfo.status:" +
                                downloadBackInfo.status);
                        return;
                    }
                    task.setStatus(STATUS_DOWNLOADING);
                    if (downloadBackInfo.vipSpeed != null) {
                        // Both speeds are divided by 1024 before storing, so 2,097,152 becomes
                        // 2048. Missing values are stored as 0.
                        task.setVipSpeed(downloadBackInfo.vipSpeed / 1024);
                    } else {
                        task.setVipSpeed(0);
                    }
                    if (downloadBackInfo.speed != null) {
                        task.setSpeed(downloadBackInfo.speed / 1024);
                    } else {
                        task.setSpeed(0);
                    }
                    if (downloadBackInfo.completeSize != null) {
                        task.setCompleteSize(downloadBackInfo.completeSize);
                    }
                    if (downloadBackInfo.totalSize != null) {
                        task.setTotalSize(downloadBackInfo.totalSize);
                    }
                    // Path, key, md5 and format are copied on every tick. deleteOfflineCache and
                    // getLocalPath read these fields later.
                    task.setFilePath(downloadBackInfo.filePath);
                    task.setDownloadKey(downloadBackInfo.fileId);
                    task.setFileMd5(downloadBackInfo.fileMD5);
                    task.videoFormat = downloadBackInfo.videoFormat;

                    callback.onDownloadProgress(taskId, task, eventJson);
                }

                @Override
                public void onDownloadMD5CheckFinish(int taskId, DownloadBackInfo downloadBackInfo) {
                }

            });

            // -1 is treated as not ready: the task is blocked with a progress event. Any other
            // negative value fails the task with error 5.
            if (ret < 0) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "start task error p2p not init! ret = " + ret);
                if (ret != -1) {
                    task.setStatus(STATUS_FAILED);
                    if (callback != null) {
                        callback.onDownloadError(taskId, task, 5, "文件错误请删除重新下载");
                    }
                    return -1;
                } else {
                    task.setStatus(STATUS_BLOCK);
                    callback.onDownloadProgress(taskId, task, "");
                }
            } else {
                task.setStatus(STATUS_DOWNLOADING);
                callback.onDownloadProgress(taskId, task, "");
            }

        } else {
            // offline play
            if (11 == mode) {
                // Old-path HLS offline play opens "<path>/hls" through DownloadHlsManager using
                // the stored download key; a negative result returns -1 without a callback.
                if (1 == task.getMediaType()) {
                    // hls
                    String filePath = task.getFilePath();
                    if (!filePath.endsWith(File.separator)) {
                        filePath += File.separator;
                    }
                    filePath += "hls";
                    int ret = DownloadHlsManager.getInstance().createOfflinePlayTask(taskId, task.getVideoId().toString(), task.getDefinition().toString(), task.getDownloadKey(), filePath);
                    if (ret < 0) {
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "hls create task failed");
                        return -1;
                    }
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "hls offline play, videoID: " + task.getVideoId()
                            + ", definition: " + task.getDefinition() + ", FileMD5:" + task.getFileMd5() + ", FileMD5Calc:" + task.getFileMd5Calc()
                            + ", filePath: " + filePath);
                } else {
                    // mp4
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "mp4 offline play, videoID: " + task.getVideoId()
                            + ", definition: " + task.getDefinition() + ", FileMD5:" + task.getFileMd5() + ", FileMD5Calc:" + task.getFileMd5Calc());
                }
                return 0;
            }

            DownloadLog.logInfo("taskID: " + taskId + ", [startTask]" + "download start, videoID: " + task.getVideoId());
            // A running status or a held lock returns 1 without touching the task, so a repeated
            // start does not disturb an active worker. Status 11 can reach the inner branch only
            // when the lock is held, because it is not 1.
            if ((task.getStatus() == 1) || isLocked()) { // 下载中的时候不更新任务状态
                if (STATUS_BLOCK_RESTART == task.getStatus()) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "status is downloading or lock is locked, switch status from block_restart to block ");
                    restartCount++;
                }
                DownloadLog.logInfo("taskID: " + taskId + ", " + "status is downloading or lock is locked, status: " +
                        task.getStatus() + ", locked: " + isLocked());
                return 1;
            }

            // The task is marked downloading and the listener notified before the checks below.
            // Each failed check overwrites the status and reports its own error.
            task.setStatus(STATUS_DOWNLOADING);
            // Must match the suffix of TAG; the two literals are kept separately.
            task.setSdkVersion("10.1.6_1_oversea");
            task.setFailedHosts("");
            task.setRetryCount(0);
            if (callback != null) {
                callback.onDownloadProgress(taskId, task, "");
            }
            if (!NetworkUtils.isNetworkConnected()) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "start task no network");
                task.setStatus(STATUS_FAILED);
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 2, "");
                }
                return -1;
            }

            int ret = isNetworkAllowed();
            if (ret < 0) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "download - network not permitted, pause mission");
                if (callback != null) {
                    if (ret == -1) {
                        task.setStatus(STATUS_FAILED);
                        callback.onDownloadError(taskId, task, 8, "");
                    } else if (ret == -2) {
                        task.setStatus(STATUS_BLOCK);
                        callback.onDownloadError(taskId, task, 9, "");
                    }
                }
                return -1;
            }

            if (!StorageUtils.isExternalMounted()) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "download - sd card unavailable, return");
                task.setStatus(STATUS_FAILED);
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 3, "");
                }
                return -1;
            }

            // Missing ids are sent as 0 rather than stopping the start.
            Integer videoId = task.getVideoId();
            Integer definition = task.getDefinition();
            int videoIdValue = videoId == null ? 0 : videoId;
            int definitionValue = definition == null ? 0 : definition;

            HttpParams params = new ImgoHttpParams();
            params.put("videoId", Integer.valueOf(videoIdValue));
            params.put("definition", Integer.valueOf(definitionValue));

            String url;
            // media type 1 selects the HLS endpoint from DownloadManager.initInfo; every other
            // value selects the mp4 endpoint.
            if (task.getMediaType().equals(1)) {
                url = DownloadManager.initInfo.downloadUrlHls;
            } else {
                url = DownloadManager.initInfo.downloadUrlMp4;
            }
            DownloadLog.logInfo("taskID: " + taskId + ", [startTask]url path= " + url);

            final long requestTime = System.currentTimeMillis();
            // Generated once per start, so all reports from this start share one trace id.
            traceId = "VD_" + DeviceInfo.getDeviceId() + "_" + TimeUtil.formatTraceTime(requestTime);
            if (callback != null) {
                callback.onDownloadRequest(taskId, task, "10");
            }

            DownloadLog.logInfo("taskID: " + taskId + ", " + "first request url " + url);
            // Asynchronous first layer. Both callbacks end by calling startDownload, with the
            // second-layer path on success or a marker string on failure, so the worker thread
            // always runs and reports the outcome.
            httpClient.setConnectTimeout(TIMEOUT_MS).setReadTimeout(TIMEOUT_MS).request(url, params, new ImgoHttpCallBack<VideoDownloadUrlEntity.DataEntity>() {
                @Override
                public void success(VideoDownloadUrlEntity.DataEntity entity) {
                    // The final URL after client redirects is what the first-layer reports carry.
                    String url = getTraceObject().getFinalUrl();
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer response success ");
                    String secondUrl = null;
                    try {
                        // The early return still runs the finally block, which calls
                        // startDownload(null); doDownload then reports FAILE_TYPE_0.
                        if (entity == null) {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer response failed, entity == null");
                            return;
                        }
                        VideoDownloadUrlEntity.DownloadUrlEntity downloadUrl = entity.downloadUrl;
                        if (downloadUrl != null && !TextUtils.isEmpty(downloadUrl.url)) {
                            secondUrl = downloadUrl.url;
                            try {
                                Uri uri = Uri.parse(secondUrl);
                                // The gsid query value of the second-layer URL goes into the
                                // success report as its message.
                                String traceId = uri.getQueryParameter("gsid");
                                reportDownloadResult(0, url, "", traceId, "", 1, 200, requestTime);
                            } catch (Throwable ignored) {
                                ignored.printStackTrace();
                            }

                            // 兼容视频文件发生变更, 进而导致file size和md5的不同
                            if (task != null) {
                                boolean fileSizeChanged = false;
                                boolean fileMD5Changed = false;

                                // A change is counted only when both the stored value and the new
                                // value are non-empty and differ, so a task's first run never
                                // counts as changed.
                                if (!TextUtils.isEmpty(task.fileSize) && !TextUtils.isEmpty(downloadUrl.fileSize)
                                        && !TextUtils.equals(task.fileSize, downloadUrl.fileSize)) {
                                    fileSizeChanged = true;
                                }
                                if (!TextUtils.isEmpty(task.fileMd5) && !TextUtils.isEmpty(downloadUrl.md5)
                                        && !TextUtils.equals(task.fileMd5, downloadUrl.md5)) {
                                    fileMD5Changed = true;
                                }

                                // Missing size or md5 is reported as "105003" or "105005" with the
                                // entity's text; the stored values are kept in that case.
                                if (!TextUtils.isEmpty(downloadUrl.fileSize)) {
                                    task.setFileSize(downloadUrl.fileSize);
                                } else {
                                    DownloadLog.logInfo("taskID: " + taskId + ", " + "first file size is null ");
                                    reportDownloadResult(0, url, "105003", "", downloadUrl.toString(), 0, 200, requestTime);
                                }
                                if (!TextUtils.isEmpty(downloadUrl.md5)) {
                                    task.setFileMd5(downloadUrl.md5);
                                } else {
                                    DownloadLog.logInfo("taskID: " + taskId + ", " + "first md5 is null ");
                                    reportDownloadResult(0, url, "105005", "", downloadUrl.toString(), 0, 200, requestTime);
                                }

                                // Either change resets completeSize so the mp4 path downloads from
                                // byte 0 instead of appending to content of a different file.
                                if (fileSizeChanged || fileMD5Changed) {
                                    task.setCompleteSize(0L);
                                    DownloadLog.logInfo("taskID: " + taskId + ", " + "need reDownload, fileSizeChanged: " + fileSizeChanged + ", fileMD5Changed: " + fileMD5Changed);
                                }
                                if (fileSizeChanged) {
                                    reportDownloadResult(0, url, "105002", "", "", 0, 200, requestTime);
                                }
                                if (fileMD5Changed) {
                                    reportDownloadResult(0, url, "105004", "", "", 0, 200, requestTime);
                                }
                            }
                            if (callback != null) {
                                callback.onDownloadProgress(taskId, task, "");
                            }
                        } else {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer request url is null, return");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer failed try catch: " + url + ", url: " + secondUrl);
                    } finally {
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer request success，second layer url: " + secondUrl);
                        // Always runs, even after an exception in this block, so a partly
                        // processed reply still reaches doDownload.
                        startDownload(secondUrl);
                    }
                }

                // Business errors with codes 10007 or 10100 fail the task at once with error 20;
                // other business errors become the "BUSINESS_ERROR" marker. Transport errors pass
                // the HTTP status as the marker: "-3" becomes DNS_ERROR, "0" becomes NET_0 and
                // anything else FAILE_TYPE_0. For example, 404 is reported as "101404" and ends as
                // STATUS_FAILED with error 7.
                @Override
                public void failed(final int httpStatus, final int code, @Nullable final String errorMsg, @Nullable final Throwable throwable) {
                    String url;
                    try {
                        url = getTraceObject().getFinalUrl();
                        String responseHeader = getTraceObject().getResponseHeader() == null ? "" : getTraceObject().getResponseHeader().toString();
                        String response = getTraceObject().getResponse();
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer failed responseHeader: " + responseHeader
                                + ", response: " + response);
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer failed code: " + code +
                                ", httpStatus: " + httpStatus + ", info: " + errorMsg);
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "first layer failed url: " + url);

                        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "errorType: " + getErrorType() +
                                    ", code: " + code +
                                    ", info: " + errorMsg);
                            reportDownloadResult(0, url, "105000", "", errorMsg, 1, 200, requestTime);
                            if (code == 10007 || code == 10100) {
                                task.setStatus(STATUS_FAILED);
                                callback.onDownloadError(taskId, task, 20, errorMsg);
                            } else {
                                startDownload("BUSINESS_ERROR");
                            }

                        } else {
                            // Report codes: "101" plus the status by default, "103000" for -2,
                            // "102000" for a 200 that failed to parse, and "11.-1" for -1.
                            String code2 = "101" + String.valueOf(httpStatus);
                            int select = 1;
                            int status = httpStatus;
                            if (httpStatus == -2) {
                                code2 = "103000";
                            } else if (httpStatus == HttpURLConnection.HTTP_OK) {
                                if (throwable instanceof HttpFormatException) {
                                    DownloadLog.logInfo("taskID: " + taskId + ", " + "http status ok, e: " + throwable.toString());
                                    code2 = "102000";
                                    status = 200;
                                }
                            } else {
                                if (httpStatus == -1) {
                                    code2 = "11." + String.valueOf(httpStatus);
                                }
                            }
                            reportDownloadResult(-1, url, code2, code2, errorMsg, select, status, requestTime);

                            // The marker is the status as text, always shorter than the 15
                            // characters doDownload requires for a real path.
                            String downloadUrl = httpStatus + "";
                            startDownload(downloadUrl);
                        }
                    } catch (Throwable ignored) {
                        DownloadLog.logInfo(ignored.toString());
                    }
                }

                @Override
                public void previewCache(VideoDownloadUrlEntity.DataEntity entity) {
                }
            });
        }

        return 0;

    }

    /**
     * Worker for one start. It holds the lock while it resolves the real URL, requests a free URL
     * and downloads, and may call doDownload again on itself for retries.
     */
    public final class InnerDownloadThread extends Thread {
        /**
         * The second-layer path from the first layer. doDownload prefixes it with each domain, so
         * it must already carry a query string for the appended "&sh=1".
         */
        public final String url;

        public InnerDownloadThread(String url) {
            this.url = url;
        }

        /**
         * Volatile because startDownload sets it from another thread; the read loops check it once
         * per iteration.
         */
        public volatile boolean cancelled = false;
        public void cancel(boolean enable) {
            cancelled = enable;
        }

        // 开始到下载结束的情况
        public static final int RESULT_OK = 1; // ok！
        /**
         * startDownload maps these results: -1 gives FAILE_TYPE_6, -2 STATUS_FILESYS_ERR, -3 a
         * retry, -4 STATUS_FILESYS_ERR_NO, -5 nothing, -6 FAILE_TYPE_7, -7 STATUS_FREE_NOT_ALLOW,
         * and -8 one retry then STATUS_MD5_CHECK_FAILED.
         */
        public static final int RESULT_ERR_CHECK_FILE = -1;
        public static final int RESULT_ERR_CREATE = -2;
        public static final int RESULT_ERR_RETRY = -3;
        public static final int RESULT_ERR_STORAGE = -4;
        public static final int RESULT_PAUSED = -5;
        public static final int RESULT_HLS_CREATE_FAILED = -6;
        public static final int RESULT_FREE_NOT_ALLOWED = -7;
        public static final int RESULT_MD5_FAILED = -8;

        /**
         * Checks that the target directory is writable and, for mp4 or a null media type, that the
         * file exists. If the file is missing while completeSize is non-zero, saved progress is
         * gone: it resets to 0, blocks the task with error 5 and returns RESULT_ERR_CHECK_FILE.
         */
        @WithTryCatchRuntime
        private int checkFile() {
            try {
                DownloadDirManager2 dirManager = DownloadDirManager2.getInstance();
                String filePath = task.getFilePath();
                DownloadLog.logInfo("taskID: " + taskId + ", " + "check file: " + filePath);
                if (TextUtils.isEmpty(filePath)) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "empty file path");
                    return RESULT_ERR_CHECK_FILE;
                }
                // Splits at the last separator. A path without one makes the directory substring
                // throw, which the catch below reports as error 4 and RESULT_ERR_CREATE.
                String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                String fileDir = filePath.substring(0, filePath.lastIndexOf(File.separator));
                DownloadLog.logInfo("taskID: " + taskId + ", " + "filePath: " + filePath + ", dir: " +
                        fileDir + ", filename: " + fileName);
                // An unwritable directory fails the task with error 6.
                if (!dirManager.isWritableDir(fileDir)) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "file path can't write!, fileDir: " + fileDir);
                    task.setStatus(STATUS_FAILED);
                    if (callback != null) {
                        callback.onDownloadError(taskId, task, 6, "");
                    }
                    return RESULT_ERR_CHECK_FILE;
                }

                // create file if not exists
                if (task.getMediaType() == null || task.getMediaType().equals(0)) {
                    File file;
                    file = new File(filePath);
                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            if (callback != null) {
                                callback.onDownloadError(taskId, task, 4, "");
                            }
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "create file failed, path: " + task.getFilePath());
                            return RESULT_ERR_CREATE;
                        }
                        // A newly created file with a non-zero completeSize means earlier progress
                        // has no file behind it.
                        if (task.getCompleteSize() != 0) {
                            Logger2.error(TAG, "complete size: " + task.getCompleteSize());
                            task.setCompleteSize(0L);
                            task.setStatus(STATUS_BLOCK);
                            if (callback != null) {
                                callback.onDownloadError(taskId, task, 5, "");
                            }
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "downloading file might been deleted, block and activate");
                            return RESULT_ERR_CHECK_FILE;
                        }
                    }
                }

                return RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 4, "");
                }
                DownloadLog.logInfo("taskID: " + taskId + ", " + "failed to create file: " + task.getFilePath() + ", exception: " + e.getMessage());
                return RESULT_ERR_CREATE;
            }
        }

        /**
         * Requires the remaining bytes plus a 100 MB margin to be free in the file's directory.
         * For example, total 500 MB and complete 200 MB need 400 MB. With totalSize still 0, the
         * need is the margin minus completeSize.
         */
        @WithTryCatchRuntime
        private boolean checkStorage() {
            String filePath = task.getFilePath();
            String fileDir = filePath.substring(0, filePath.lastIndexOf(File.separator));
            DownloadLog.logInfo("taskID: " + taskId + ", " + "checkStorage: " + fileDir);
            long totalSize = task.getTotalSize();
            long remain = DownloadDirManager2.getInstance().getAvailableSize(fileDir);
            long f = 104857600;//100MB
            long completeSize = task.getCompleteSize();
            // Measured in bytes; the margin is 104,857,600 bytes.
            long fileNeed = totalSize - completeSize + f;
            DownloadLog.logInfo("taskID: " + taskId + ", " + "file dir remains: " + remain + ", file need: " + fileNeed);

            // Too little space stores STATUS_FILESYS_ERR_NO and reports error 1 before returning
            // false.
            if (remain < fileNeed) {
                // not enough space
                DownloadLog.logInfo("taskID: " + taskId + ", " + "not enough space remained, remain: " + remain + ", needSize: " + fileNeed);
                task.setStatus(STATUS_FILESYS_ERR_NO);
                if (callback != null) {
                    callback.onDownloadError(taskId, task, 1, "");
                }
                return false;
            }
            return true;
        }

        /**
         * Downloads one mp4 over a single ranged GET. It follows redirects, checks the server's
         * length against the stored sizes, checks free space, then appends to the file from
         * completeSize until the sizes match, the stream ends, or a status, network or cancel
         * check stops it. The result code is mapped to the final status by startDownload.
         */
        @WithTryCatchRuntime
        private int downloadFile(int isSelect, int isOrder) {
            Long completeSize = task.getCompleteSize();
            // if file exits
            if (completeSize > 0 && task.getTotalSize() > 0 && completeSize >= task.getTotalSize()) {
                // A finished file skips the connection; startDownload then sees full sizes and
                // completes the task.
                DownloadLog.logInfo("taskID: " + taskId + ", " + "video already downloaded, return ");
                return RESULT_OK;
            }

            int result;
            // A stored free URL is preferred, and isMPlusDownload records which URL was used for
            // every report in this attempt.
            String useUrl = task.getFreeUrl();
            boolean isMPlusDownload = !TextUtils.isEmpty(useUrl);
            // If no free url, use origin url
            if (!isMPlusDownload) {
                useUrl = task.getVideoUrl();
            }

            DownloadLog.logInfo("taskID: " + taskId + ", url: " + useUrl);
            long startTime = System.currentTimeMillis();

            // File problems are reported as "340001" before any network traffic.
            result = checkFile();
            if (RESULT_OK != result) {
                // report
                sendCdn3Error(-1, useUrl, "340001", "&ft=mp4", -1, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                return result;
            }

            DownloadLog.LogDetails details = new DownloadLog.LogDetails();
            long contentLength = 0;
            long totalSize;
            HttpURLConnection connection = null;
            try {
                // initConnection sends Range from the current completeSize, so a resumed task asks
                // only for the missing bytes.
                connection = initConnection(useUrl);
                int responseCode = connection.getResponseCode();
                ((HttpDnsConnection) connection).reportStats();
                // Redirects keep the Range header because each hop is built by initConnection. A
                // hop without Location is reported as "301" plus the code and retried.
                while (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    String location = connection.getHeaderField("Location");
                    Logger2.info(TAG, "return 302,redirect url is: " + location);
                    if (location == null) {
                        sendCdn3Error(-1, useUrl, "301" + String.valueOf(responseCode), String.format("Total=%d&Range_bytes=%d-&ContentLength=%d", 0L, task.getCompleteSize(), contentLength) + "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, responseCode, startTime, "");
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "getting length, got 302 with invalid location");
                        connection.disconnect();
                        return RESULT_ERR_RETRY;
                    }
                    connection.disconnect();
                    connection = initConnection(location);
                    responseCode = connection.getResponseCode();
                    ((HttpDnsConnection) connection).reportStats();
                }

                // Header index 0 is the status line, whose key is null, so the scan starts at 1
                // and stops at the first null key. Content-Length is read from the final
                // response, after any redirect above is followed. It stays 0 if the header is
                // absent.
                int i = 1;
                do {
                    String headerKey = connection.getHeaderFieldKey(i);
                    if (headerKey != null && headerKey.equals("Content-Length")) {
                        contentLength = Long.parseLong(connection.getHeaderField(headerKey));
                        break;
                    }
                    if (headerKey == null) {
                        break;
                    }
                    i++;
                } while (true);

                // Stores the full size implied by a ranged reply: with 1,000,000 bytes already on
                // disk and a Content-Length of 4,000,000, it stores "5000000".
                task.setFileSize(String.format("%s", contentLength + task.getCompleteSize()));
                // Extra report text for the failures below, including the range start.
                String rangeInfo = String.format("Total=%d&Range_bytes=%d-&ContentLength=%d", 0L, task.getCompleteSize(), contentLength);

                // The log details record the requested and returned ranges for logTaskInfo.
                details.reqRange = task.getCompleteSize() + "-";
                details.rspRange = connection.getHeaderField("Content-Range") == null ? "" : connection.getHeaderField("Content-Range");
                details.rspContentLength = "" + contentLength;
                details.rspCode = "" + responseCode;
                // Only 200 and 206 are accepted. Other codes record the host as failed, are
                // reported as "301" plus the code, and retry.
                if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    addFailedHost(task.getVideoUrl());
                    sendCdn3Error(-1, useUrl, "301" + String.valueOf(responseCode), rangeInfo + "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, responseCode, startTime, "");
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "getting length, got illegal response code: " + responseCode);
                    connection.disconnect();
                    return RESULT_ERR_RETRY;
                }

                totalSize = task.getTotalSize();
                // A totalSize of at least 51,200 bytes counts as known from an earlier run, and
                // the reply must supply exactly the missing bytes.
                if (totalSize >= 51200L) {
                    // Example: total 5,000,000 and complete 1,000,000 need a Content-Length of
                    // 4,000,000. A server that ignores Range and sends 5,000,000 fails this test;
                    // both sizes are reset to 0 and the retry starts from scratch.
                    if (totalSize != task.getCompleteSize() + contentLength) {
                        sendCdn3Error(-1, useUrl, "305002", "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, responseCode, startTime, "");
                        DownloadLog.logTaskInfo("invalid file length, stop, totalSize: " + task.getTotalSize() + ", CompleteSize: " + task.getCompleteSize() + ", contentLength: " + contentLength, details, task, networkStatus);
                        try {
                            task.setCompleteSize(0L);
                            task.setTotalSize(0L);
                            if (callback != null) {
                                callback.onDownloadProgress(taskId, task, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        connection.disconnect();
                        return RESULT_ERR_RETRY;
                    }
                } else {
                    // On a first run the reply must be at least 51,200 bytes; smaller bodies are
                    // reported as "305001" and retried.
                    if (contentLength < 51200L) {
                        sendCdn3Error(-1, useUrl, "305001", "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, responseCode, startTime, "");
                        DownloadLog.logTaskInfo("responseMsg: " + connection.getHeaderFields().toString(), details, task, networkStatus);
                        DownloadLog.logTaskInfo("Content-Length too small: " + contentLength, details, task, networkStatus);
                        connection.disconnect();
                        return RESULT_ERR_RETRY;
                    }
                    // The first reply defines the file: writing starts at 0 and its Content-Length
                    // becomes totalSize.
                    task.setCompleteSize(0L);
                    task.setTotalSize(contentLength);
                    totalSize = contentLength;
                }
            } catch (IOException e) {
                // Connection failures, including DNS errors that initConnection wraps as
                // IOException, mark the host as failed and retry.
                addFailedHost(task.getVideoUrl());
                e.printStackTrace();
                sendCdn3Error(-1, useUrl, "33.1000", "errmsg=" + e.getMessage() + "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                DownloadLog.logTaskInfo("invalid file length, stop " + e.getMessage(), details, task, networkStatus);
                if (connection != null) {
                    connection.disconnect();
                }
                return RESULT_ERR_RETRY;
            }

            // checkStorage at last
            if (!checkStorage()) {
                // Space is checked only now because totalSize is known only after the size checks
                // above.
                sendCdn3Error(-1, useUrl, "340002", "&ft=mp4", -1, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                connection.disconnect();
                return RESULT_ERR_STORAGE;
            }

            /**** 4.CONNECT COMPLETE, WRITE FILE ****/
            RandomAccessFile raf;

            try {
                // A path ending in "/hls" is an HLS directory, so an mp4 write there is refused
                // with "340005".
                if (task.getFilePath().endsWith("/hls")) {
                    sendCdn3Error(0, useUrl, "340005", "&ft=mp4", -1, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                    connection.disconnect();
                    return RESULT_ERR_CHECK_FILE;
                }
                // Mode "rw" creates the file if needed and keeps existing bytes, so the seek below
                // can append.
                raf = new RandomAccessFile(new File(task.getFilePath()), "rw");
            } catch (FileNotFoundException fnfe) {
                // invalid, switch to failed task directly
                sendCdn3Error(0, useUrl, "340001", "&ft=mp4", -1, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                // The lock is released before the callback so that a restart triggered from the
                // callback is not refused by startTask's lock check.
                if (callback != null) {
                    unlock();
                    callback.onDownloadError(taskId, task, 5, "");
                }
                DownloadLog.logInfo("taskID: " + taskId + ", " + "video file not found, switching to failed, filePath: " + task.getFilePath() + "，fnfe：" + fnfe.toString());
                connection.disconnect();
                return RESULT_ERR_CHECK_FILE;
            }

            // The user may have paused during connection setup; checking now avoids writing after
            // a pause.
            if (task.getStatus() != 1) {
                // user paused task, or something else changed status
                sendCdn3Error(0, useUrl, "340003", "&ft=mp4", -1, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
                DownloadLog.logInfo("taskID: " + taskId + ", " + "switching to pause after open local file, status: " + task.getStatus());
                connection.disconnect();
                return RESULT_PAUSED;
            }

            boolean freeNotAllow = false;
            boolean httpFailed = false;
            boolean streamError = false;
            InputStream inputStream = null;
            try {
                long fileLen = task.getCompleteSize();
                DownloadLog.logInfo("taskID: " + taskId + ", " + "begin seek file to " + fileLen);
                // Seeking to completeSize lines the file up with the start of the requested range.
                raf.seek(fileLen);
                DownloadLog.logInfo("taskID: " + taskId + ", " + "begin read stream from connection");
                // Setting the status here lets the stop checks in the loop detect any later change
                // made by other threads.
                task.setStatus(STATUS_DOWNLOADING);
                task.setSpeed(0);

                if (callback != null) {
                    callback.onDownloadProgress(taskId, task, "");
                }
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[4096];
                long t1 = System.currentTimeMillis();
                long lastLen = fileLen;
                // From here a retry on this thread reports isOrder 3.
                downloading = true;
                DownloadLog.logTaskInfo("taskID: " + taskId + ", STREAM START: " + TimeUtil.formatTime(System.currentTimeMillis()), details, task, networkStatus);
                // Each pass checks network permission, the cancel flag, the status and completion
                // before a blocking read of up to 4096 bytes, so a stop takes effect at most one
                // read later.
                while (true) {
                    // -1 sets httpFailed, leading to a retry or STATUS_FAILED_NO_NET; -2 sets
                    // freeNotAllow, which blocks the task.
                    int netNo = isNetworkAllowed();
                    if (netNo < 0) {
                        if (-1 == netNo) {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - network not allowed");
                            httpFailed = true;
                            break;
                        } else if (-2 == netNo) {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - free not allowed");
                            freeNotAllow = true;
                            break;
                        }
                    }
                    // A cancel sets no flag, so the attempt ends with RESULT_OK and startDownload
                    // decides from the status left in the task.
                    if (cancelled) {
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - thread stoped");
                        break;
                    } else if (task.getStatus() != 1) {
                        // mission paused
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - mission changed");
                        break;
                    } else if (fileLen >= totalSize) {
                        // completed
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - already completed");
                        task.setStatus(STATUS_COMPLETE);
                        break;
                    }
                    // Reaching totalSize sets STATUS_COMPLETE before the read, so a server that
                    // sends more bytes than expected is not read further.
                    int readLen = inputStream.read(buffer);
                    if (readLen != -1) {
                        // success
                        sendCdn3Error(0, useUrl, "", "&ft=mp4", contentLength, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                        // The success report in the line above is sent only for the first chunk of
                        // the attempt; the one-shot flag drops the rest.
                        raf.write(buffer, 0, readLen);

                        // The in-memory completeSize follows every write, so a pause or crash
                        // resumes from the last written byte.
                        fileLen += readLen;
                        task.setCompleteSize(fileLen);
                        // Clamped so that progress never shows more than 100%.
                        if (task.getCompleteSize() >= totalSize) {
                            task.setCompleteSize(totalSize);
                        }

                        // Speed and progress are published at most about once a second, not for
                        // every 4 KiB chunk.
                        long elapsed = System.currentTimeMillis() - t1;
                        if (elapsed >= 1000) {
                            // Bytes per millisecond is roughly KB/s: 2,048,000 bytes in 1000 ms
                            // gives 2048.
                            int kbSpeed = (int) ((float) (fileLen - lastLen) / elapsed);
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "mp4 downloading, taskID: " + taskId + ", videoID: " + task.getVideoId() + ", " + task.getCompleteSize() + "/" + task.getTotalSize() + ", speed: " + kbSpeed + "KB/S");
                            task.setSpeed(kbSpeed);

                            if (callback != null) {
                                callback.onDownloadProgress(taskId, task, "");
                            }
                            t1 = System.currentTimeMillis();
                            lastLen = fileLen;
                        }
                    } else {
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - no more input stream");
                        // End of stream before totalSize is a stream error and is retried. Ending
                        // exactly at totalSize cannot reach this branch because the completion
                        // check breaks first.
                        if (fileLen < totalSize) {
                            streamError = true;
                        }
                        break;
                    }
                }
                DownloadLog.logTaskInfo("STREAM END: " + TimeUtil.formatTime(System.currentTimeMillis()), details, task, networkStatus);
            } catch (Exception e) {
                // Any exception while writing or reading ends the attempt with RESULT_ERR_RETRY.
                // The stack text can also store a file-system status and notify the app first.
                DownloadLog.logInfo("taskID: " + taskId + ", " + "error: " + e.getMessage());
                streamError = true;
                // "99.2000" means the one-shot report was already used in this attempt, so the
                // error goes through reportDownloadError instead.
                String code = cdn3Reported ? "99.2000" : "33.2000";
                String stack = stackTraceOf(e);
                // Both plain and '+'-encoded forms of the system messages are matched, since the
                // trace text is searched as it is.
                if (stack.contains("No+space+left+on+device")
                        || stack.contains("No space left on device")) {
                    task.setStatus(STATUS_FILESYS_ERR_NO);
                    if (callback != null) {
                        unlock();
                        callback.onDownloadError(taskId, task, 1, "");
                    }
                } else if (stack.contains("write+failed") || stack.contains("write failed")) {
                    task.setStatus(STATUS_FILESYS_ERR);
                    if (callback != null) {
                        unlock();
                        callback.onDownloadError(taskId, task, 4, "");
                    }
                }
                if (cdn3Reported) {
                    reportDownloadError(1, useUrl, code, "errmsg=" + e.getMessage() + "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                } else {
                    sendCdn3Error(-1, useUrl, code, "errmsg=" + e.getMessage() + "&ft=mp4", contentLength, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                }
                DownloadLog.logInfo("taskID: " + taskId + ", " + "download file error: " + (e.getMessage() == null ? stack : e.getMessage()));
            } finally {
                // Sends one last progress event with the final size and status, then closes the
                // stream, the file and the connection. Errors while closing are ignored.
                try {
                    if (callback != null) {
                        callback.onDownloadProgress(taskId, task, "");
                    }
                    long closeTime = System.currentTimeMillis();
                    if (inputStream != null)
                        inputStream.close();
                    Logger2.info(TAG, "close time= " + (System.currentTimeMillis() - closeTime) + "ms");
                    raf.close();
                    connection.disconnect();
                } catch (Exception ignored) {
                } finally {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "download file end");
                }
            }

            // Order of outcomes: network or stream failure retries, free-traffic refusal blocks,
            // statuses 3, 2 and 11 mean paused, and only otherwise is the MD5 check started and
            // RESULT_OK returned.
            if (!streamError && !httpFailed) {
                if (freeNotAllow) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "free not allow, break");
                    return RESULT_FREE_NOT_ALLOWED;
                }

                int currentStatus = task.getStatus();
                if (currentStatus == 3 || currentStatus == 2 || currentStatus == 11) {
                    Logger2.info(TAG, "download pause");
                    return RESULT_PAUSED;
                }
                // The check runs in the background and does not change the result. RESULT_OK is
                // also returned when the loop ended on cancel before totalSize,
                // so startDownload decides from the status and sizes.
                verifyDownloadFileMD5(useUrl, isSelect, isOrder, isMPlusDownload, startTime);
                // The MD5 check runs on its own thread and reports through
                // onDownloadMD5CheckFinish, after this result has been handled.
                return RESULT_OK;
            }

            // httpFailed and streamError both end here; startDownload then checks connectivity to
            // choose between a retry and STATUS_FAILED_NO_NET.
            return RESULT_ERR_RETRY;
        }

        /**
         * Builds an unconnected GET for one file request. An HttpDnsException is wrapped as
         * IOException so callers handle DNS and socket failures in one catch.
         */
        @WithTryCatchRuntime
        private HttpURLConnection initConnection(String url) throws IOException {
            HttpDnsConnection connection;
            try {
                connection = new HttpDnsConnection(new URL(url));
            } catch (HttpDnsException e) {
                e.printStackTrace();
                throw new IOException(e);
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            // Asking for identity encoding keeps Content-Length equal to the bytes written to
            // disk, which the size checks in downloadFile rely on.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            connection.setRequestProperty("Accept-Language", "zh-CN");
            // The Referer is always the task's video URL, also when the free URL is being fetched.
            connection.setRequestProperty("Referer", task.getVideoUrl());
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("User-Agent", DownloadUtils.getUserAgent());
            // Open-ended range from the saved size: a new task sends "bytes=0-", and one with
            // 1,000,000 bytes saved sends "bytes=1000000-".
            connection.setRequestProperty("Range", "bytes=" + task.getCompleteSize() + "-");
            return connection;
        }

        /**
         * HLS counterpart of downloadFile. It derives a download key and an "hls" directory,
         * creates a task in DownloadHlsManager, then polls the engine about once a second for
         * size, segment counts and error flags until it completes, stops or is stopped. The engine
         * task is stopped on every exit after creation.
         */
        @WithTryCatchRuntime
        private int downloadFileHls(int isSelect, int isOrder) {
            String useUrl = task.getFreeUrl();
            boolean isMPlusDownload = !TextUtils.isEmpty(useUrl);
            // If no free url, use origin url
            if (!isMPlusDownload) {
                useUrl = task.getVideoUrl();
            }

            DownloadLog.logInfo("taskID: " + taskId + ", " + "url: " + useUrl);

            long startTime = System.currentTimeMillis();

            long completeSize = task.getCompleteSize();
            // A known, reached total counts as done. The MD5 result comes from the engine's last
            // task info, and success is reported right away through reportDownloadError with code
            // 0.
            if (task.getTotalSize() > 0 && completeSize >= task.getTotalSize()) {
                DownloadLog.logInfo("taskID: " + taskId + ", " + "video already downloaded, return ");
                task.setStatus(STATUS_COMPLETE);
                // The engine reports its MD5 check as a number; it is stored as a string like the
                // mp4 path's "1" or "0".
                task.setMd5CheckResult(Integer.toString(DownloadHlsManager.getInstance().getTaskInfo().checkMD5Success));
                reportDownloadError(0, useUrl, "", "&ft=hls", completeSize, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                return RESULT_OK;
            }

            int result = checkFile();
            if (RESULT_OK != result) {
                // report
                sendCdn3Error(-1, useUrl, "340001", "&ft=hls", -1, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                return result;
            }

            // The key is the m3u8 file name plus "." and arange, or ".0":
            // ".../abc123.m3u8?arange=2" gives "abc123.2". A name of "playlist", an empty path or
            // a URL without ".m3u8" falls back to "videoId.definition", for example "123.2".
            try {
                Uri uri = Uri.parse(task.getVideoUrl());
                String arange = uri.getQueryParameter("arange");
                String filename = uri.getPath();
                if (TextUtils.isEmpty(filename)) {
                    task.setDownloadKey(task.getVideoId().toString() + "." + task.getDefinition().toString());
                } else {
                    filename = filename.substring(filename.lastIndexOf("/") + 1, filename.indexOf(".m3u8"));
                    if (!TextUtils.isEmpty(filename) && !filename.equals("playlist")) {
                        if (!TextUtils.isEmpty(arange) && !arange.equals("0")) {
                            task.setDownloadKey(filename + "." + arange);
                        } else {
                            task.setDownloadKey(filename + ".0");
                        }
                    } else {
                        task.setDownloadKey(task.getVideoId().toString() + "." + task.getDefinition().toString());
                    }
                }
            } catch (Exception e) {
                task.setDownloadKey(task.getVideoId().toString() + "." + task.getDefinition().toString());
                e.printStackTrace();
            }

            // file path
            String filePath = task.getFilePath();
            String newPath;
            // The HLS directory is "<dir>/hls". A path ending in ".mp4" first loses its file name
            // and is stored back into the task, so "/sd/dl/v.mp4" becomes "/sd/dl" with segments
            // in "/sd/dl/hls".
            if (!filePath.endsWith(".mp4")) {
                if (!filePath.endsWith(File.separator)) {
                    newPath = filePath + File.separator + "hls";
                } else {
                    newPath = filePath + "hls";
                }
            } else {
                filePath = filePath.substring(0, filePath.lastIndexOf("/"));
                task.setFilePath(filePath);
                if (!filePath.endsWith(File.separator)) {
                    newPath = filePath + File.separator + "hls";
                } else {
                    newPath = filePath + "hls";
                }
                Logger2.info(TAG, "newPath: " + newPath);
            }

            // checkStorage splits the task path at its last separator, so after the mp4 rewrite
            // above it measures the parent of the stored directory.
            if (!checkStorage()) {
                sendCdn3Error(-1, useUrl, "340002", "&ft=hls", -1, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                return RESULT_ERR_STORAGE;
            }

            // A pause during setup returns before the engine task is created, so nothing needs
            // stopping.
            if (task.getStatus() != 1) {
                // user paused task, or something else changed status
                DownloadLog.logInfo("taskID: " + taskId + ", " + "switching to pause after open local file");
                sendCdn3Error(0, useUrl, "340003", "&ft=hls", -1, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                return RESULT_PAUSED;
            }

            // create task into downloader
            int ret = DownloadHlsManager.getInstance().createDownloadTask(taskId, useUrl, task.getVideoId().toString(), task.getDefinition().toString(), task.getDownloadKey(), newPath, completeSize, isMPlusDownload ? 1 : 0);
            // Creation failures are reported as "33." plus the positive code, so -16 (not an m3u8
            // URL) gives "33.16". Only -16 keeps the caller's isSelect; other failures report 0.
            if (ret < 0) {
                DownloadLog.logInfo("hls create failed, ret: " + ret);
                if (-16 == ret) {
                    DownloadLog.logInfo("startTask failed, url not m3u8 url, ret: " + ret);
                    sendCdn3Error(-1, useUrl, "33." + ret * -1, "&ft=hls", -1, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                } else {
                    sendCdn3Error(-1, useUrl, "33." + ret * -1, "&ft=hls", -1, 0, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, "");
                }
                return RESULT_HLS_CREATE_FAILED;
            }
            // From here the id of the engine task is used for every engine call, log and callback.
            taskId = ret;

            // The starting value for the engine-stop branch, which raises it and stores it;
            // doDownload's retry limit reads it back through the task.
            int retryCount = task.getRetryCount();
            boolean freeNotAllow = false;
            boolean httpFailed = false;
            boolean downloadFailed = false;
            boolean md5Failed = false;
            boolean writeFailed = false;
            boolean spaceNotEnough = false;
            boolean streamError = false;
            try {
                long fileLen = task.getCompleteSize();
                DownloadLog.logInfo("taskID: " + taskId + ", " + "begin seek file to " + fileLen + ", begin read stream from connection");
                task.setStatus(STATUS_DOWNLOADING);

                if (callback != null)
                    callback.onDownloadProgress(taskId, task, "");
                long t1 = System.currentTimeMillis();
                downloading = true;
                DownloadLog.logInfo("taskID: " + taskId + ", " + "STREAM START: " + TimeUtil.formatTime(System.currentTimeMillis()));
                // -1 means unknown, so the completion test cannot pass until the engine has
                // reported segment counts.
                int totalTsNum = -1;
                int playableTsNum = -1;
                // The loop reads engine state; the engine does the downloading. Each pass checks
                // permission, refreshes progress when due, checks cancel and status, then reads
                // the completion and error flags.
                while (true) {
                    int netNo = isNetworkAllowed();
                    if (netNo < 0) {
                        if (-1 == netNo) {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - network not allowed");
                            httpFailed = true;
                            break;
                        } else if (-2 == netNo) {
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - free not allowed");
                            freeNotAllow = true;
                            break;
                        }
                    }
                    long t0 = System.currentTimeMillis();
                    // Engine info is pulled into the task at most about once a second. fileLen
                    // changes only when the engine reports a positive size, so a zero reading
                    // keeps the last known progress.
                    if (t0 - t1 >= 1000) {
                        DownloadHlsManager.getInstance().getDownloadInfoParameter(taskId, task);
                        if (DownloadHlsManager.getInstance().getTaskInfo().downloadSize > 0) {
                            fileLen = DownloadHlsManager.getInstance().getTaskInfo().downloadSize;
                            // p2p's ts counter
                            totalTsNum = DownloadHlsManager.getInstance().getTaskInfo().totalTsNum;
                            playableTsNum = DownloadHlsManager.getInstance().getTaskInfo().playableTsNum;
                        }
                        task.setCompleteSize(fileLen);
                        t1 = System.currentTimeMillis();
                        if (callback != null)
                            callback.onDownloadProgress(taskId, task, "");
                    }

                    if (cancelled) {
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - thread stoped");
                        break;
                    } else if (task.getStatus() != 1) {
                        // mission paused
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - mission changed, status: " + task.getStatus());
                        break;
                    }

                    /**用tsNum判断是否已完成 ***/
                    if (playableTsNum >= totalTsNum && totalTsNum > 0 && playableTsNum > 0
                            && 1 == DownloadHlsManager.getInstance().getHlsDownloadSelect()) {
                        // Finished when every segment is playable (for example 120 of 120) and the
                        // engine's select flag is 1. The info is fetched once more so the stored
                        // size and MD5 result are final before COMPLETE is set.
                        DownloadHlsManager.getInstance().getDownloadInfoParameter(taskId, task);
                        if (DownloadHlsManager.getInstance().getTaskInfo().downloadSize > 0) {
                            fileLen = DownloadHlsManager.getInstance().getTaskInfo().downloadSize;
                            totalTsNum = DownloadHlsManager.getInstance().getTaskInfo().totalTsNum;
                            playableTsNum = DownloadHlsManager.getInstance().getTaskInfo().playableTsNum;
                        }
                        task.setCompleteSize(fileLen);
                        task.setStatus(STATUS_COMPLETE);
                        task.setMd5CheckResult(Integer.toString(DownloadHlsManager.getInstance().getTaskInfo().checkMD5Success));
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - already completed, size: " + fileLen + " / " + task.getTotalSize() + ", tsNum: " + playableTsNum + " / " + totalTsNum + ", fileMD5：" + task.getFileMd5() + ", fileMD5Calc：" + task.getFileMd5Calc());
                        // Completion is reported through reportDownloadError with code 0 and the
                        // engine's CDN IP.
                        reportDownloadError(0, useUrl, "", "&ft=hls", fileLen, 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, DownloadHlsManager.getInstance().getTaskInfo().cdnIP);
                        break;
                    }

                    // The engine's CDN flag: 2 means the CDN failed. The host is marked failed,
                    // the retry count raised, the flag cleared and the engine's code reported, and
                    // the loop ends with downloadFailed.
                    if (DownloadHlsManager.getInstance().getHasReportCDN3() == 2) {
                        DownloadHlsManager.getInstance().getDownloadInfoParameter(taskId, task);
                        addFailedHost(task.getVideoUrl());
                        task.setRetryCount(retryCount + 1);
                        DownloadHlsManager.getInstance().setHasReportCDN3(0);
                        sendCdn3Error(-1, useUrl, "" + DownloadHlsManager.getInstance().getErrorCode(), "&ft=hls", task.getTotalSize(), isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, DownloadHlsManager.getInstance().getTaskInfo().cdnIP);
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "download break - three cdn failed, stop Task error: " + DownloadHlsManager.getInstance().getErrorCode());
                        downloadFailed = true;
                        break;
                    } else if (DownloadHlsManager.getInstance().getHasReportCDN3() == 1) {
                        // Flag 1 is a CDN success; it is reported once, the flag cleared, and
                        // downloading continues.
                        DownloadHlsManager.getInstance().getDownloadInfoParameter(taskId, task);
                        sendCdn3Error(0, useUrl, "", "&ft=hls", task.getTotalSize(), 1, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, DownloadHlsManager.getInstance().getTaskInfo().cdnIP);
                        DownloadHlsManager.getInstance().setHasReportCDN3(0);
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "three cdn success, continue downloading");
                    }

                    // Select value 2 means the engine stopped the task; any other value keeps
                    // polling.
                    if (DownloadHlsManager.getInstance().getHlsDownloadSelect() != 2) {
                        continue;
                    }
                    // p2p 下载任务已停止
                    int errorCode = DownloadHlsManager.getInstance().getErrorCode();
                    // Every engine stop counts as a failed host and raises the retry count. This
                    // is the only place the count grows for HLS, since startDownload raises it
                    // only for mp4.
                    addFailedHost(task.getVideoUrl());
                    retryCount++;
                    task.setRetryCount(retryCount);
                    reportDownloadError(-1, useUrl, "" + errorCode, "&ft=hls", -1, isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, DownloadHlsManager.getInstance().getTaskInfo().cdnIP);
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "downloading break - stop Task");
                    // Engine codes map to outcomes: 301504 MD5 failure, 301505 write failure,
                    // 301578 out of space, anything else a retryable download failure.
                    if (301504 == errorCode) {
                        md5Failed = true;
                    } else if (301505 == errorCode) {
                        writeFailed = true;
                    } else if (301578 == errorCode) {
                        spaceNotEnough = true;
                    } else {
                        downloadFailed = true;
                    }
                    break;
                }
                DownloadLog.logInfo("taskID: " + taskId + ", " + "STREAM END: " + TimeUtil.formatTime(System.currentTimeMillis()));
            } catch (Exception e) {
                // An exception here also sets streamError, so the method returns RESULT_ERR_RETRY;
                // the stack text still chooses which file-system status is stored in the task.
                DownloadLog.logInfo("taskID: " + taskId + ", " + "error: " + e.getMessage());
                streamError = true;
                String code = cdn3Reported ? "99.2000" : "33.2000";
                String stack = stackTraceOf(e);
                if (stack.contains("No+space+left+on+device")
                        || stack.contains("No space left on device")) {
                    task.setStatus(STATUS_FILESYS_ERR_NO);
                    if (callback != null) {
                        unlock();
                        spaceNotEnough = true;
                    }
                } else if (stack.contains("write+failed") || stack.contains("write failed")) {
                    task.setStatus(STATUS_FILESYS_ERR);
                    if (callback != null) {
                        unlock();
                        writeFailed = true;
                    }
                }
                // Uses the same one-shot rule as the mp4 path: "99.2000" through
                // reportDownloadError once the first report is spent, otherwise "33.2000" through
                // sendCdn3Error.
                if (cdn3Reported) {
                    reportDownloadError(-1, useUrl, code, "errmsg=" + e.getMessage() + "&ft=hls", task.getTotalSize(), isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, DownloadHlsManager.getInstance().getTaskInfo().cdnIP);
                } else {
                    sendCdn3Error(-1, useUrl, code, "errmsg=" + e.getMessage() + "&ft=hls", task.getTotalSize(), isSelect, isOrder, isMPlusDownload, HttpURLConnection.HTTP_OK, startTime, DownloadHlsManager.getInstance().getTaskInfo().cdnIP);
                }

                DownloadLog.logInfo("taskID: " + taskId + ", " + "download file error: " + (e.getMessage() == null ? stack : e.getMessage()));
            } finally {
                // Sends a last progress event, then always stops the engine task whatever made the
                // loop end.
                try {
                    if (callback != null)
                        callback.onDownloadProgress(taskId, task, "");
                } catch (Exception ignored) {
                } finally {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "download file end");
                    DownloadHlsManager.getInstance().stopTask(taskId);
                }
            }

            // Order of outcomes: free refusal, download failure (retry), MD5 failure, write
            // failure, out of space (which also stores STATUS_FILESYS_ERR_NO), then pause
            // statuses, and otherwise OK.
            if (!streamError && !httpFailed) {
                if (freeNotAllow) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "free not allow, break");
                    return RESULT_FREE_NOT_ALLOWED;
                }

                if (downloadFailed) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "download failed, break");
                    return RESULT_ERR_RETRY;
                }

                if (md5Failed) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "md5 check failed, break");
                    return RESULT_MD5_FAILED;
                }

                if (writeFailed) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "write local file failed, break");
                    return RESULT_ERR_CREATE;
                }

                if (spaceNotEnough) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "space not enough, notify app and break");
                    task.setStatus(STATUS_FILESYS_ERR_NO);
                    return RESULT_ERR_STORAGE;
                }

                // A cancel without a status change reaches RESULT_OK here, as in the mp4 path, and
                // startDownload decides from the stored status.
                int currentStatus = task.getStatus();
                if (currentStatus == 3 || currentStatus == 2 || currentStatus == 11) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "download pause, status: " + task.getStatus());
                    return RESULT_PAUSED;
                }
                return RESULT_OK;
            }

            return RESULT_ERR_RETRY;

        }

        /**
         * 任务完成之后，计算本地文件MD5并与下发的MD5比对
         **/
        @WithTryCatchRuntime
        private void verifyDownloadFileMD5(final String url, final int select, final int order, final boolean isMPlusDownload, final long requestTime) {
            // Starts a background MD5 check of the finished file only when an expected MD5 and a
            // path exist and completeSize is at least a positive totalSize. A mismatch is reported
            // as "305004" with the two values URL-encoded, so their '&' and '=' do not split the
            // report's fields.
            final DownloadTask detail = task;
            if (detail == null) {
                return;
            }
            final String fileMd5 = detail.getFileMd5();
            // Without an expected MD5 there is nothing to compare, so no check and no
            // onDownloadMD5CheckFinish event.
            if (TextUtils.isEmpty(fileMd5)) {
                return;
            }
            final String filePath = detail.getFilePath();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            Long completeSize = detail.getCompleteSize();
            long completeValue = completeSize == null ? 0 : completeSize;
            if (completeValue <= 0) {
                return;
            }
            Long totalSize = detail.getTotalSize();
            long totalValue = totalSize == null ? 0 : totalSize;
            if (totalValue <= 0) {
                return;
            }
            // Partial files are never hashed, so a cancelled download that returned RESULT_OK
            // skips the check.
            if (completeValue < totalValue) {
                return;
            }
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits 2 s before hashing; an interrupt only cuts the wait short and the
                        // check still runs.
                        Thread.sleep(2000);
                    } catch (Exception exp) {
                        Logger2.error(TAG, exp.toString());
                    }
                    Logger2.info(TAG, "+++ Verify File MD5 +++");
                    Logger2.info(TAG, "MD5(" + fileMd5 + ")");
                    long ts = SystemClock.uptimeMillis();

                    // Hashes the whole file on this thread; the time taken is logged to show how
                    // long large files take.
                    String md5 = FileMd5.computeFileMd5(filePath);
                    Logger2.info(TAG, "MD5_RESULT(" + md5 + ")");

                    Logger2.info(TAG, "TIME(ms): " + (SystemClock.uptimeMillis() - ts));
                    Logger2.info(TAG, "+++++++++++++++++++++++");
                    // The result is stored as "1" or "0" in md5CheckResult and does not change the
                    // task status.
                    if (TextUtils.equals(fileMd5, md5)) {
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "check MD5 success, fileMD5: " + fileMd5 + ", fileMD5Calc: " + md5);
                        task.setMd5CheckResult("1");
                    } else {
                        task.setMd5CheckResult("0");
                        DownloadLog.logInfo("taskID: " + taskId + ", " + "check MD5 failed, fileMD5: " + fileMd5 + ", fileMD5Calc: " + md5);
                        String formatExInfo = "";
                        try {
                            String exInfo = "oldmd5=" + fileMd5 + "&newmd5=" + md5;
                            formatExInfo = URLEncoder.encode(exInfo, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Reported with isSelect 0 and no content length, through
                        // reportDownloadError since the one-shot report slot belongs to the
                        // streaming attempt.
                        reportDownloadError(1, url, "305004", "&ft=mp4&ex=" + formatExInfo, -1,
                                0, order, isMPlusDownload, HttpURLConnection.HTTP_OK, requestTime, "");
                    }

                    // Called after both outcomes so the app can read md5CheckResult.
                    if (callback != null) {
                        callback.onDownloadMD5CheckFinish(taskId, task);
                    }
                }
            });
            th.setName("videodl_downloadSDK");
            th.start();
        }

        /**
         * Entry of the worker thread. If another worker still holds the lock this one does nothing
         * but block the task. Otherwise it clears `downloading` so the first attempt reports
         * isOrder 0 or 2.
         */
        @Override
        public void run() {
            if (isLocked()) {
                blockTask();
                DownloadLog.logInfo("taskID: " + taskId + ", " + "lock is locked by other thread, ending download thread");
                return;
            }

            downloading = false;
            doDownload(false, 0);
        }

        /**
         * One attempt: takes the lock, turns marker URLs into failures, tries up to six domains
         * for the real URL, handles second-layer retry codes by restarting the first layer, waits
         * for the free URL result, then downloads. Retries call this again on the same thread with
         * isRetry true and isSelect 1. Every early exit releases the lock before reporting.
         */
        @WithTryCatchRuntime
        private void doDownload(boolean isRetry, int isSelect) {
            DownloadLog.logInfo("taskID: " + taskId + ", " + "[download thread]doDownload - retry: " +
                    isRetry + ", count: " + isSelect);

            // Locked again on each recursive retry; the ReentrantLock allows this because the same
            // thread already holds it.
            lock();
            // Re-arms the one-shot CDN report for this attempt.
            cdn3Reported = false;
            int isOrder;
            // isOrder 3 marks a retry after streaming began on this thread, 2 a restart of a
            // failed or paused task, and 0 a fresh start.
            if (downloading) {
                isOrder = 3;
            } else if ((task.getStatus() == STATUS_FAILED) || (task.getStatus() == STATUS_PAUSE)) {
                isOrder = 2;
            } else {
                isOrder = 0;
            }
            // Anything shorter than 15 characters is a marker from startTask, not a path.
            // "BUSINESS_ERROR" has 14 characters, so it falls under this test and maps to
            // FAILE_TYPE_BUSINESS_ERROR; "-3" maps to DNS_ERROR, "0" to NET_0, and the rest to
            // FAILE_TYPE_0.
            if (TextUtils.isEmpty(url)
                    || url.length() < 15) {
                unlock();
                if (TextUtils.isEmpty(url)) {
                    reportFailure(FaileType.FAILE_TYPE_0);
                } else if (url.equals("-3")) {
                    reportFailure(FaileType.FAILE_TYPE_DNS_ERROR);
                } else if (url.equals("0")) {
                    reportFailure(FaileType.FAILE_TYPE_NET_0);
                } else if (url.equals("BUSINESS_ERROR")) {
                    reportFailure(FaileType.FAILE_TYPE_BUSINESS_ERROR);
                } else {
                    reportFailure(FaileType.FAILE_TYPE_0);
                }
                DownloadLog.logInfo("taskID: " + taskId + ", no url found, failed " + "mURL=" + url);
                return;
            }

            // With no domains the URL cannot be built, so the task fails with FAILE_TYPE_1.
            List<String> hosts = DownloadUtils.splitList(task.getDomains());
            if (hosts.isEmpty()) {
                unlock();
                reportFailure(FaileType.FAILE_TYPE_1);
                DownloadLog.logInfo("taskID: " + taskId + ", no domains found, failed");
                return;
            }

            DownloadData downloadData = null;
            // With three domains maxIndex is 2; with ten it stops at MAX_DOMAIN_INDEX, 5.
            int maxIndex = Math.min(MAX_DOMAIN_INDEX, hosts.size() - 1);
            for (int i = 0; i <= maxIndex; i++) {
                String host = hosts.get(i);
                // The domain is prefixed directly to the path and "&sh=1" appended, so each domain
                // string must end where the path begins.
                String hostUrl = host + url;
                hostUrl += "&sh=1";
                DownloadLog.logInfo("taskID: " + taskId + ", try with domain: " + host);
                // Retries pass isSelect 1, so every retry, and every attempt when switchCdn is 1,
                // sends the failed host list as svrip.
                if ((isRetry && isSelect <= 1) || 1 == switchCdn) {
                    hostUrl = hostUrl + String.format("&svrip=%s", task.getFailedHosts());
                    DownloadLog.logInfo("taskID: " + taskId + ", retrying with url: " + hostUrl);
                }
                // 1 only for the last domain tried; it becomes getDownloadRealUrl's isSelect in
                // the failure reports.
                int isLast = i < maxIndex ? 0 : 1;

                String accessToken;
                try {
                    // Each candidate URL is signed for the device; a signing error appends
                    // "&crt=999" to the unsigned URL.
                    accessToken = CdnAuth.getInstance().buildUrl(DeviceInfo.getDeviceId(), hostUrl);
                } catch (Exception e) {
                    accessToken = hostUrl + "&crt=999";
                }
                // Stops at the first domain that gives data, including a 620 to 629 retry reply.
                downloadData = getDownloadRealUrl(accessToken, isLast, isOrder);
                if (downloadData != null) {
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "get real url success");
                    break;
                }
            }

            // Runs the same test as getDownloadRealUrl, so null data after every domain fails the
            // task with FAILE_TYPE_2.
            if (downloadData == null || (TextUtils.isEmpty(downloadData.getInfo()) && !isSecondLayerRetry(downloadData))) {
                unlock();
                reportFailure(FaileType.FAILE_TYPE_2);
                DownloadLog.logInfo("taskID: " + taskId + ", " + "get real url failed");
                return;
            }

            // Retry codes restart the whole first layer. getStatus is not null here because
            // isSecondLayerRetry already matched "error".
            if (downloadData.getStatus().equals("error") && downloadData.getCode() >= 620 &&
                    downloadData.getCode() <= 629) {
                // The lock is released before startTask, whose isLocked check would otherwise
                // return 1 and start nothing.
                unlock();
                // Up to three restarts. The fourth retry reply fails with FAILE_TYPE_3 and resets
                // the counter for the next manual start.
                if (secondLayerTryTimes < 3) {
                    secondLayerTryTimes++;
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "second layer return failed, need retry first layer, code: " +
                            downloadData.getCode() + ", mSecondLayerTryTimes: " +
                            secondLayerTryTimes);
                    // STATUS_BLOCK gets past startTask's "already downloading" test, which refuses
                    // status 1.
                    task.setStatus(STATUS_BLOCK);
                    startTask();
                } else {
                    reportFailure(FaileType.FAILE_TYPE_3);
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "second layer return failed, " +
                            "return failed" +
                            ", mSecondLayerTryTimes: " + secondLayerTryTimes);
                    secondLayerTryTimes = 0;
                }

                return;
            }

            Logger2.info(TAG, "taskID: " + taskId + ", " + "start download after get real download url");
            // Single-element arrays let DownloadStarter's callback hand back its results; this
            // thread polls the flag every 10 ms until the callback runs.
            final boolean[] requestSuccess = new boolean[1];
            final String[] code = new String[1];
            final String[] msg = new String[1];
            Thread th = new Thread(new DownloadStarter(this, code, requestSuccess, msg), "videodl_downloadSDK");
            th.start();
            try {
                while (!requestSuccess[0]) {
                    Thread.sleep(10);
                }
                boolean isDownloadNonWifi = PrefsKeys.getBoolean(
                        "me_setting_download_non_wifi",
                        false);
                // "0" (definition not allowed) and "1" (free URL failed) block the task unless the
                // non-Wi-Fi preference is on; code "2" and a free success go on to download.
                if ("0".equals(code[0]) && !isDownloadNonWifi) {
                    unlock();
                    if (callback != null) {
                        task.setStatus(STATUS_BLOCK);
                        callback.onFreeFailed(taskId, task, code[0], TextUtils.isEmpty(msg[0])?"当前清晰度不支持免流下载":msg[0]);
                    }
                    return;
                } else if ("1".equals(code[0]) && !isDownloadNonWifi) {
                    unlock();

                    if (callback != null) {
                        task.setStatus(STATUS_BLOCK);
                        callback.onFreeFailed(taskId, task, code[0], msg[0]);
                    }
                    return;
                }
                // Passes the retry flag on so the download stage can report it and decide whether
                // one more retry is allowed.
                startDownload(isRetry, isOrder);
            } catch (Throwable e) {
                e.printStackTrace();
                // Any throwable while waiting or starting releases the lock so a later startTask
                // is not refused.
                unlock();
            }

        }

        /**
         * Runs the mp4 or HLS download, releases the lock, and turns the result into a final
         * status. BLOCK_RESTART wins over any result: the app gets onDownloadResume and the status
         * is left for the restart.
         */
        @WithTryCatchRuntime
        private void startDownload(boolean isRetry, int isOrder) {
            int result;
            // HLS is chosen by media type 1; isRetry becomes isSelect 1 or 0 for that attempt's
            // reports.
            if (task.getMediaType().equals(1)) {
                result = downloadFileHls(isRetry ? 1 : 0, isOrder);
            } else {
                result = downloadFile(isRetry ? 1 : 0, isOrder);
            }
            // Released before any callback below, so a startTask issued from a callback is not
            // refused as locked.
            unlock();
            DownloadLog.logInfo("taskID: " + taskId + ", " + "unlock mDownloader ret= " + result);
            if ((task.getStatus() == STATUS_BLOCK_RESTART) && (callback != null)) {
                callback.onDownloadResume(taskId, task, "");
                return;
            } else {
                // 1 successed
                if (RESULT_OK == result) {
                    // With RESULT_OK the stored status decides the outcome. A null status counts
                    // as STATUS_FAILED, and statuses not listed below (for example DOWNLOADING
                    // after a cancel, or DELETE) send nothing.
                    Integer status = task.getStatus();
                    int oldStatus = status == null ? STATUS_FAILED : status;
                    // For mp4, full sizes mean COMPLETE whatever status the loop left. HLS relies
                    // on the loop having stored COMPLETE.
                    if (task.getMediaType().equals(0)) {
                        Long completeSize = task.getCompleteSize();
                        long completeValue = completeSize == null ? 0 : completeSize;
                        Long totalSize = task.getTotalSize();
                        long totalValue = totalSize == null ? 0 : totalSize;
                        if (completeValue > 0 && totalValue > 0 && completeValue >= totalValue) {
                            oldStatus = STATUS_COMPLETE;
                        }
                    }
                    switch (oldStatus) {
                        case STATUS_BLOCK:
                            blockTask();
                            break;
                        case STATUS_PAUSE:
                            pauseTask();
                            break;
                        case STATUS_COMPLETE:
                            completeTask();
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "mission completed");
                            break;
                        case STATUS_FAILED:
                            reportFailure(FaileType.FAILE_TYPE_4);
                            break;
                    }
                    DownloadLog.logInfo("taskID: " + taskId + ", " + "success, new status mReporter");

                } else {
                    // The non-OK results map to statuses as listed with the result constants.
                    switch (result) {
                        case RESULT_FREE_NOT_ALLOWED:
                            updateStatus(STATUS_FREE_NOT_ALLOW);
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "free not allow");
                            break;

                        // The checkFile branches that already told the app (for example error 5
                        // for a lost file) are followed here by FAILE_TYPE_6 as the final status.
                        case RESULT_ERR_CHECK_FILE:
                            reportFailure(FaileType.FAILE_TYPE_6);
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, file error");
                            break;

                        // File creation and write failures end as STATUS_FILESYS_ERR, reported as
                        // error 4.
                        case RESULT_ERR_CREATE:
                            updateStatus(STATUS_FILESYS_ERR);
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, file system error");
                            break;

                        case RESULT_ERR_RETRY:
                            // 连接失败时重试, 超过重试次数后失败
                            if (NetworkUtils.isNetworkConnected()) {
                                // Without a connection the task becomes STATUS_FAILED_NO_NET,
                                // reported through onDownloadSlow with "2", and no retry is spent.
                                int retryCount = task.getRetryCount();
                                // A first failure always retries once, and later failures retry
                                // while retryCount is at most 3. downloadFileHls raises retryCount
                                // for HLS, and it is raised here for mp4. Each retry calls
                                // doDownload again on this same thread.
                                if (!task.getMediaType().equals(1)) {
                                    // For mp4 the count grows here once per failed attempt; for
                                    // HLS downloadFileHls has already raised it.
                                    retryCount++;
                                    task.setRetryCount(retryCount);
                                }
                                // Trace for mp4 starting from count 0: the first failure gives 1
                                // and retries, later failures give 2 and 3 and retry, and the
                                // failure that gives 4 ends in FAILE_TYPE_5, so at most four
                                // attempts run.
                                if (!isRetry || retryCount <= 3) {
                                    doDownload(true, 1);
                                } else {
                                    reportFailure(FaileType.FAILE_TYPE_5);
                                    DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, retry failed");
                                }

                            } else {
                                // updateStatus reports this as onDownloadSlow rather than as an
                                // error.
                                updateStatus(STATUS_FAILED_NO_NET);
                                DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, net error");
                            }
                            break;

                        // Out of space ends as STATUS_FILESYS_ERR_NO, reported as error 1.
                        case RESULT_ERR_STORAGE:
                            updateStatus(STATUS_FILESYS_ERR_NO);
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, file error no");
                            break;

                        // An MD5 failure gets exactly one retry; a second one ends as
                        // STATUS_MD5_CHECK_FAILED, error 301504.
                        case RESULT_MD5_FAILED:
                            if (!isRetry) {
                                doDownload(true, 1);
                            } else {
                                updateStatus(STATUS_MD5_CHECK_FAILED);
                                DownloadLog.logInfo("taskID: " + taskId + ", " + "md5 check failed, retry failed");
                            }
                            break;

                        // Whoever paused or blocked the task has already set its status, so
                        // nothing more is sent.
                        case RESULT_PAUSED:
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, already been paused");
                            break;
                        // HLS engine creation failures are not retried and end as FAILE_TYPE_7.
                        case RESULT_HLS_CREATE_FAILED:
                            reportFailure(FaileType.FAILE_TYPE_7);
                            DownloadLog.logInfo("taskID: " + taskId + ", " + "failed, hls task create failed");
                            break;
                    }
                }
            }

        }

        /**
         * 请求免流地址, 把结果码和信息写入 code/msg 后置 done
         */
        private final class DownloadStarter implements Runnable {
            /**
             * Holds the result code; null until the callback runs, and "0", "1" or "2" on the
             * failure paths of updateDownloadFreeUrl.
             */
            private final String[] code;
            private final boolean[] done;
            private final String[] msg;

            /**
             * Keeps the arrays doDownload polls; the owner argument is not stored.
             */
            DownloadStarter(InnerDownloadThread owner, String[] code, boolean[] done, String[] msg) {
                this.code = code;
                this.done = done;
                this.msg = msg;
            }

            /**
             * doDownload waits until done[0] is true, so each path of updateDownloadFreeUrl must
             * end in a call to this callback.
             */
            @Override
            public void run() {
                updateDownloadFreeUrl(new FreeManager.ResultCallback() {
                    @Override
                    public void onResult(boolean isFreeUrl, String url, String errorCode, String errorMsg) {
                        // The code and message are written before the done flag, which the waiting
                        // thread reads only after seeing that flag.
                        code[0] = errorCode;
                        msg[0] = errorMsg;
                        done[0] = true;
                    }
                });
            }
        }

    }
}
