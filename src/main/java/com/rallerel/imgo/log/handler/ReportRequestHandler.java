/*
 * Handles two log commands: one submits a user report, the other resends reports saved after a
 * failure. A submitted report runs on a one-shot background thread. That thread packs logs through
 * LogRequestHandler, posts them with the report's multipart fields to REPORT_URL, and resends once
 * at once if that fails. A report that still fails is serialized into a ".report" file under the
 * current log path's report directory. A later check command, throttled by lastCheckTime, reads
 * those files back, deletes each, resends it with a higher retry count and saves it again on
 * failure until the retry limit drops it.
 */
package com.rallerel.imgo.log.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.LogConstants;
import com.rallerel.imgo.log.entity.Header;
import com.rallerel.imgo.log.entity.LogPacket;
import com.rallerel.imgo.log.entity.LogResponse;
import com.rallerel.imgo.log.entity.ReportParamsData;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.task.http.HttpManager;
import com.cyvenor.task.http.MultiParts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.log3.LogRequestHandler;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ReportRequestHandler implements RequestHandler {

    private static final String TAG = "ReportRequestHandler";

    /**
     * Created lazily by getInstance, with a second null check inside the class lock so concurrent
     * first callers end up sharing one object.
     */
    private static ReportRequestHandler instance;
    private static final String REPORT_URL = "https://" + "support.api.videoapp.example" + "/mobile/report";
    /**
     * Names each saved report file and also filters the directory listing on read-back, so other
     * files in the report directory are skipped.
     */
    private static final String REPORT_SUFFIX = ".report";

    /**
     * Holds the latest submitted report. ReportRunnable keeps its own copy taken when it is
     * posted.
     */
    private ReportParamsData reportParams;
    /**
     * Wall-clock time of the last accepted check; starting at 0 makes the first check always pass
     * the interval test.
     */
    private long lastCheckTime;

    private ReportRequestHandler() {
    }

    public static ReportRequestHandler getInstance() {
        if (null == instance) {
            synchronized (ReportRequestHandler.class) {
                if (null == instance) {
                    instance = new ReportRequestHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Dispatches on the header command: 13 starts a throttled resend pass, and 10 parses the body
     * as a report and submits it. Any other command, a null packet or header, or a thrown error is
     * ignored. In every case the reply has a header of type 20 and the two-byte body "OK", so the
     * reply never shows whether work was started.
     */
    @Override
    public LogResponse handle(LogPacket packet) {
        try {
            if (null != packet && null != packet.header) {
                Logger2.debug(TAG, "handleRequest start, request cmd = " + packet.header.cmd);
                if (packet.header.cmd == 13) {
                    checkFailedRequests();
                } else if (packet.header.cmd == 10) {
                    ReportParamsData reportParams = ReportParamsData.unmarshall(packet.body);
                    submitReport(reportParams);
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        byte[] body = "OK".getBytes();
        LogResponse response = new LogResponse(new Header((byte) 20, body.length), body);
        return response;
    }

    /**
     * 上报用户的反馈
     */
    public void submitReport(ReportParamsData feedbackData) {
        this.reportParams = feedbackData;
        // Each submission gets its own HandlerThread, so one report never waits for another to
        // finish.
        HandlerThread thread = new HandlerThread("reportThread");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(new ReportRunnable(feedbackData));
        // quitSafely still delivers the runnable already posted before ending the looper, whereas
        // quit could drop it before it runs.
        thread.quitSafely();
    }

    private class ReportRunnable implements Runnable {
        private final ReportParamsData reportParams;

        ReportRunnable(ReportParamsData reportParams) {
            this.reportParams = reportParams;
        }

        @Override
        public void run() {
            if (reportParams == null) {
                return;
            }
            try {
                // An upload type of 1 adds a network diagnosis to the logs before they are packed.
                if (GlobalState.getInstance().logUploadType == 1) {
                    LogRequestHandler.getInstance().writeNetDiagnosis();
                }
                File zipFile = LogRequestHandler.getInstance().packLogs();
                if (null == zipFile || !zipFile.exists()) {
                    Logger2.debug(TAG, "request report log zip File is null");
                    return;
                }
                // This path is what sendRequest attaches and what deleteReportFile removes after
                // success.
                reportParams.setFilePath(zipFile.getAbsolutePath());
                Response response = sendRequest(reportParams);
                // A null response (no path or an exception) or any non-2xx code gets one immediate
                // resend; the failed response is closed first to free its connection.
                if (response == null || response.code() < 200 || response.code() >= 300) {
                    Logger2.debug(TAG, "request report failed and immediately retry once");
                    if (response != null) {
                        response.close();
                    }
                    response = sendRequest(reportParams);
                }
                if (response == null || response.code() < 200 || response.code() >= 300) {
                    Logger2.debug(TAG, "request report failed and return http code = " + (response == null ? -1 : response.code()));
                    if (response != null) {
                        response.close();
                    }
                    onReportFailed(reportParams);
                } else {
                    // With a 2xx code the JSON body decides: err_code 200 or 400 and above deletes
                    // the packed file and clears logs, and anything else, or an unparsable body,
                    // saves the report for a later retry.
                    if (isSuccessResponse(response)) {
                        Logger2.debug(TAG, "request report success and delete zip file");
                        deleteReportFile(reportParams);
                        LogRequestHandler.getInstance().clearLogs();
                    } else {
                        onReportFailed(reportParams);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送反馈信息
     */
    private Response sendRequest(ReportParamsData reportParams) {
        // Returns null, which callers treat as a failure, when there is no report or file path,
        // and also when building or executing the call throws.
        if (null == reportParams || TextUtils.isEmpty(reportParams.getFilePath())) {
            return null;
        }
        Response response = null;
        try {
            MultiParts multiParts = reportParams.getMultiParts();
            File file = new File(reportParams.getFilePath());
            Log.i("tester","report  sendRequest: filepath = "+reportParams.getFilePath());
            boolean exists = file.exists();
            boolean canRead = file.canRead();

            // 文件存在且可读时才附加到请求中
            if (exists && canRead) {
                // When the file is missing or unreadable, the report's other parts are still
                // posted without it.
                multiParts.put("appLog", file.getName(), FileUtil.getMimeType(file), file);
            }
            new ImgoHttpParams().setMultiParts(multiParts);

            OkHttpClient.Builder okBuilder = HttpManager.getClient().newBuilder();
            Request.Builder builder = new Request.Builder().url(REPORT_URL);

            // Both timeouts are 300000 ms, five minutes, set on a builder copied from the shared
            // client, so the shared client's own settings stay as they were.
            okBuilder.connectTimeout(300000L, TimeUnit.MILLISECONDS).readTimeout(300000L, TimeUnit.MILLISECONDS);
            // The body reuses the boundary held by MultiParts, which then writes its parts into
            // it.
            MultipartBody.Builder requestBody = new MultipartBody.Builder(multiParts.getBoundary());
            multiParts.writeTo(requestBody);

            builder.post(requestBody.build());
            response = okBuilder.build().newCall(builder.build()).execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 解析返回的结果
     */
    private boolean isSuccessResponse(Response response) {
        if (response == null) {
            return false;
        }

        try {
            // Reading the body as a string consumes and closes it, so this can run only once per
            // response.
            String ret = response.body().string();
            Logger2.debug(TAG, "repost response = " + ret);
            if (!TextUtils.isEmpty(ret)) {
                JSONObject json = new JSONObject(ret);
                // err_code 为 200 或不小于 400 时不再重传
                int errCode = json.getInt("err_code");
                return errCode == 200 || errCode >= 400;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 反馈请求失败
     */
    private void onReportFailed(ReportParamsData feedbackData) {
        Logger2.debug(TAG, "ReportRequestHandler failed");
        saveToFile(feedbackData);
    }

    /**
     * 获取保存反馈日志的目录
     */
    private String getReportDir() {
        // Returns null when no log path is set; callers check for empty before using the result.
        String logPath = LogConstants.currentLogPath;
        if (!TextUtils.isEmpty(logPath)) {
            return logPath + "/report/";
        }
        return null;
    }

    /**
     * 创建用户反馈的文件
     */
    private File createReportFile() {
        String logPath = getReportDir();
        if (!TextUtils.isEmpty(logPath)) {
            File dir = new File(logPath);
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    // A plain file holding the directory's name is removed and replaced by a
                    // directory.
                    dir.delete();
                    dir.mkdirs();
                }
            } else {
                dir.mkdirs();
            }
        }

        // Up to five names are tried, and null is returned only if all five already exist.
        for (int i = 0; i < 5; i++) {
            // 创建文件
            String date = new SimpleDateFormat("MM-dd-HH-mm-ss-").format(new Date(System.currentTimeMillis()));
            // The name is the time in the "MM-dd-HH-mm-ss-" pattern plus a random number from i to
            // 999+i; for example, Math.random() of 0.5 on the third try (i = 2) gives 502 and a
            // name ending "-502.report".
            String filename = date + (int) (Math.random() * 1000 + i) + REPORT_SUFFIX;
            File file = new File(logPath + "/" + filename);
            if (!file.exists()) {
                try {
                    // If creation throws, the file is still returned, and saveToFile then sees
                    // that it does not exist and writes nothing.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            }
        }
        return null;
    }

    /**
     * 保存反馈请求到本地
     */
    private void saveToFile(ReportParamsData feedbackData) {
        if (null == feedbackData) {
            return;
        }

        File feedbackFile = createReportFile();
        if (feedbackFile == null || !feedbackFile.exists() || !feedbackFile.canWrite()) {
            return;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(feedbackFile);
            // readReportFile later passes these bytes to ReportParamsData.unmarshall, so the two
            // formats must match.
            out.write(feedbackData.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * check 是否有需要重传的反馈请求
     */
    public void checkFailedRequests() {
        Logger2.debug(TAG, "checkFailedRequestQueue");
        if (isOverCheckInterval()) {
            Logger2.debug(TAG, "checkFailedRequestQueue OverCheckInterval");
            // Setting the time before the pass starts means a pass that fails still blocks the
            // next one for the full interval.
            lastCheckTime = System.currentTimeMillis();
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on ThreadManager rather than the caller's thread, since each resend can
                    // take minutes.
                    retryFailedRequests();
                }
            });
        }
    }

    /**
     * 重新发送失败的反馈请求
     */
    private void retryFailedRequests() {
        Logger2.debug(TAG, "startCheck");
        String storeDir = getReportDir();
        if (TextUtils.isEmpty(storeDir)) {
            return;
        }

        File dir = new File(storeDir);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] fs = dir.listFiles();
        // Non-report or unreadable entries give null from readReportFile and are left in place.
        for (int i = 0; i < fs.length; i++) {
            ReportParamsData reportParams = readReportFile(fs[i]);
            if (reportParams != null) {
                // The saved file is deleted before resending, and a failure writes a fresh file
                // through onReportFailed, so a report keeps one saved copy at a time.
                fs[i].delete();

                // 超过重试次数的上报直接删除
                if (reportParams.getRetryTime() > LogConstants.getFeedbackRetryTimes()) {
                    Logger2.info(TAG, "over retry time, retry=" + reportParams.getRetryTime());
                    deleteReportFile(reportParams);
                    continue;
                }

                // The count is raised before sending, so a failed attempt is saved with that
                // attempt already counted.
                reportParams.setRetryTime(reportParams.getRetryTime() + 1);
                Response response = sendRequest(reportParams);
                if (response != null && response.code() >= 200 && response.code() < 300) {
                    if (isSuccessResponse(response)) {
                        Logger2.debug(TAG, "retry success, delete zip file");
                        deleteReportFile(reportParams);
                    } else {
                        onReportFailed(reportParams);
                    }
                } else {
                    Logger2.debug(TAG, "request report failed and return http code = " + (response == null ? -1 : response.code()));
                    if (response != null) {
                        response.close();
                    }
                    onReportFailed(reportParams);
                }
            }
        }
    }

    /**
     * 删除发送成功对应的文件
     */
    private void deleteReportFile(ReportParamsData reportData) {
        // Removes the packed log file named by the report's path, not the saved .report file,
        // which the retry loop deletes itself.
        if (null != reportData && !TextUtils.isEmpty(reportData.getFilePath())) {
            File file = new File(reportData.getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 读取保存的反馈请求
     */
    private ReportParamsData readReportFile(File file) {
        if (file == null || !file.exists() || !file.canRead() || !file.getName().endsWith(REPORT_SUFFIX)) {
            return null;
        }

        // The buffer is sized to the file length and its bytes are parsed with unmarshall; any
        // read or parse error returns null, which leaves the file where it is.
        byte[] bs = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            in.read(bs);
            ReportParamsData rs = ReportParamsData.unmarshall(bs);
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return rs;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 是否超过了上传反馈日志的最小时间间隔
     */
    private boolean isOverCheckInterval() {
        // Elapsed time in whole minutes, truncated: with a minimum of 5, an elapsed 5 minutes 59
        // seconds gives 5, which is not greater, so a check needs six full minutes.
        long interval = (System.currentTimeMillis() - lastCheckTime) / (60 * 1000);
        return interval > LogConstants.getMinFeedbackRetryInterval();
    }
}
