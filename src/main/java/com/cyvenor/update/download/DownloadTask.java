package com.cyvenor.update.download;

import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpConnectionFactory;
import com.cyvenor.update.UpdateManager;
import com.cyvenor.update.util.Md5Checker;
import com.cyvenor.update.entity.DownloadRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务-逻辑持有.
 */
public final class DownloadTask {
    private static final String TAG = DownloadTask.class.getSimpleName();

    private static final boolean DEBUG = false;

    /**
     * 请求状态枚举
     */
    private enum RequestType {
        /**
         * A first pass runs as ORIGIN; openConnection sets HTTPS on the retry pass, after which
         * download() and its finally block allow no further retries.
         */
        ORIGIN, //初始自身请求
        HTTP,   //http
        HTTPS   //https
    }

    /**
     * 异常发生的状态
     */
    private enum ExceptionState {
        /**
         * download() moves this state before each file or network step so the IOException handler
         * can tell a storage failure from a network failure that may be retried.
         */
        S_STATE_INIT,
        S_FILE_READ_WRITE, /** 文件本地读写 */
        S_NETWORK_CONNECTION, /** 网络下载连接 */
    }

    /**
     * 下载回调
     *
     */
    public interface DownloadListener2 {
        int REASON_NONE = 0;
        int REASON_CANCELLED = 1;
        /**
         * Codes passed to onError by handleError; each of 10 to 16 and 100 gets a readable name in
         * logErrorReason.
         */
        int ERROR_REASON_NETWORK = 10;
        int ERROR_REASON_URL_UNREACHABLE = 11;
        int ERROR_REASON_URL_INVALID = 12;
        int ERROR_REASON_CONTENT_CHANGED = 13;
        int ERROR_REASON_STORAGE_FULL = 14;
        int ERROR_REASON_STORAGE_CANNOT_WRITE = 15;
        int ERROR_REASON_MD5_ERROR = 16;
        int ERROR_REASON_EMPTY_PATH = 100;

        /**
         * Called on the executor thread while the task lock is held, after each chunk is written,
         * with the same record whose completeSize has just grown.
         */
        void onProgress(DownloadRecord record);

        /**
         * Called when the file is already complete on disk or when the stream ends and the MD5
         * check passes.
         */
        void onFinished();

        /**
         * Receives an ERROR_REASON code after the partial file has been deleted.
         */
        void onError(int errorCode);
    }

    /**
     * Mutable state shared by the passes: download() writes completeSize and totalSize, and
     * openConnection reads completeSize to build the Range header.
     */
    private DownloadRecord record;
    private DownloadListener2 listener;

    /**
     * 是否被取消.
     */
    private volatile boolean cancelled;
    /**
     * Set by the IOException handler and read by the finally block; it carries into the restarted
     * pass, which is how openConnection knows to switch to https.
     */
    private boolean shouldRetry = false;

    //初始请求
    private RequestType requestType = RequestType.ORIGIN;
    /**
     * Non-null while a run is pending or active, so start() refuses a second run; the runnable
     * clears it in its finally block.
     */
    private DownloadThread downloadThread;

    /**
     * Held while replacing the listener and while invoking any callback, so setListener waits for
     * a callback in progress to return.
     */
    private final Object lock = new Object();

    public DownloadTask(DownloadRecord record, DownloadListener2 listener) {
        this.record = record;
        if (null != this.record && !TextUtils.isEmpty(this.record.getDownloadUrl())) {
            //去掉url开头的空格.
            if (this.record.getDownloadUrl().startsWith(" ")) {
                this.record.setDownloadUrl(this.record.getDownloadUrl().trim());
            }
        }

        this.listener = listener;
    }

    /**
     * 设置下载回调.
     *
     * @param listener
     */
    public void setListener(DownloadListener2 listener) {
        synchronized (lock) {
            this.listener = listener;

        }
    }

    /**
     * downloadThread must be cleared first because start() refuses while it is set; this runs from
     * the failing pass's finally block, so the new pass is submitted while the old one is still
     * returning.
     */
    private void restart() {
        downloadThread = null;
        start();
    }

    /**
     * Returns false after cancel() or while a run is outstanding; otherwise submits a new pass and
     * returns true.
     */
    public boolean start() {
        if (cancelled) {
            return false;
        }
        if (downloadThread != null) {
            return false;
        }
        downloadThread = new DownloadThread();
        ThreadManager.getCommonExecutorService().submit(downloadThread);
        return true;
    }

    /**
     * Only sets the flag; the pass checks it after redirects, before and after the size checks and
     * before each chunk, so it stops at the next chunk. The partial file is kept, and later
     * start() calls return false.
     */
    public void cancel() {
        this.cancelled = true;
    }


    /**
     * 进度.
     */
    private void notifyProgress() {
        synchronized (lock) {
            if (!cancelled && null != listener) {
                listener.onProgress(record);
            }
        }
    }

    /**
     * 最终.
     */
    private void notifyFinished() {
        log("finish()");
        synchronized (lock) {
            if (!cancelled && null != listener) {
                listener.onFinished();
            }
        }
    }

    /**
     * 错误处理.
     *
     * @param reason 错误原因.
     */
    private void handleError(int reason) {
        logErrorReason(reason);
        // Only URL, storage and MD5 reasons are reported here; network, content-changed and
        // empty-path reasons are only logged.
        switch (reason) {
            case DownloadListener2.ERROR_REASON_URL_UNREACHABLE:
            case DownloadListener2.ERROR_REASON_URL_INVALID:
                BigDataErrorReporter.getInstance().reportError("310903", "url无效and链接不可达", null,
                        new String[0]);
                break;
            case DownloadListener2.ERROR_REASON_STORAGE_FULL:
                BigDataErrorReporter.getInstance().reportError("310904", "存储已满", null, new String[0]);
                break;
            case DownloadListener2.ERROR_REASON_STORAGE_CANNOT_WRITE:
                BigDataErrorReporter.getInstance().reportError("310905", "存储不可写", null, new String[0]);
                break;
            case DownloadListener2.ERROR_REASON_MD5_ERROR:
                BigDataErrorReporter.getInstance().reportError("310906", "安装包校验错误", null, new String[0]);
                break;
        }

        // Deleting before notifying means the next start() resumes from zero bytes; a failed
        // delete is only logged, so onError is still delivered.
        try {
            File file = new File(record.getFilePath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            log(e.getMessage());
        }

        synchronized (lock) {
            if (!cancelled && null != listener) {
                listener.onError(reason);
            }
        }
    }

    /**
     * 记录本次错误原因.
     *
     * @param reason 错误原因.
     */
    private void logErrorReason(int reason) {
        String reasonStr = null;
        switch (reason) {
            case DownloadListener2.ERROR_REASON_NETWORK:
                reasonStr = "ERROR_REASON_NETWORK";
                break;
            case DownloadListener2.ERROR_REASON_URL_UNREACHABLE:
                reasonStr = "ERROR_REASON_URL_UNREACHABLE";
                break;
            case DownloadListener2.ERROR_REASON_URL_INVALID:
                reasonStr = "ERROR_REASON_URL_INVALID";
                break;
            case DownloadListener2.ERROR_REASON_CONTENT_CHANGED:
                reasonStr = "ERROR_REASON_CONTENT_CHANGED";
                break;
            case DownloadListener2.ERROR_REASON_STORAGE_FULL:
                reasonStr = "ERROR_REASON_STORAGE_FULL";
                break;
            case DownloadListener2.ERROR_REASON_STORAGE_CANNOT_WRITE:
                reasonStr = "ERROR_REASON_STORAGE_CANNOT_WRITE";
                break;
            case DownloadListener2.ERROR_REASON_MD5_ERROR:
                reasonStr = "ERROR_REASON_MD5_ERROR";
                break;
            case DownloadListener2.ERROR_REASON_EMPTY_PATH:
                reasonStr = "ERROR_REASON_EMPTY_PATH";
                break;
            // Codes outside the table, e.g. 1, are logged as "error reason: 1".
            default:
                reasonStr = "error reason: " + reason;
                break;
        }
        log(reasonStr);
    }

    private void log(String message) {
        // "finish()" is logged as "[UPDATE] finish()".
        MLog.i.log(TAG, String.format("[UPDATE] %1$s", message));
    }

    /**
     * One download pass; its state lives in the outer task, so a restarted pass sees the
     * shouldRetry and requestType left by the failed one.
     */
    private final class DownloadThread implements Runnable {

        @Override
        public void run() {
            download();
        }

        /**
         * Measures free space on the volume holding the external cache directory and requires
         * strictly more than the requested bytes; a missing manager, context or cache directory
         * yields false, which download() reports as storage full.
         */
        private boolean hasEnoughSpace(long space) {
            UpdateManager updateManager = UpdateManager.getInstance();
            if (null != updateManager && null != updateManager.getContext()) {
                File file = updateManager.getContext().getExternalCacheDir();
                if (null != file) {
                    StatFs fs = new StatFs(file.getAbsolutePath());
                    // Casting before multiplying avoids int overflow: 1,000,000 blocks of 4096
                    // bytes is about 4.1e9, beyond int range.
                    long size = (long) fs.getAvailableBlocks() * fs.getBlockSize();
                    Log.w(DownloadTask.class.getSimpleName(), "space = " + space + " , size = " + size);
                    // 有效空间
                    return size > space;
                }
            }
            return false;
        }


        private void download() {
            InputStream is = null;
            RandomAccessFile fos = null;
            HttpURLConnection connection = null;
            ExceptionState state = ExceptionState.S_STATE_INIT;
            try {
                File file = new File(record.getFilePath());
                state = ExceptionState.S_FILE_READ_WRITE;
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new RandomAccessFile(file, "rw");
                // The file length on disk is the resume point; a 300,000-byte file leads to Range
                // "bytes=300000-".
                record.setCompleteSize(fos.length());
                // Finishes without a request only when a total size is known; no MD5 check is done
                // on this path, and with totalSize 0 a non-empty file still goes online.
                if (record.getTotalSize() > 0
                        && record.getCompleteSize() >= record.getTotalSize()) {
                    notifyFinished();
                    shouldRetry = false;
                    return;
                }
                // Positions writes after the existing bytes so resumed data is appended.
                fos.seek(fos.length());

                log("URL(" + record.getDownloadUrl() + ")");
                state = ExceptionState.S_NETWORK_CONNECTION;
                // Null comes back for an empty URL or when the factory returns null.
                connection = openConnection(record.getDownloadUrl());
                // A null connection ends the run with an invalid-URL error.
                if (connection == null) {
                    log("initconnction null error");
                    handleError(DownloadListener2.ERROR_REASON_URL_INVALID);
                    shouldRetry = false;
                    return;
                }

                int responseCode = connection.getResponseCode();
                log("RESPONSE CODE(" + responseCode + ")");
                //重定向了.
                while (302 == responseCode || 301 == responseCode) {
                    String redirectUrl = connection.getHeaderField("Location");
                    log("[302] redirect url is:" + redirectUrl);
                    if (TextUtils.isEmpty(redirectUrl)) {
                        handleError(DownloadListener2.ERROR_REASON_URL_UNREACHABLE);
                        shouldRetry = false;
                        return;
                    }

                    //新的网络连接.
                    state = ExceptionState.S_NETWORK_CONNECTION;
                    // The previous connection is released before the next hop is opened.
                    connection.disconnect();
                    connection = openConnection(redirectUrl);
                    if (connection == null) {
                        log("initconnction null error");
                        handleError(DownloadListener2.ERROR_REASON_URL_INVALID);
                        shouldRetry = false;
                        return;
                    }
                    responseCode = connection.getResponseCode();
                }

                if (cancelled) {
                    shouldRetry = false;
                    return;
                }

                // 404 is reported as an invalid URL; every other code except 200 and 206 is
                // reported as unreachable.
                if (responseCode == 404) {
                    handleError(DownloadListener2.ERROR_REASON_URL_INVALID);
                    shouldRetry = false;
                    return;
                }

                // A resumed request should get 206; a server that ignores Range answers 200 with
                // the full length and fails the size check below.
                if (HttpURLConnection.HTTP_OK == responseCode ||
                        HttpURLConnection.HTTP_PARTIAL == responseCode) {
                    // 检查是否已取消.
                    if (cancelled) {
                        shouldRetry = false;
                        return;
                    }

                    // 检查文件内容是否变化.
                    if (record.getTotalSize() <= 0) {
                        long length = connection.getContentLength();
                        // 检测，连接有效性.
                        if (length < 50 * 1024) {
                            handleError(DownloadListener2.ERROR_REASON_URL_INVALID);
                            shouldRetry = false;
                            return;
                        } else {
                            record.setTotalSize(length);
                        }
                    } else if (record.getTotalSize() != record.getCompleteSize() + connection.getContentLength()) {
                        handleError(DownloadListener2.ERROR_REASON_CONTENT_CHANGED);
                        shouldRetry = false;
                        return;
                    }

                    if (cancelled) {
                        shouldRetry = false;
                        return;
                    }

                    // 检查本地空间是否足够
                    if (!hasEnoughSpace(record.getTotalSize() - record.getCompleteSize())) {
                        handleError(DownloadListener2.ERROR_REASON_STORAGE_FULL);
                        shouldRetry = false;
                        return;
                    }

                    is = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    while (!cancelled) {
                        // The state flips around each read and write so an IOException from read
                        // counts as network and one from write counts as storage.
                        state = ExceptionState.S_NETWORK_CONNECTION;
                        if ((len = is.read(buffer)) == -1) {
                            // The whole file is checked once the stream ends; a mismatch deletes
                            // it through handleError.
                            if (Md5Checker.check(record.getFilePath(), record.getMd5())) {
                                notifyFinished();
                            } else {
                                handleError(DownloadListener2.ERROR_REASON_MD5_ERROR);
                            }
                            break;
                        }

                        state = ExceptionState.S_FILE_READ_WRITE;
                        fos.write(buffer, 0, len);
                        // Progress grows only after the bytes are written, so the record never
                        // counts unwritten data.
                        record.setCompleteSize(record.getCompleteSize() + len);
                        notifyProgress();
                    }
                    // Reached after finish, MD5 error or cancel; none of them retry.
                    shouldRetry = false;
                } else {
                    handleError(DownloadListener2.ERROR_REASON_URL_UNREACHABLE);
                    shouldRetry = false;
                }

            } catch (FileNotFoundException e) {
                // Opening the local file or the HTTP input stream can throw this subclass; either
                // way it is reported as an invalid URL and does not set a retry.
                handleError(DownloadListener2.ERROR_REASON_URL_INVALID);
                log(Log.getStackTraceString(e));
                e.printStackTrace();
            } catch (IOException e) {
                // 网络异常时以https重试一次.
                if (state == ExceptionState.S_FILE_READ_WRITE) {
                    handleError(DownloadListener2.ERROR_REASON_STORAGE_CANNOT_WRITE);
                    shouldRetry = false;
                } else if (state == ExceptionState.S_NETWORK_CONNECTION) {
                    // A first-pass network failure sends no onError and keeps the partial file, so
                    // the finally block restarts and resumes over https; a failure on a later pass
                    // reports a network error.
                    if(requestType==RequestType.ORIGIN){
                        shouldRetry = true;
                    }else{
                        shouldRetry = false;
                        log("http/https都有IO异常");
                    }
                    if (!shouldRetry) {
                        handleError(DownloadListener2.ERROR_REASON_NETWORK);
                    }
                    // Stack frames are keyed "IOException0", "IOException1" and so on, and
                    // reported for every network IOException, including one that triggers the
                    // retry.
                    Map<String,String> s_network_exception = new HashMap<>();
                    int count=0;
                    for(StackTraceElement st:e.getStackTrace()){
                        s_network_exception.put("IOException"+count,st.toString());
                        count++;
                    }
                    BigDataErrorReporter.getInstance().reportError("310901", e.toString(),s_network_exception);
                }
                log(Log.getStackTraceString(e));
                e.printStackTrace();
            } finally {
                try {
                    if (null != fos) {
                        fos.close();
                    }
                    if (null != is) {
                        is.close();
                    }
                    if (null != connection) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This also runs after each early return inside try.
                if (shouldRetry) {
                    if (requestType == RequestType.ORIGIN) {
                        restart();
                    } else {
                        // 已切换过协议,不再重试.
                        shouldRetry = false;
                        // Reached when a pass already marked HTTPS ends with shouldRetry still
                        // set, e.g. a FileNotFoundException on the retry pass, so no third pass
                        // starts.
                        downloadThread = null;
                        return;
                    }
                } else {
                    // Resets the protocol state so a later start() begins again with a first pass
                    // that may retry.
                    requestType = RequestType.ORIGIN;
                    downloadThread = null;
                }
            }
        }


        /**
         * 创建对应的网络连接对象。
         *
         * @param downloadUrl 下载链接.
         * @return 网络连接对象.
         */
        private HttpURLConnection openConnection(String downloadUrl) throws IOException {
            // Callers treat a null result, from an empty URL or the factory, as an invalid URL.
            if (!TextUtils.isEmpty(downloadUrl)) {
                HttpURLConnection connection = null;
                // shouldRetry is true only on the restarted pass. An http URL is switched to
                // https. Only the scheme is replaced.
                if (shouldRetry) {
                    if (downloadUrl.startsWith("http://")) {
                        requestType = RequestType.HTTPS;
                        downloadUrl = "https://" + downloadUrl.substring("http://".length());
                    } else if (downloadUrl.startsWith("https://")) {
                        // An https URL is kept as is but still marked HTTPS so this pass will not
                        // retry again.
                        requestType = RequestType.HTTPS;
                    }
                }

                Log.d(DownloadTask.class.getSimpleName(), "update url: " + downloadUrl);
                connection = HttpConnectionFactory.create(downloadUrl);
                if (connection == null) {
                    return null;
                }
                // A connect or read timeout after 15 seconds surfaces as an IOException in the
                // network state.
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000);
                // 断点续传.
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/zip");
                connection.setRequestProperty("Connection", "keep-alive");
                connection.setRequestProperty("Charset", "UTF-8");
                // Asks for an unencoded body so getContentLength matches the bytes appended, which
                // the size checks rely on.
                connection.setRequestProperty("Accept-Encoding", "identity");
                // With 0 bytes on disk this is "bytes=0-", which a server may answer with 200 or
                // 206.
                connection.setRequestProperty("Range", "bytes=" + record.getCompleteSize() + "-");
                connection.setDoInput(true);
                return connection;
            }
            return null;
        }
    }
}
