/*
 * Downloads one file over HTTP into a local path, resuming from the byte count stored in a
 * FileDownloadInfo record. execute3 puts the entry's record in the info field and calls
 * startDownload, which picks the resume offset, cancels any earlier call and sends a GET with a
 * Range header. saveResponse then streams the body into a RandomAccessFile at that offset,
 * updating the record's sizes and status and persisting them through updateStatus. The info,
 * offset, call and result fields are overwritten on each run, and stop() cancels the stored call
 * so the read loop ends as STATUS_STOPPED.
 */
package app.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltenix.db.dao3.FileDownloadInfoDao;

import dalreria.FileDownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import app.util6.FileDownloader;

import app.task2.TaskWorker;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RangeDownloadTask implements TaskWorker<DownloadEntry,String> {

    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_STOPPED = 4;
    /**
     * Replaced with a fresh object at each startDownload; saveResponse fills and returns this same
     * object.
     */
    public DownloadResult result;
    public FileDownloadInfo info;
    public RandomAccessFile raf = null;
    public FileDownloadInfoDao dao;
    /**
     * Byte position of the next write and the start of the requested range; it grows by each chunk
     * read, so after the loop it equals the bytes on disk.
     */
    public Long offset;
    /**
     * Kept so stop() and a later startDownload can cancel it.
     */
    public Call call;

    public RangeDownloadTask(FileDownloadInfoDao dao){
        result = new DownloadResult();
        this.dao = dao;
    }

    /**
     * info must be set before this runs (execute3 does that), or getCompleteSize throws. The flag
     * only decides whether info is first passed to dao.save, and only when info has a non-empty URL.
     */
    public final DownloadResult startDownload(TaskWorker.ProgressListener progressListener, boolean isActive){
        long next;
        if (isActive){
            if (info != null && !TextUtils.isEmpty(info.getFileUrl())){
                try {
                    if (dao != null){
                        dao.save(info);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // resume from the stored size unless it is out of range
        next = info.getCompleteSize();
        offset = next < 0 || next > info.getTotalSize() ? 0 : next;
        // Without the file there is nothing to resume: a stored size of 400 with no file still
        // requests bytes=0-.
        if (info.getFilePath() != null && !new File(info.getFilePath()).exists()){
            offset = 0L;
        }

        // A call left from an earlier run is cancelled if call.isCanceled() returns false, before a new
        // call replaces it.
        if (call != null && !call.isCanceled()){
            call.cancel();
        }

        // Replaced before the request so a failure below reports this run's URL, task id and path.
        result = new DownloadResult();
        result.setUrl(info.getFileUrl());
        result.setTaskId(info.getUuid());
        result.filePath = info.getFilePath();

        // With offset 400 the range header reads bytes=400-, asking only for the rest of the file.
        Request request = new Request.Builder()
                .header("Connection","close")
                .url(info.getFileUrl())
                .header("RANGE","bytes=" + offset + "-")
                .build();
        FileDownloader.httpClient.dispatcher();
        try {
            call = FileDownloader.httpClient.newCall(request);
            DownloadResult result = saveResponse(call.execute(),progressListener);
            return result;
        } catch (IOException e) {
            // Reached when execute() throws, for example on a connection failure, or when closing
            // the streams in saveResponse fails; no status is written to info here.
            result.setError(e);
            result.setData("网络错误");
        }
        return result;
    }
    public final DownloadResult saveResponse(Response response, TaskWorker.ProgressListener listener) throws IOException {
        long currentTime;
        long lastUpdateTime = 0;
        long updateDbTime = 0;
        int progress = 0;
        InputStream is = null;
        try {
            // 200 means the server sent the whole file despite the range, so writing restarts at
            // 0; 206 continues at offset.
            if (response.code() == 200 || response.code() == 206){
                if (response.code() == 200){
                    offset = 0L;
                }
                byte[] buffer = new byte[4096];
                is = response.body().byteStream();
                long responseContentLength = response.body().contentLength();
                // The body holds only the remaining bytes, so the offset is added back: 600 left
                // after 400 gives 1000. An unknown length (-1) gives 0.
                info.setTotalSize(responseContentLength < 0 ? 0 : responseContentLength + offset);
                long totalLength = info.getTotalSize();
                File outFile = new File(info.getFilePath());

                // createNewFile returning false ends the run as failed; a newly made empty file
                // forces writing from 0.
                if (!outFile.exists()){
                    if (!outFile.createNewFile()){
                        updateStatus(info, STATUS_FAILED);
                        result.setData("创建文件失败");
                        return result;
                    }
                    offset = 0L;
                }
                raf = new RandomAccessFile(outFile,"rw");
                // Bytes before offset are kept and later ones overwritten.
                raf.seek(offset);
                int len = 0;
                while ((len = is.read(buffer)) != -1){
                    raf.write(buffer,0,len);
                    offset += len;
                    // completeSize is capped at the total, so with a total of 1000 it never passes
                    // 1000; with an unknown total it follows offset.
                    info.setCompleteSize(totalLength <= 0 || offset < totalLength ? offset : totalLength);
                    // Offset 250 of 1000 gives 25; an unknown total gives 0.
                    progress = totalLength > 0 ? (int)(1.0f * offset / totalLength * 100) : 0;
                    currentTime = System.currentTimeMillis();
                    // report progress at most once a second, persist at most every three seconds
                    if (currentTime - lastUpdateTime >= 1000){
                        info.setStatus(STATUS_DOWNLOADING);
                        lastUpdateTime = currentTime;
                        if (listener != null){
                            listener.onProgress(progress);
                        }
                    }
                    if (currentTime - updateDbTime >= 3000){
                        updateStatus(info, STATUS_DOWNLOADING);
                        updateDbTime = currentTime;
                    }
                }
                updateStatus(info, STATUS_COMPLETE);
            }else {
                response.close();
                updateStatus(info, STATUS_FAILED);
                result.setData("下载失败");
                return result;
            }
        }catch (Exception e){
            e.printStackTrace();
            // stop() cancels the call, which makes the read throw; that case is recorded as
            // stopped instead of failed.
            updateStatus(info, call != null && call.isCanceled() ? STATUS_STOPPED : STATUS_FAILED);
            result.setError(e);
            result.setData("下载失败");
        }finally {
            // Runs on every path, including both early returns above; a close failure throws
            // IOException to startDownload.
            if (is != null){
                is.close();
            }
            if (raf != null){
                raf.close();
            }
        }
        return result;
    }

    /**
     * Exceptions from the DAO are printed and swallowed, so a database error never ends the
     * download. Any status except STATUS_COMPLETE is set on info and passed to dao.update.
     */
    public final void updateStatus(FileDownloadInfo info, int status) {
        try {
            if (status != STATUS_COMPLETE){
                info.setStatus(status);
                if (dao != null){
                    dao.update(info);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public  DownloadResult execute3(@NonNull DownloadEntry entry, ProgressListener listener) {
        DownloadResult result;
        if (entry != null){
            info = entry.getFileInfo();
            if (entry.isActive()){
                result = startDownload(listener,true);
            }else {
                result = startDownload(listener,false);
            }
            return result;
        }
        return null;
    }

    @Override
    public boolean stop() {
        if (call != null && !call.isCanceled()){
            call.cancel();
        }
        return true;
    }
}
