/*
 * Downloads one ad video resource over HTTP into the app's files directory, resuming from the byte
 * count stored on the resource record. download() checks its preconditions and opens a ranged GET,
 * following 301/302 redirects. It checks Content-Length against the recorded total, then streams
 * into a RandomAccessFile at the saved offset, polling the cancel flag and network state before
 * each buffer. Progress lives in the resource's target id and the total size in its source id;
 * updateResource writes both to the database before streaming, about every five seconds during the
 * transfer, and at the end. Results go to DownloadListener2, and run() lets the whole download
 * happen on this thread.
 */
package ad.offline;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.db.dao3.MgmiOfflineAdResourceDao;

import dalreria.DbManager;
import dalreria.PullRefreshAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.task.IVideoInfo;
import app.util6.NetworkUtils;
import app.util6.StorageUtils;

public class ResourceDownloader extends Thread implements IVideoInfo {

    public static final String TAG = "b";

    /**
     * Used both as the connect and read timeout in openConnection and as the minimum gap, in
     * milliseconds, between progress writes in the read loop.
     */
    public static final int TIMEOUT_MS = 5000;

    public PullRefreshAd resource;

    public Context context;

    public DownloadListener2 listener;

    /**
     * Set by cancel() from another thread; volatile so the read loop sees it before its next
     * buffer read.
     */
    public volatile boolean cancelled;

    public ResourceDownloader(Context context, PullRefreshAd resource, DownloadListener2 listener) {
        this.context = context;
        this.resource = resource;
        this.listener = listener;
        this.cancelled = false;
    }

    @Override
    public long getDuration() {
        // Returns the resource's target id, which download() keeps as the number of bytes written
        // so far; 0 when there is no resource.
        return resource == null ? 0 : resource.getTargetId();
    }

    /**
     * Runs the whole transfer on the calling thread. A missing context or listener only logs,
     * since there is nobody to tell. Other failures before a request is made go to onFailure, and
     * failures after connecting go to onHttpError. A resource already matched completes at once,
     * without touching the disk.
     */
    public final void download() {
        if (context == null || listener == null) {
            SourceKitLogger.log(TAG, "no context or callback");
            return;
        }

        if (resource == null || TextUtils.isEmpty(resource.getUrl())) {
            SourceKitLogger.log(TAG, "invalid resource");
            listener.onFailure(resource, "invalid resource");
            return;
        }

        if (!isNetworkValid()) {
            SourceKitLogger.log(TAG, "invalid network");
            listener.onFailure(resource, "invalid network");
            return;
        }

        if (resource.isMatched()) {
            SourceKitLogger.log(TAG, "already completed");
            listener.onComplete(resource);
            return;
        }

        String downloadPath = context.getFilesDir().getAbsolutePath();

        String url = resource.getUrl();
        // An empty name means no file path was assigned yet. When the files directory lacks a
        // trailing separator, the separator and a name made of the URL's MD5 digest plus .mp4 are
        // appended, so the same URL maps to the same file on later runs.
        if (TextUtils.isEmpty(resource.getName())) { // 首次下载
            String fileName = StringUtils.md5Digest(url) + ".mp4";
            String path = downloadPath;
            if (!path.endsWith(File.separator)) {
                path += File.separator + fileName;
            }
            resource.setName(path);
            SourceKitLogger.log(TAG, "first time, set path : " + path);
        }
        File file = new File(resource.getName());
        // A missing file voids any saved progress: progress goes back to 0 and is persisted before
        // an empty file is created, so the Range request below starts at byte 0.
        if (!file.exists()) { // 重新开始下载或重新创建
            resource.setTargetId(0L);
            updateResource(resource);
            try {
                SourceKitLogger.log(TAG, "create file");
                if (!file.createNewFile()) {
                    SourceKitLogger.log(TAG, "can't create file");
                    listener.onFailure(resource, "can't create file");
                    return;
                }
            } catch (IOException e) {
                SourceKitLogger.log(TAG, "create file exception -  " + e.getMessage());
                listener.onFailure(resource, "create file exception");
                return;
            }
        }
        long remain = StorageUtils.getAvailableSize(downloadPath);
        // Space needed is the bytes still to fetch plus a 10 MiB margin; for a 50,000,000-byte
        // total with 20,000,000 received that is 30,000,000 + 10,485,760 = 40,485,760 bytes.
        long need = resource.getSourceId() - resource.getTargetId() + 10 * 1024 * 1024;
        SourceKitLogger.log(TAG, "download path remain size:" + remain);
        SourceKitLogger.log(TAG, "download file need  size:" + need);
        if (remain < need) {
            // 没有足够的存储空间
            SourceKitLogger.log(TAG, "no more space");
            listener.onFailure(resource, "no more space");
            return;
        }

        SourceKitLogger.log(TAG, "download source file resource.getPath() = " + resource.getName());
        RandomAccessFile accessFile;
        try {
            SourceKitLogger.log(TAG, "open random access file");
            accessFile = new RandomAccessFile(new File(resource.getName()), "rw");
        } catch (FileNotFoundException e) {
            SourceKitLogger.log(TAG, "open random access file exception - " + e.getMessage());
            listener.onFailure(resource, "open file exception");
            return;
        }

        String msg;
        boolean completed = false;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        IOException exception = null;
        int respCode = 0;
        long totalSize, receivedSize, lastPersistedSize;
        long startSize;
        long startTime, endTime;

        startTime = System.currentTimeMillis();
        // Bytes present at the start of this run, kept for the average-speed figure at the end; a
        // null target id counts as 0.
        startSize = resource.getTargetId() == null ? 0 : resource.getTargetId();
        try {
            SourceKitLogger.log(TAG, "init connection to : " + resource.getUrl());
            // The Range header asks for bytes from the current target id onward, so a server
            // answering 206 continues the file where it stopped.
            connection = openConnection(resource.getUrl(), resource.getTargetId());
            respCode = connection.getResponseCode();
            SourceKitLogger.log(TAG, "response code : " + respCode);
            // Follows 302 and 301 responses by reopening against the Location header with the same
            // range, for as long as the server keeps redirecting.
            while (respCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || respCode == HttpURLConnection.HTTP_MOVED_PERM) {
                String redirectUrl = connection.getHeaderField("Location");
                if (redirectUrl == null) {
                    SourceKitLogger.log(TAG, "redirect but invalid url");
                    listener.onHttpError(resource, respCode, null,
                            "redirect but invalid url");
                    return;
                }
                SourceKitLogger.log(TAG, "redirect connection to : " + redirectUrl);
                connection.disconnect();
                connection = openConnection(redirectUrl, resource.getTargetId());
                respCode = connection.getResponseCode();
                SourceKitLogger.log(TAG, "redirect response code : " + respCode);
            }
            // Only 200 and 206 proceed; any other final code sets the resource's status to 1 and
            // reports the code.
            if (respCode != HttpURLConnection.HTTP_OK
                    && respCode != HttpURLConnection.HTTP_PARTIAL) {
                SourceKitLogger.log(TAG, "failed, http code: " + respCode);
                resource.setStatus(1L);
                listener.onHttpError(resource, respCode, null,
                        "failed, http code: " + respCode);
                return;
            }
            // 读取总的文件长度
            SourceKitLogger.log(TAG, "try get content-length");
            // Index 0 is the status line, so the scan starts at 1. The match ignores case; if
            // no key is Content-Length, totalSize stays -1.
            int i = 1;
            totalSize = -1;
            while (true) {
                String header = connection.getHeaderFieldKey(i);
                if (header == null) {
                    break;
                }
                if (header.equalsIgnoreCase("Content-Length")) {
                    totalSize = Long.parseLong(connection.getHeaderField(header));
                    break;
                }
                i++;
            }
            SourceKitLogger.log(TAG, "content-length : " + totalSize);
            // A source id under 10240 means no total was recorded yet, so the Content-Length must
            // be at least 10240 bytes; it becomes the total and progress resets to 0. Otherwise
            // the server must send exactly the remaining bytes: for a total of 1,000,000 with
            // 400,000 received, it needs a Content-Length of 600,000. totalSize then becomes the
            // full size, so the loop compares absolute offsets.
            if (resource.getSourceId() < 10240) { // 首次获取大小
                if (totalSize < 10240) {
                    SourceKitLogger.log(TAG, "invalid content length");
                    listener.onHttpError(resource, respCode, null,
                            "invalid content length");
                    return;
                }
                SourceKitLogger.log(TAG, "first time, total : " + totalSize);
                resource.setSourceId(totalSize);
                resource.setTargetId(0L);
            } else {
                if (resource.getSourceId() != resource.getTargetId() + totalSize) {
                    SourceKitLogger.log(TAG, "content length don't match total file size");
                    listener.onHttpError(resource, respCode, null,
                            "content length don't match total file size");
                    return;
                }
                totalSize = resource.getSourceId();
            }
            // Persists the total and any reset before bytes are written, so a later run sees them
            // even if this one stops mid-transfer.
            updateResource(resource);
            receivedSize = resource.getTargetId();
            // Holds a timestamp, the time of the last database write, against which the
            // five-second interval is measured.
            lastPersistedSize = System.currentTimeMillis();
            byte[] buffer = new byte[4096];
            int size;
            // Writing starts at the saved offset so resumed bytes land after the ones already on
            // disk.
            accessFile.seek(receivedSize);
            inputStream = connection.getInputStream();
            // Each pass checks cancellation, network state and completion before reading up to
            // 4096 bytes; whichever stops the loop sets msg, and completed is set only when the
            // total has been reached.
            while (true) {
                if (cancelled) {
                    msg = "stopped, break";
                    break;
                }
                if (!isNetworkValid()) {
                    msg = "not in valid network, break";
                    break;
                }
                if (receivedSize >= totalSize) {
                    msg = "already completed, break";
                    completed = true;
                    break;
                }
                size = inputStream.read(buffer);
                // End of stream counts as success only if the total was reached; an early close by
                // the server leaves completed false.
                if (size == -1) {
                    msg = "no more input stream, break";
                    completed = receivedSize >= totalSize;
                    break;
                }
                accessFile.write(buffer, 0, size);
                receivedSize += size;
                // Progress never exceeds the total, even if the server sends more bytes than
                // expected.
                receivedSize = Math.min(receivedSize, totalSize);
                resource.setTargetId(receivedSize);
                // Writes progress to the database at most once per TIMEOUT_MS instead of after
                // every buffer.
                if (System.currentTimeMillis() - lastPersistedSize >= TIMEOUT_MS) {
                    updateResource(resource);
                    lastPersistedSize = System.currentTimeMillis();
                    SourceKitLogger.log(TAG, "flushing - received : " + receivedSize
                            + ", total : " + totalSize);
                }
            }
        } catch (IOException e2) {
            // The exception is kept and passed to onHttpError below, along with the last response
            // code seen.
            exception = e2;
            msg = "IOException during loading - " + exception.getMessage();
        } finally {
            // Runs on every exit from the try, including the early returns for a redirect without
            // Location, an HTTP error or a size mismatch, so the last progress is saved and the
            // stream, connection and file are closed.
            updateResource(resource);
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
                accessFile.close();
            } catch (IOException e4) {
                SourceKitLogger.log(TAG, "IOException finally -" + e4.getMessage());
            }
        }
        endTime = System.currentTimeMillis();
        receivedSize = resource.getTargetId() == null ? 0 : resource.getTargetId();
        // Bytes gained this run divided by elapsed milliseconds; 2,000,000 bytes in 4,000 ms gives
        // 500. A negative gain counts as 0 and a non-positive elapsed time as 1, so there is no
        // division by zero.
        long average = (receivedSize - startSize < 0 ? 0 : receivedSize - startSize)
                / ((endTime - startTime) <= 0 ? 1 : (endTime - startTime));
        SourceKitLogger.log(TAG, msg);
        SourceKitLogger.log(TAG, "end, average speed : " + average + " bps");
        // Cancellation, lost network, an early end of stream and I/O errors all reach onHttpError
        // with the message set above.
        if (completed) {
            listener.onComplete(resource);
        } else {
            listener.onHttpError(resource, respCode, exception, msg);
        }

    }

    /**
     * Persist errors are printed and swallowed, and nothing is written when no DAO is available,
     * so the download goes on either way.
     */
    public final void updateResource(PullRefreshAd resource2) {
        MgmiOfflineAdResourceDao dao = getResourceDao();
        if (dao != null) {
            try {
                dao.update(resource2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null instead of throwing when the database manager cannot supply the DAO.
     */
    public MgmiOfflineAdResourceDao getResourceDao() {
        MgmiOfflineAdResourceDao dao = null;
        try {
            dao = DbManager.getInstance(context).getOfflineAdResourceDao();
        } catch (Exception e) {
            SourceKitLogger.log(TAG, "getAdResDao exception: " + e.getMessage());
        }
        return dao;
    }

    public final boolean isNetworkValid() {
        if (NetworkUtils.isNetworkConnected(context)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a GET with 5-second connect and read timeouts that is not yet connected; it connects
     * when the caller first asks for the response code. Identity encoding keeps the body
     * uncompressed, so Content-Length counts the file bytes compared in download(). The Range
     * header requests everything from startSize to the end.
     */
    public final HttpURLConnection openConnection(String resource, long startSize) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (new URL(resource)).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setRequestProperty(
                "Accept",
                "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, "
                        + "application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, "
                        + "application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, "
                        + "application/msword, */*");
        connection.setRequestProperty("Accept-Language", "zh-CN");
        connection.setRequestProperty("Referer", resource);
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Range", "bytes=" + startSize + "-");
        return connection;
    }

    /**
     * Only raises the flag; the read loop stops before its next buffer, and the finally block in
     * download() saves the partial progress.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Thread entry point: start() runs the download on this thread, while calling download()
     * directly blocks the caller.
     */
    @Override
    public void run() {
        download();
    }

    /**
     * onFailure covers problems found before any request is made, onHttpError covers every outcome
     * after connecting that is not a full download, and onComplete covers success or an already
     * matched resource.
     */
    public interface DownloadListener2 {

        void onComplete(PullRefreshAd resource);

        void onHttpError(PullRefreshAd resource, int errorCode, Exception exception, String msg);

        void onFailure(PullRefreshAd resource, String msg);
    }
}
