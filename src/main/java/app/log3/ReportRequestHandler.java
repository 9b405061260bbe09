/*
 * Runs log reports for two protocol commands and keeps failed ones on disk for a later retry. A
 * post command hands the data to an upload task on its own HandlerThread. The task packs logs
 * through LogRequestHandler, sends them as multipart to REPORT_URL with one immediate resend, and
 * clears logs once the server accepts. A failed upload is written to a ".report" file under the
 * log directory. A check command, throttled by lastCheckTime, reads those files back on a
 * ThreadManager thread and resends each up to the configured retry limit. handleRequest returns
 * the same "OK" response whatever the outcome.
 */
package app.log3;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.log.LogConfig;
import com.rallerel.imgo.log.entity.ReportParamsData;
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

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import app.log.LogConstants;
import protocol.Packet;
import protocol.Request2;
import protocol.Response;
import app.util7.FileUtil;
import app.util7.Logger2;

public class ReportRequestHandler implements RequestHandler {

    public static final String REPORT_SUFFIX = ".report";

    public static final String TAG = "ReportRequestHandler";

    /**
     * http base url
     */
    public static final String BASE_URL = "https://reports.service.example";

    /**
     * post report url
     */
    public static final String REPORT_URL = BASE_URL + "/gjmobile/report";

    /**
     * Starts at 0, so the first interval check passes unless the configured interval exceeds the
     * minutes since the epoch; checkFailedRequests updates it.
     */
    public long lastCheckTime;

    /**
     * Created lazily by getInstance; every caller shares this one object, so lastCheckTime
     * throttles retries across all callers.
     */
    public static ReportRequestHandler instance = null;

    /**
     * Holds the data from the latest postReport; the upload task reads its own reference instead
     * of this field.
     */
    public ReportParamsData params = null;

    /**
     * Makes the report directory if needed, then tries up to five names built as timestamp plus
     * offset plus REPORT_SUFFIX, returning null if all five names already exist.
     */
    private File createReportFile() {
        final String reportDir = getReportDir();
        // make report directory
        if (!TextUtils.isEmpty(reportDir)) {
            File file = new File(reportDir);
            if (!file.exists()) {
                file.mkdirs();
            } else if (!file.isDirectory()) {
                file.delete();
                file.mkdirs();
            }
        }
        // pick unique name, at most five attempts
        for (int i = 0; i < 5; i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH-mm-ss-");
            String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // Example: a random value of 0.4567 on the third attempt (i = 2) gives 456.7 + 2 =
            // 458.7, truncated to offset 458.
            int offset = (int) (Math.random() * 1000.0 + i);
            String name = time + String.valueOf(offset) + REPORT_SUFFIX;
            File ret = new File(reportDir + "/" + name);
            if (!ret.exists()) {
                try {
                    // If creation throws, the File is still returned, and writeReportFile's
                    // exists() check then skips writing to it.
                    ret.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return ret;
            }
        }
        return null;
    }

    public static ReportRequestHandler getInstance() {
        if (instance == null) {
            synchronized (ReportRequestHandler.class) {
                if (instance == null) {
                    instance = new ReportRequestHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Response handleRequest(Request2 request) {
        // Any exception from either command is only printed, so the caller never sees a failure.
        try {
            if (request != null && request.header != null) {
                Logger2.debug(TAG, "handleRequest start, request cmd = " + (int) request.header.command);
                byte cmd = request.header.command;
                // 13: check failed queue, 10: post report
                if (cmd == 13) {
                    checkFailedRequests();
                } else if (cmd == 10) {
                    // The body is unmarshalled here on the calling thread; the upload itself runs
                    // on a separate thread, so this returns without waiting.
                    postReport(ReportParamsData.unmarshall(request.body));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 20: response command
        return new Response(new Packet((byte) 20, "OK".getBytes().length), "OK".getBytes());
    }


    /**
     * 检查是否有反馈失败的请求需要继续反馈
     */
    public void checkFailedRequests() {
        Logger2.debug(TAG, "checkFailedRequestQueue");
        if (isOverCheckInterval()) {
            Logger2.debug(TAG, "checkFailedRequestQueue OverCheckInterval");
            // The timestamp is set before the pass is scheduled, so later calls within the
            // interval do nothing even while this pass is still running.
            lastCheckTime = System.currentTimeMillis();
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    retryFailedReports();
                }
            });
        }
    }

    /**
     * Deletes the file named by data's filePath, which for uploads is the packed zip, not the
     * ".report" record.
     */
    public final void deleteReportFile(ReportParamsData data) {
        if (data != null) {
            String path = data.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public final String getReportDir() {
        String logDir = LogConstants.logDir;
        String reportDir = null;
        if (!TextUtils.isEmpty(logDir)) {
            // Returns null when LogConstants.logDir is empty, which makes retryFailedReports
            // return at once.
            reportDir = logDir + "/report/";
        }
        return reportDir;
    }

    /**
     * 距离上次回馈时间超过配置时间
     */
    public final boolean isOverCheckInterval() {
        long cur = System.currentTimeMillis();
        cur -= lastCheckTime;
        // Integer division counts whole minutes: with a configured value of 30, a gap of 30 min 59
        // s gives 1859000 / 60000 = 30, which is not greater than 30, so the check passes only
        // after 31 full minutes.
        if (cur / (60 * 1000) > LogConstants.getMinFeedbackInterval()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the body as text and parses its JSON err_code. A value of 200 or 400 and above counts
     * as accepted, so the report is not kept for retry: 404 gives true, while 302 gives false.
     * Empty or non-JSON bodies and a missing key also give false.
     */
    public final boolean isResponseAccepted(okhttp3.Response response) {
        if (response != null) {
            try {
                String res = response.body().string();
                Logger2.debug(TAG, "repost response = " + res);
                if (!TextUtils.isEmpty(res)) {
                    JSONObject obj = new JSONObject(res);
                    int err_code = obj.getInt("err_code");
                    if (err_code == 200 || err_code >= 400) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final void onRequestFailed(ReportParamsData data) {
        Logger2.debug(TAG, "ReportRequestHandler failed");
        // Stores the data, including its zip path and retry count, in a new ".report" file for the
        // next retry pass.
        writeReportFile(data);
    }

    /**
     * Returns null for files without REPORT_SUFFIX, unreadable files or any read or parse error.
     * Otherwise it reads the file into a buffer sized by file.length() and unmarshalls it.
     */
    public final ReportParamsData readReportFile(File file) {
        ReportParamsData p = null;
        if (file != null && file.exists() && file.canRead()) {
            if (file.getName().endsWith(REPORT_SUFFIX)) {
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    fis.read(bytes);
                    p = ReportParamsData.unmarshall(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return p;
    }

    public void postReport(ReportParamsData data) {
        // The task is given its own reference to the data, so a later call cannot replace the
        // data before an earlier task uses it.
        this.params = data;
        // Each call gets its own thread. quitSafely lets the task already posted run before the
        // looper stops, so the thread ends after the upload.
        HandlerThread thread = new HandlerThread("reportThread");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        LogUploadTask task = new LogUploadTask();
        task.params = data;
        handler.post(task);
        thread.quitSafely();
    }

    public final void writeReportFile(ReportParamsData data) {
        if (data == null)
            return;

        // Null when createReportFile could not pick a free name; the data is then not stored.
        File f = createReportFile();
        if (f != null && f.exists() && f.canWrite()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                // These bytes are what readReportFile later unmarshalls during a retry pass.
                fos.write(data.toByteArray());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends synchronously and returns null if p or its filePath is missing or any step throws. The
     * "appLog" file part is added only if the file exists and is readable; otherwise only the
     * other parts are sent. The caller owns the returned response.
     */
    public final okhttp3.Response sendRequest(ReportParamsData p) {
        if (p != null && !TextUtils.isEmpty(p.getFilePath())) {
            try {
                MultiParts multiParts = p.getMultiParts();

                File f = new File(p.getFilePath());
                Log.i("uploader", "report  sendRequest: filepath = " + p.getFilePath());
                boolean fe = f.exists();
                boolean fr = f.canRead();
                if (fe && fr) {
                    multiParts.put("appLog", f.getName(), FileUtil.getMimeType(f), f);
                }
                // Derives a client from the shared HttpManager client, so only this upload gets
                // the longer timeouts.
                OkHttpClient.Builder clientBuilder = HttpManager.getClient().newBuilder();
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                builder.url(REPORT_URL);

                // five-minute timeouts for the upload
                clientBuilder.connectTimeout(300000L, TimeUnit.MILLISECONDS);
                clientBuilder.readTimeout(300000L, TimeUnit.MILLISECONDS);
                OkHttpClient client = clientBuilder.build();

                // The builder uses the same boundary as multiParts so the parts it writes match
                // the body.
                MultipartBody.Builder builder1 = new MultipartBody.Builder(multiParts.getBoundary());
                multiParts.writeTo(builder1);
                builder.post(builder1.build());
                okhttp3.Request request = builder.build();
                return client.newCall(request).execute();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Holds one report's data and runs the pack, send and record steps on the report thread.
     */
    public class LogUploadTask implements Runnable {

        private ReportParamsData params;

        public LogUploadTask() {
        }

        @Override
        public void run() {
            if (params != null) {
                try {
                    if (LogConfig.netDiagoUpload == 1) {
                        // This runs before packLogs, so anything it writes already exists when the
                        // logs are packed.
                        LogRequestHandler.getInstance().writeNetDiagnosis();
                    }
                    File zipFile = LogRequestHandler.getInstance().packLogs();
                    // Without a zip, nothing is sent and nothing is stored for retry.
                    if (zipFile == null || !zipFile.exists()) {
                        Logger2.debug(TAG, "request report log zip File is null");
                        return;
                    }
                    // The zip path goes into the data, so sendRequest attaches it and
                    // deleteReportFile later removes it.
                    params.setFilePath(zipFile.getAbsolutePath());

                    okhttp3.Response response = sendRequest(params);

                    // A null or non-2xx result triggers one immediate resend, and the first
                    // response is closed before it is replaced.
                    if (response == null || response.code() < 200 || response.code() >= 300) {
                        Logger2.debug(TAG, "request report failed and immediately retry once");
                        if (response != null) {
                            response.close();
                        }
                        response = sendRequest(params);
                    }

                    if (response != null && response.code() >= 200 && response.code() < 300) {
                        //判断返回值合法性
                        if (isResponseAccepted(response)) {
                            Logger2.debug(TAG, "request report success and delete zip file");
                            deleteReportFile(params);
                            /**
                             * 确认上传成功后清除log
                             */
                            LogRequestHandler.getInstance().clearLogs();
                        } else {
                            onRequestFailed(params);
                        }
                    } else {
                        Logger2.debug(TAG, "request report failed and return http code = " + ((response == null) ? -1 : response.code()));
                        if (response != null) {
                            response.close();
                        }
                        // Both attempts failed, so the data with its zip path is recorded for a
                        // later retry pass.
                        onRequestFailed(params);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开始检查是否有上次反馈失败的请求，如果有则重发
     */
    public final void retryFailedReports() {
        // Runs on a ThreadManager thread started by checkFailedRequests and sends each stored
        // report in turn, blocking on each.
        Logger2.debug(TAG, "startCheck");
        File file = null;
        final String reportPath = getReportDir();
        if (TextUtils.isEmpty(reportPath)) {
            return;
        }
        file = new File(reportPath);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] reports = file.listFiles();
                for (int i = 0; i < reports.length; i++) {
                    // Entries without REPORT_SUFFIX give null and are skipped.
                    ReportParamsData p = readReportFile(reports[i]);
                    if (p != null) {
                        // The record is removed once parsed, so any new failure writes a fresh
                        // file with the incremented count through onRequestFailed.
                        reports[i].delete();
                        // Example with a limit of 3: a record stored with count 3 is resent with
                        // count 4. If that fails, the next pass sees 4 > 3, deletes the zip and
                        // sends nothing.
                        if (p.getRetryTime() > LogConstants.getRetryTimes()) {
                            Logger2.info(TAG, "over retry time, retry=" + p.getRetryTime());
                            deleteReportFile(p);
                        } else {
                            p.setRetryTime(p.getRetryTime() + 1);
                            okhttp3.Response response = sendRequest(p);//开始自动重发
                            if (response != null && response.code() >= 200 && response.code() < 300) {
                                //判断返回值合法性
                                if (isResponseAccepted(response)) {
                                    Logger2.debug(TAG, "retry success, delete zip file");
                                    // Unlike a fresh upload, a successful retry deletes only the
                                    // zip and does not call clearLogs.
                                    deleteReportFile(p);
                                } else {
                                    onRequestFailed(p);
                                }
                            } else {
                                Logger2.debug(TAG, "request report failed and return http code = " + ((response == null) ? -1 : response.code()));
                                if (response != null) {
                                    response.close();
                                }
                                onRequestFailed(p);
                            }
                        }
                    }
                }
            }
        }

    }
}
