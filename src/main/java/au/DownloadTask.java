/*
 * Downloads one URL into a local file with resume support, keeping a FileDownloadInfo record in a
 * TrackRepository and reporting progress, errors and completion to a DownloadManager2. run first
 * calls prepareDownloadInfo, which loads or creates the record keyed by the request URL. It then
 * calls download, which takes the existing file length as the resume offset, sends a Range
 * request, follows 301/302 redirects, checks the content length against the recorded total and
 * appends the body to the file. The volatile cancelled flag, set by stop, is polled between steps
 * and on each read. Once the try block is entered, the finally block passes the record to
 * updateInfo, marks the task stopped and finished, and fires the finish listener.
 */
package au;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download4.DownloadManager2;
import app.files.FileUtils2;
import app.task.StoppableTask;
import download2.DownloadTaskManager;
import dalreria.FileDownloadInfo;
import track.TrackLifecycle;
import track.TrackRepository;

import com.renvivel.mgutil.SourceKitLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 下载任务:
 *     下载过程的处理 包括 断点续传、网络等
 *     下载过程的状态等更新 通过DownloadManager2
 */
public class DownloadTask implements Runnable,StoppableTask {

    public static final String TAG = "b";


    public DownloadManager2.DownloadRequest request;

    public FileDownloadInfo info;
    public DownloadTaskManager tracker;

    public DownloadManager2 monitor;

    /**
     * Volatile because stop can be called from another thread while download polls isStopped
     * between steps and on each buffer read.
     */
    public volatile boolean cancelled;
    /**
     * Held by onError and onDownloadFinished around their stop check and monitor callback; stop
     * itself does not take it.
     */
    public final Object lock = new Object();
    public TrackLifecycle finishListener;
    public TrackRepository store;

    /**
     * One of the STATE_ constants: IDLE at construction, PREPARE from markStarted, START in
     * prepareDownloadInfo, STOP from stop, FINISH at the end of download's finally block.
     */
    public int state;


    public DownloadTask(@Nullable DownloadManager2.DownloadRequest request,
                        @NonNull TrackRepository store,
                        @NonNull DownloadManager2 monitor, DownloadTaskManager tracker) {
        this.request = request;
        this.store = store;
        this.monitor = monitor;
        this.tracker = tracker;
        this.state = STATE_IDLE;
    }

    public void setFinishListener(TrackLifecycle listener) {
        this.finishListener = listener;
    }



    @Override
    public boolean isStopped() {
        return cancelled;
    }

    @Override
    public void stop() {
        // STOP is set before cancelled; download's finally block later replaces STOP with FINISH.
        state = STATE_STOP;
        cancelled = true;
    }

    public void markStarted() {
        state = STATE_PREPARE;
    }


    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARE = 1;

    private static final int STATE_START = 2;

    private static final int STATE_STOP = 3;

    private static final int STATE_FINISH = 4;


    /**
     * True for PREPARE, START and STOP, so a task that was stopped but has not yet reached
     * download's finally block still counts as running.
     */
    public boolean isRunning() {
        return state != STATE_IDLE && state != STATE_FINISH;
    }


    @Override
    public void run() {
        // prepareDownloadInfo does not use its callback argument, so null is passed.
        prepareDownloadInfo(null);

        download();
    }

    /**
     * Called once at the very end of download, after updateInfo has run and state is FINISH; it
     * invokes onStart on the listener.
     */
    public final void fireFinishListener() {
        if (finishListener != null) {
            finishListener.onStart();
        }
    }

    /**
     * Notify interested {@link DownloadManager2} of a load error.
     *
     * @param errorReason the error reason code
     */
    public void notifyError(int errorReason) {
        if (monitor != null) {
            monitor.onTaskError(request, errorReason);
        }
    }


    /**
     * Notify interested {@link DownloadManager2} of load completion.
     */
    public void notifyFinished() {
        if (monitor != null) {
            monitor.onTaskFinished(request);
        }
    }

    public void notifyProgress(long completeCount, long totalCount) {
        if (monitor != null) {
            monitor.onTaskProgress(request, completeCount, totalCount);
        }
    }

    /**
     * 删除下载信息对应的文件
     * @param info
     */
    public final void deleteDownloadFile(FileDownloadInfo info) {
        if (this.info != null && info.getFilePath() != null && !TextUtils.isEmpty(info.getFilePath())) {
            SourceKitLogger.v(TAG,"checkFileAnddelete path =" + info.getFilePath());
            FileUtils2.deleteFile(info.getFilePath());
        }
    }

    /**
     * Must run before download, because it sets info, which openConnection and download
     * dereference. The record is looked up by request URL. A missing record gets zero sizes, the
     * current time, a random UUID and a file path built from the request's file name, and is added
     * to the store. A found record is passed to store.removeTrack.
     */
    public final void prepareDownloadInfo(DownloadListener2 callback) {

        // 标记状态 已开始下载
        state = STATE_START;

        if (request == null) {
            SourceKitLogger.v(TAG,"checkDownloadInfoAndDownloadFileSize but mBuild is null");
            return;
        }
        // 通过数据库查找下载任务的信息
        info = store.findTrackByKey(request.getUrl());
        final boolean hasInfoInDb = info != null;
        if (!hasInfoInDb) {
            // 如果数据库中查找不到，创建新的下载任务
            SourceKitLogger.v(TAG,"startDownload and create info=" + request.getUrl());
            info = new FileDownloadInfo();
            info.setCompleteSize(0L);
            info.setTotalSize(0L);
            info.setOperateTime(System.currentTimeMillis());
            info.setFileUrl(request.getUrl());
            info.setUuid(UUID.randomUUID().toString());
            // 按照name构造文件信息，文件保存到目录里
            info.setFilePath(info.buildFilePath(request.getFileName()));
            // 将下载任务存到数据库中去
            store.addTrack(info);
        } else {
            SourceKitLogger.v(TAG,"startDownload and has info=" + request.getUrl());
            store.removeTrack(info);
        }

    }


    /**
     * Builds a GET connection with 15-second connect and read timeouts. Asking for identity
     * encoding keeps Content-Length equal to the bytes that end up on disk. Unless exclusive is
     * true, a Range header asks for bytes from info's completeSize onward; for example, with 5000
     * bytes already on disk it sends bytes=5000-. An empty URL yields null.
     */
    public final HttpURLConnection openConnection(String url, boolean exclusive) throws IOException {
        HttpURLConnection conn = null;
        if (!TextUtils.isEmpty(url)) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            conn.setRequestProperty("Referer", url);
            conn.setRequestProperty("Charset","UTF-8");
            SourceKitLogger.v(TAG,"initConnection getCompleteSize=" + info.getCompleteSize());
            if (!exclusive) {
                conn.setRequestProperty("Range", "bytes=" + info.getCompleteSize() + "-");
            }

            conn.setDoInput(true);
        }
        return conn;
    }

    /**
     * 下载逻辑
     */
    public final void download() {
        if (isStopped()) {
            SourceKitLogger.v(TAG, "thread is been stop");
            return;
        }

        if (request == null) {
            return;
        }
        SourceKitLogger.v(TAG, "startDownload");

        RandomAccessFile fis = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            File file = null;
            // A missing file is created through FileUtils2. If that fails, the task reports error
            // 8 and returns before any connection is opened.
            if (!FileUtils2.isFile(info.getFilePath())) {
                SourceKitLogger.v(TAG,"startDownload and create file=" + info.getFilePath());
                file = FileUtils2.getOrCreateFile(info.getFilePath());
                if (file == null) {
                    onError(8);
                    return;
                }
            } else {
                SourceKitLogger.v(TAG,"startDownload and has file = " + info.getFilePath());
                file = new File(info.getFilePath());
            }

            // 打开文件的流
            fis = new RandomAccessFile(file, "rw");
            // The file length, not the stored completeSize, becomes the resume offset, so the
            // bytes on disk decide how much is treated as downloaded.
            info.setCompleteSize(fis.length());
            // A known total that the file already reaches means nothing is left to fetch. For
            // example, a total of 25000 with a 25000-byte file reports finished without a request.
            // A total of 0, as in a new record, always goes on to download.
            if (info.getTotalSize() > 0 && info.getCompleteSize() >= info.getTotalSize()) {
                onDownloadFinished();
                return;
            }
            // Positions writes at the end so the response body is appended after the bytes already
            // present.
            fis.seek(fis.length());

            // 打开链接
            conn = openConnection(info.getFileUrl(),false);

            // 获取响应状态码
            int code = conn.getResponseCode();
            // Each redirect hop drops the previous connection and reopens with the same Range
            // header. A redirect without a Location header ends with error 1.
            while (302 == code || 301 == code) {
                String location = conn.getHeaderField("Location");
                SourceKitLogger.v(TAG, "[302] redirect url is:" + location);
                if (TextUtils.isEmpty(location)) {
                    onError(1);
                    fis.close();
                    return;
                }
                disconnectQuietly(conn);
                conn = openConnection(location,false);
                code = conn.getResponseCode();
            }


            if (isStopped()) {
                SourceKitLogger.v(TAG,"thread is been stop");
                onError(10);
                return;
            }

            // 只处理 200 和 206 的响应
            if (HttpURLConnection.HTTP_OK == code || HttpURLConnection.HTTP_PARTIAL == code) {
                if (isStopped()) {
                    SourceKitLogger.v(TAG, "thread is been stop");
                    onError(10);
                    return;
                }
                long localSize = info.getTotalSize();
                long eTag = conn.getContentLength();
                SourceKitLogger.v(TAG, "get contentLength=" + eTag);


                // With no recorded total, the server's length is taken as the remainder. For
                // example, 5000 bytes on disk and Content-Length 20000 give a total of 25000. A
                // length under 10 * 1024 = 10240 bytes, including -1 when the header is absent,
                // ends with error 3.
                if (localSize <= 0) {
                    if (eTag < 10 * 1024) {
                        disconnectQuietly(conn);
                        onError(3);
                        SourceKitLogger.v(TAG,"ContentLength too short: " + eTag);
                        return;
                    }
                    info.setTotalSize(info.getCompleteSize() + eTag);
                } else {
                    // On resume the remainder must match the recorded total. A total of 25000 with
                    // 5000 on disk requires Content-Length 20000; otherwise error 4 is reported
                    // and nothing is written.
                    if (info.getTotalSize() != info.getCompleteSize() + eTag) {
                        SourceKitLogger.v(TAG,"ERROR_REASON_CONTENT_CHANGED");
                        disconnectQuietly(conn);
                        onError(4);
                        return;
                    }
                }

                if (isStopped()) {
                    SourceKitLogger.v(TAG, "thread is been stop");
                    onError(10);
                    return;
                }
                is = conn.getInputStream();
                final int readSsize = 1024 * 4;
                final byte[] buffer = new byte[readSsize];
                int len = -1;

                // Reads up to 4096 bytes at a time, appending each chunk, advancing completeSize
                // and reporting progress. End of stream reports finished. A stop leaves the loop
                // with neither a finished nor an error notification, keeping the partial file for
                // the next resume.
                while (!isStopped()) {
                    len = is.read(buffer);
                    if (len == -1) {
                        onDownloadFinished();
                        break;
                    }
                    fis.write(buffer, 0, len);
                    info.setCompleteSize(info.getCompleteSize() + len);
                    notifyProgress(info.getCompleteSize(), info.getTotalSize());
                }
            } else {
                disconnectQuietly(conn);
                SourceKitLogger.v(TAG, "RESPONSE CODE NOT 200 OR 206 responseCode =" + code);
                onError(HttpURLConnection.HTTP_PARTIAL);
                return;
            }
        } catch (FileNotFoundException e) {
            onError(9);
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            onError(9);
        } catch (ArrayIndexOutOfBoundsException e) {
            onError(12);
        } catch (IOException e) {
            onError(5);
        } finally {
            // Runs on every exit from the try block, including its early returns, so state is set
            // and the finish listener fires even after an error.
            SourceKitLogger.v(TAG, "startDownload finally");
            try {
                if (fis != null) {
                    fis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }catch (IOException ioe) {
                ioe.printStackTrace();
            }  catch (Exception ee) {
                ee.printStackTrace();
            }
            // 无论异常与否 都更新数据库
            updateInfo();

            // Setting cancelled here means any later onError or onDownloadFinished call only logs.
            stop();

            // Replaces the STOP state that stop just set, so isRunning turns false.
            state = STATE_FINISH;

            // 通知结束，可能需要释放资源等
            fireFinishListener();
        }
    }

    /**
     * Used where a connection is abandoned before reading; any exception from disconnect is
     * swallowed.
     */
    public final void disconnectQuietly( HttpURLConnection conn) {
        if (conn != null) {
            try {
                conn.disconnect();
            } catch (Exception e) {}
        }
    }


    /**
     * Saves the download info to the store.
     */
    public final void updateInfo() {
        store.removeTrack(info);
    }

    /**
     * Logs every error but forwards it to the monitor only while the task is not stopped.
     */
    public final void onError(final int errorReason) {
        SourceKitLogger.v(TAG,"download onError url=" + request.getUrl() + "error reason=" + errorReason);
        synchronized (lock) {
            if (!isStopped()) {
                notifyError(errorReason);
            }
        }
    }

    /**
     * Same rule as onError: a finish reached after stop is only logged.
     */
    public final void onDownloadFinished() {
        SourceKitLogger.v(TAG,"download finish");
        synchronized (lock) {
            if (!isStopped()) {
                notifyFinished();
            }
        }
    }

    /**
     * 开始下載的回調
     */
    public interface DownloadListener2 {
        void onStart();
        void onFail(int error);
    }

    public DownloadManager2.DownloadRequest getRequest() {
        return request;
    }

    public FileDownloadInfo getInfo() {
        return info;
    }


    public DownloadTask setRequest(DownloadManager2.DownloadRequest request) {
        this.request = request;
        return this;
    }
}
