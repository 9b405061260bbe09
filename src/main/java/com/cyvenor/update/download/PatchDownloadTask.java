/*
 * Downloads one hot-update patch file on a shared executor thread, trying the record's URLs in
 * order until one succeeds. Each attempt streams the HTTP body into the record's file path and
 * then checks its MD5. The worker thread sets exceptionState before each risky phase, so when the
 * last URL fails, run() can turn that phase into an error code. onError reports the code, deletes
 * the partial file and notifies the callback, while a passing MD5 check calls onFinish. start()
 * launches the worker at most once per instance.
 */
package com.cyvenor.update.download;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.task.http.HttpConfigManager;
import com.cyvenor.update.entity.PatchDownloadRecord;
import com.cyvenor.update.util.UpdateFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 热更新补丁文件下载
 *
 */
public final class PatchDownloadTask {

    private static final boolean DEBUG = false;
    private static final String TAG = "PatchDownloadTask";

    /**
     * Supplies the URL list, the target path and the expected MD5 for every attempt.
     */
    private PatchDownloadRecord record;
    /**
     * May be null; onFinish and onError then skip the notification.
     */
    private DownloadTask.DownloadTaskCallback callback;
    /**
     * Set by the first start() and never cleared, which is what blocks a second start.
     */
    private DownloadWorker worker;
    /**
     * Written by the worker thread inside downloadFile and read in run() after an exception, to
     * tell which phase failed.
     */
    private ExceptionState exceptionState;

    public PatchDownloadTask(PatchDownloadRecord record, DownloadTask.DownloadTaskCallback callback) {
        this.record = record;
        this.callback = callback;
    }

    private void onFinish() {
        log("finish()");
        if (this.callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Logs the reason, sends a scene report for codes 11, 12, 15 and 16, removes the file at the
     * record path, then notifies the callback; code 10 gets no scene report here because run() has
     * already sent one.
     */
    private void onError(int errorCode) {
        reportErrorReason(errorCode);

        switch (errorCode) {
            // Code 11 has no break, so it shares code 12's report.
            case 11:
                // 链接不可达、服务不可用
                //url无效
            case 12:
                //[大数据上报]
                BigDataReporter2.getSharedInstance().logWithScene("310923",
                        "热更新_url无效and热更新_链接不可达", null);
                break;
            case 15:
                // 内部存储不可写入
                //[大数据上报]
                BigDataReporter2.getSharedInstance().logWithScene("310925",
                        "热更新_存储不可写", null);
                break;
            case 16:
                //安装包校验错误
                BigDataReporter2.getSharedInstance().logWithScene("310926",
                        "热更新_安装包校验错误", null);
                break;
        }

        // 失败后，删除文件
        try {
            // A failed deletion is only logged, so the callback below still runs.
            File f = new File(record.getFilePath());
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            log(e.getMessage());
        }

        if (this.callback != null) {
            callback.onError(errorCode);
        }
    }

    /**
     * Only logs a readable label; an unknown code is logged as "error reason: " followed by the
     * number.
     */
    private void reportErrorReason(int errorCode) {
        String errorId = "";
        switch (errorCode) {
            case 10:
                errorId = "ERROR_REASON_NETWORK";
                break;
            case 12:
                errorId = "ERROR_REASON_URL_INVALID";
                break;
            case 11:
                errorId = "ERROR_REASON_URL_UNREACHABLE";
                break;
            case 16:
                errorId = "ERROR_REASON_MD5_ERROR";
                break;
            case 15:
                errorId = "ERROR_REASON_STORAGE_CANNOT_WRITE";
                break;
            default:
                errorId = "error reason: " + errorCode;
                break;
        }
        log(errorId);
    }


    /**
     * 开始下载
     * @return 是否成功开始下载
     */
    public boolean start() {
        // A task instance runs at most once; later calls return false even after the download has
        // ended.
        if(worker != null) {
            return false;
        }

        worker = new DownloadWorker();

        // The download runs asynchronously, so start() returns before any callback fires.
        ThreadManager.getCommonExecutorService().submit(worker);
        return true;
    }

    /**
     * 下载线程
     *
     */
    private final class DownloadWorker implements Runnable {
        @Override
        public void run() {
            // An empty URL array runs no attempt, so neither callback is called.
            String[] urls = record.getDownloadUrl();
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];
                try {
                    downloadFile(url);
                    // The first URL whose download and MD5 check complete without throwing ends
                    // the loop.
                    break;
                } catch (FileNotFoundException e) {
                    // Failures on earlier URLs are dropped and the next URL is tried; only the
                    // last URL's failure is reported.
                    if (i == urls.length - 1) {
                        // If the state is still S_FILE_READ_WRITE, opening the output file failed
                        // (15); otherwise it is the non-success HTTP response thrown in
                        // downloadFile (12).
                        onError(exceptionState == ExceptionState.S_FILE_READ_WRITE ? 15 : 12);
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    if (i == urls.length - 1) {
                        if (exceptionState == ExceptionState.S_FILE_READ_WRITE) {
                            onError(15);
                        } else if (exceptionState == ExceptionState.S_CHECK_MD5) {
                            onError(16);
                        } else {
                            // Each stack frame is stored under its own key, IOException0,
                            // IOException1 and so on, so the report carries the whole trace.
                            HashMap<String, String> map = new HashMap<>();
                            StackTraceElement[] stackArray = e.getStackTrace();
                            int _i = 0;
                            for (StackTraceElement elem : stackArray) {
                                map.put("IOException" + _i, elem.toString());
                                _i++;
                            }
                            // S_NETWORK_CONNECTION means the request or a null body failed
                            // (subcode 100001); the only other state left here is S_NETWORK_READ,
                            // a failed body read (100002).
                            if (exceptionState == ExceptionState.S_NETWORK_CONNECTION) {
                                map.put("subcode", "100001");
                            } else {
                                map.put("subcode", "100002");
                            }
                            BigDataReporter2.getSharedInstance().logWithScene("310921", e.toString(), map);
                            onError(10);
                        }
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Rewrites the target file from scratch and throws on any failure, leaving error handling
         * to run(); it calls onFinish itself once the MD5 matches.
         */
        private void downloadFile(String url) throws Exception{
            FileOutputStream fos = null;
            InputStream is = null;
            Response resp = null;
            try {
                exceptionState = ExceptionState.S_FILE_READ_WRITE;
                File file = new File(record.getFilePath());
                // Removes a file left by an earlier attempt, so the new stream starts empty.
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                exceptionState = ExceptionState.S_NETWORK_CONNECTION;
                int timeoutInMills = DownloadConstants.CONNECT_TIMEOUT;

                OkHttpClient.Builder builder = HttpConfigManager.getInstance().newClientBuilder();
                // Both the connect and the read timeout take the 15,000 ms value held in
                // timeoutInMills.
                builder.connectTimeout(timeoutInMills, TimeUnit.MILLISECONDS).readTimeout(timeoutInMills, TimeUnit.MILLISECONDS);
                Request.Builder reqeustBuilder = new Request.Builder();
                reqeustBuilder.url(url);
                resp = builder.build().newCall(reqeustBuilder.build()).execute();
                // A status outside 200 to 299 is thrown as FileNotFoundException, which run()
                // turns into code 12 rather than 10.
                if (!resp.isSuccessful()) {
                    throw new FileNotFoundException("response code " + resp.code());
                }
                if(resp.body() == null) {
                    throw new Exception("response.body null");
                }
                is = resp.body().byteStream();
                byte[] buffer = new byte[4096];
                int len = -1;
                // The state is switched around each write, so a read failure counts as network
                // (10) and a write failure as storage (15).
                exceptionState = ExceptionState.S_NETWORK_READ;
                while ((len = is.read(buffer)) != -1) {
                    exceptionState = ExceptionState.S_FILE_READ_WRITE;
                    fos.write(buffer, 0, len);
                    exceptionState = ExceptionState.S_NETWORK_READ;
                }
                // A false result from the check throws below, and run() maps that to code 16.
                exceptionState = ExceptionState.S_CHECK_MD5;
                //将下载的文件校验md5
                if(!UpdateFileUtil.verifyFileMd5(record.getFilePath(), record.getMd5())) {
                    throw new Exception("check md5 error");
                }
                onFinish();
            }finally{
                // Closes the body stream, the file and the response body; failures here are only
                // printed, so they never replace the exception thrown in the try block.
                try {
                    if(is != null){
                        is.close();
                    }
                    if(fos != null){
                        fos.close();
                    }
                    if(resp != null && resp.body() != null) {
                        resp.body().close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prefixes every message with "[PATCH]" under the PatchDownloadTask tag.
     */
    private void log(String msg) {
    	MLog.i.log(TAG, String.format("[PATCH] %1$s", msg));
    }

    /**
     * Marks the phase that was running when downloadFile threw, so run() can choose the error
     * code.
     */
    private enum ExceptionState {
        S_FILE_READ_WRITE, S_NETWORK_CONNECTION, S_NETWORK_READ, S_CHECK_MD5
    }
}
