/*
 * Downloads an upgrade APK, or a patch that is turned into the APK, on an AsyncTask worker thread.
 * It resumes from the byte count and status saved through PrefUtil, so a paused or failed download
 * continues where it stopped. realDownload runs inside doInBackground: it picks the URL and target
 * file, inspects the saved status, then loops over HTTP range requests, writing into a
 * RandomAccessFile and retrying failures. The thrown UpgradeException, or null, reaches
 * onPostExecute on the main thread, which checks the finished file's MD5 and reports to the
 * listener. The bStop flag, set by stopDownload or onCancelled, halts the read loop and suppresses
 * every listener callback except the pause notice.
 */
package com.heytap.instant.upgrade.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.instant.upgrade.IUpgradeDownloadListener;
import com.heytap.instant.upgrade.exception.CheckMd5Exception;
import com.heytap.instant.upgrade.exception.ConnectException;
import com.heytap.instant.upgrade.exception.ContentLengthException;
import com.heytap.instant.upgrade.exception.CreateDirFailedException;
import com.heytap.instant.upgrade.exception.DownloadFileSizeException;
import com.heytap.instant.upgrade.exception.ResponseCodeException;
import com.heytap.instant.upgrade.exception.UpgradeException;
import com.heytap.instant.upgrade.inner.DownloadListnerWrapper;
import com.heytap.instant.upgrade.inner.IDownloadLisnterInner;
import com.heytap.instant.upgrade.log.LogHelper;
import com.heytap.instant.upgrade.util.LogUtil;
import com.heytap.instant.upgrade.util.NetUtil;
import com.heytap.instant.upgrade.util.PrefUtil;
import com.heytap.instant.upgrade.util.Util;
import com.nearme.instant.patchtool.UpdatePatchTool;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * The result type carries the failure: doInBackground returns null when realDownload completed or
 * paused without throwing, and the thrown UpgradeException otherwise.
 */
public class UpgradeDownloadTask extends AsyncTask<Void, Long, UpgradeException> {

    private static final String TAG = "upgrade_download";
    /**
     * Bytes dropped from the end of a partial file before resuming, so a possibly incomplete last
     * write is fetched again; a saved size of 5000 resumes at 3976, one of 800 restarts at 0.
     */
    private static final int BACK_SIZE = 1024;
    public static final int NOTIFY_UPGRADE = 10011;

    private static final int MSG_WHAT_START_DOWNLOAD = 11001;
    private static final int MSG_WHAT_DOWNLOAD_ERROR = 11002;

    /**
     * Every callback site null-checks this, so a task without a listener still downloads.
     */
    private IDownloadLisnterInner m_listenerDownload = null;
    /**
     * Counts failed attempts across all loops of realDownload and is not reset in this class, so
     * the limit applies to the whole task.
     */
    private int retryTime = 0;

    /**
     * Written on the main thread by stopDownload or onCancelled and read by the worker between
     * reads, by the handler and by each callback guard.
     */
    private boolean bStop = false;

    /**
     * Expected total length, taken from Content-Length on a fresh download or from the saved value
     * on a resume; also the divisor for each progress percentage.
     */
    private long fileSize = 0L;
    /**
     * Bytes already in the file, and the offset for the next range request and for raf.seek.
     */
    private long downSize = 0L;

    /**
     * True from doInBackground until onPostExecute, stopDownload, the early complete-file return
     * or doDownFail clears it; exposed by isDownloading.
     */
    private boolean doingRequest = false;
    private Context mContext;
    /**
     * Percentage 0 to 100, seeded from the saved value so the listener sees the old progress
     * before the first new read.
     */
    private int progress = 0;

    /**
     * Saved through PrefUtil as a string: 0 while bytes stream, 1 after the read loop ends or on
     * failure, 2 when the file is complete, 4 once a full patch is downloaded but not yet verified
     * and applied.
     */
    public int downloadStatus;

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the task;
     * the start notice therefore runs on that thread, not the worker.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_WHAT_START_DOWNLOAD:
                if (m_listenerDownload != null && !bStop) {
                    m_listenerDownload.onStartDownload();
                }
                break;
            case MSG_WHAT_DOWNLOAD_ERROR:
                if (m_listenerDownload != null && !bStop) {
                    UpgradeException e = (UpgradeException) msg.obj;
                    m_listenerDownload.onDownloadFail(e);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Only the saved percentage is read here; the saved size and status are read later by
     * realDownload on the worker thread.
     */
    public UpgradeDownloadTask(Context ctx) {
        mContext = ctx;
        bStop = false;
        String lastStringProgress = PrefUtil.getDownloadProgress(mContext);
        if (!TextUtils.isEmpty(lastStringProgress)) {
            progress = Integer.parseInt(lastStringProgress);
        }
    }

    /**
     * Saves status 1 and the percentage only while the file is short of the expected size, so the
     * state of a complete file is left alone before a failure is thrown.
     */
    private void doDownFail() {
        if (downSize < fileSize) {
            downloadStatus = 1;
            setDownLoadData();
            doingRequest = false;
        }
    }

    /**
     * Returns normally when the file is complete, patched or paused, and throws otherwise;
     * onPostExecute reads downloadStatus to tell the normal returns apart.
     */
    private void realDownload() throws UpgradeException {
        File dirFile = new File(Util.getDownloadDir(mContext));
        if (!dirFile.exists()) {
            // Thrown before the retry loop, so a directory that cannot be created fails at once
            // without retries.
            if (!dirFile.mkdirs()) {
                throw new CreateDirFailedException();
            }
        }
        File downFile;
        String targetUrl;
        // Patch mode decides both the URL and the file written; onPostExecute makes the same
        // choice to find the file it verifies.
        if (Util.isDownloadPatchFile(mContext)) {
            targetUrl = PrefUtil.getPatchFileUrl(mContext);
            downFile = new File(Util.getPatchFileDownloadPath(mContext));
        } else {
            downFile = new File(Util.getDownloadPath(mContext));
            targetUrl = PrefUtil.getNewDownloadUrl(mContext);
        }
        LogUtil.debugMsg("UpgradeDownloadTask path:" + downFile.getPath());
        // A missing or empty file allows no resume, so the stale saved size, percentage and status
        // are cleared and downSize and downloadStatus keep their initial 0.
        if (!downFile.exists() || downFile.length() <= 0) {
            PrefUtil.removeDownloadFileSize(mContext);
            PrefUtil.removeDownloadProgress(mContext);
            PrefUtil.removeDownloadStatus(mContext);
        } else {
            // 断点续传首先检测文件状态
            int lastDownLoadStatuss = Integer.parseInt(PrefUtil.getDownloadStatus(mContext));
            // Cases 0 and 1 only restore the offset so the range branch below resumes; case 2 ends
            // early when saved size, saved total and real length agree; case 4 retries the patch
            // step on the already downloaded patch.
            switch (lastDownLoadStatuss) {
            case 0:
                this.downSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
                break;
            case 1:
                this.downloadStatus = 1;
                this.downSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
                break;
            case 2:
                this.downloadStatus = 2;
                this.downSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
                this.fileSize = Long.parseLong(PrefUtil.getDownloadFileSize(mContext));
                long fileSize = downFile.length();
                // Any mismatch, such as a saved size of 900 against a 1000-byte file, falls
                // through with status 2, which sends the loop below to the full download from byte
                // 0.
                if (downSize != this.fileSize || fileSize != downSize || this.fileSize <= 0) {
                    break;
                }
                LogHelper
                        .w(TAG, "download file size check pass, complete download. status: " + this.downloadStatus
                                + " size : " + downSize);
                // Returning without throwing makes doInBackground return null, so onPostExecute
                // sees status 2 and checks the MD5.
                doingRequest = false;
                return;
            case 4:
                this.downloadStatus = 4;
                String curMd5 = Util.getMD5(downFile);
                String patchFileMD5 = PrefUtil.getPatchFileMD5(mContext);
                // If the MD5 differs or patching fails, status stays 4, which is not a resume
                // status, so the patch is downloaded again from the start.
                if (curMd5 != null && curMd5.equalsIgnoreCase(patchFileMD5)) {
                    File curfile = new File(Util.getNewApkFilePath(mContext));
                    File ret = UpdatePatchTool.createPatchedFile(mContext, curfile, downFile);
                    if (ret != null && ret.exists()) {
                        this.downloadStatus = 2;
                        PrefUtil.setDownloadStatus(mContext, "" + this.downloadStatus);
                        LogHelper.w(TAG, "download file patch success");
                        return;
                    }
                }
                break;
            default:
                break;
            }
        }

        downSize = downSize > BACK_SIZE ? (downSize - BACK_SIZE) : 0;
        // Reports the restored position, after the back-off, before any network activity.
        publishProgress(downSize);

        // Delivered later on the handler's thread, and dropped there if the task is stopped in
        // between.
        mHandler.sendEmptyMessage(MSG_WHAT_START_DOWNLOAD);
        HttpURLConnection conn = null;
        // Each pass is one connection attempt; it ends by returning, by a thrown exception, or,
        // once bStop is set, by falling out to the failure below.
        while (!bStop) {
            LogUtil.debugMsg("start---------" + retryTime);
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(downFile, "rw");
                conn = NetUtil.createUrlConnecttion(targetUrl);
                conn.setConnectTimeout(30 * 1000);
                conn.setReadTimeout(30 * 1000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                // Only statuses 0 and 1 resume with a range; a status 2 or 4 left by the checks
                // above restarts from byte 0.
                if ((downloadStatus == 1 || downloadStatus == 0) && downSize > 0) {
                    // resume from the saved offset
                    conn.setRequestProperty("RANGE", "bytes=" + downSize + "-");
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK
                            || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        // On resume the total comes from the saved value, since a 206 reply's
                        // Content-Length covers only the requested range.
                        fileSize = Long.parseLong(PrefUtil.getDownloadFileSize(mContext));
                        // A 200 reply means the server ignored the range and sends the whole body,
                        // so writing restarts at offset 0 over the old bytes.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            downSize = 0;
                        }
                    } else {
                        LogHelper.w(TAG, "download response code error status : " + downloadStatus + "responseCode : "
                                + conn.getResponseCode());
                        // Thrown inside the try, so the generic handler below catches it and it is
                        // retried like a network error.
                        throw new ResponseCodeException(conn.getResponseCode());
                    }
                } else {
                    downSize = 0;
                    conn.setRequestProperty("RANGE", "bytes=0-");
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK
                            || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        if (conn.getContentLength() == -1) {
                            LogHelper.w(TAG, "download response length error : " + downloadStatus + " length : "
                                    + conn.getContentLength());
                            // Without a known length there is no total to check against, so the
                            // attempt counts as failed and is retried.
                            throw new ContentLengthException(conn.getContentLength());
                        }
                        if (conn.getContentLength() > 0) {
                            fileSize = conn.getContentLength();
                            PrefUtil.setDownloadFileSize(mContext, "" + fileSize);
                        }
                    } else {
                        LogHelper.w(TAG, "download response code error status : " + downloadStatus + "responseCode : "
                                + conn.getResponseCode());
                        throw new ResponseCodeException(conn.getResponseCode());
                    }
                }
                if (downSize == fileSize && fileSize > 0) {
                    this.downloadStatus = 2;
                    LogHelper.w(TAG, "download file reach expected : " + fileSize + " ,complete download");
                    return;
                }
                // Resumed bytes overwrite the backed-off tail, and a 200 reply overwrites from the
                // start.
                raf.seek(downSize);
                InputStream in = conn.getInputStream();
                byte[] b = new byte[1024 * 16];
                int len = 0;
                if (!bStop) {
                    // Saved before the first read, so a process killed mid-transfer leaves a
                    // resumable status with the last saved size.
                    downloadStatus = 0;
                    PrefUtil.setDownloadStatus(mContext, "" + downloadStatus);
                    long prgrs = 0;
                    int lastprgrs = 0;
                    // len starts at 0 so the first pass reads; the loop then ends on end of stream
                    // (-1) or when bStop is set between reads.
                    while (mContext != null) {
                        if (bStop) {
                            break;
                        }
                        if (len == -1) {
                            break;
                        }
                        len = in.read(b);
                        if (len != -1 && !bStop) {
                            raf.write(b, 0, len);
                            downSize += len;
                            // Integer percentage of the running total, e.g. 3,145,728 of
                            // 10,485,760 bytes gives 30.
                            progress = (int) ((downSize * 100) / fileSize);
                            // Size, percentage and progress event are saved and published only
                            // once more than 60 KiB arrived since the last save or the percentage
                            // rose; with full 16 KiB reads that is the fourth read unless the
                            // percent changes first.
                            if ((downSize - prgrs) <= (60 * 1024) && (progress - lastprgrs) <= 0) {
                                continue;
                            } else {
                                lastprgrs = progress;
                            }
                            PrefUtil.setDownloadSize(mContext, "" + downSize);
                            prgrs = downSize;
                            PrefUtil.setDownloadProgress(mContext, "" + progress);
                            LogUtil.debugMsg("------>progress:" + progress + ",downsize=" + downSize + ",len=" + len);
                            publishProgress(downSize);

                        }
                    }
                    // Set whether the loop ended by end of stream or by bStop; setDownLoadData
                    // below saves it, and only a complete file later replaces it with 2.
                    downloadStatus = 1;
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                publishProgress(downSize);
                setDownLoadData();
                // A stop during the read loop returns normally, so onPostExecute gets null with
                // status 1 and reports neither success nor failure.
                if (downloadStatus == 1 && bStop) {
                    LogHelper.w(TAG, "pause download and return !");
                    return;
                }

                // A short body, e.g. a stream ending at 900 of 1000 bytes, is retried; with status
                // now 1 the next attempt sends a range from the in-memory downSize.
                if (downSize != fileSize || fileSize <= 0) {
                    throw new DownloadFileSizeException(downSize, fileSize);
                }
                PrefUtil.setDownloadSize(mContext, "" + downSize);
                LogHelper.w(TAG, "download size reach expected size : " + downSize);
                // The finished patch is marked 4 and saved before checking, so a crash during
                // patching lets the next run retry through case 4 without downloading again.
                if (Util.isDownloadPatchFile(mContext)) {
                    this.downloadStatus = 4;
                    PrefUtil.setDownloadStatus(mContext, "" + downloadStatus);
                    String curMd5 = Util.getMD5(downFile);
                    String patchFileMD5 = PrefUtil.getPatchFileMD5(mContext);
                    if (curMd5 != null && curMd5.equalsIgnoreCase(patchFileMD5)) {
                        LogHelper.w(TAG, "download patch md5 check success : " + curMd5);
                        File curfile = new File(Util.getNewApkFilePath(mContext));
                        // The patched result is expected at the new-APK path, which is also the
                        // file onPostExecute verifies in patch mode.
                        File apkfile = UpdatePatchTool.createPatchedFile(mContext, curfile, downFile);
                        if (apkfile != null && apkfile.exists()) {
                            this.downloadStatus = 2;
                            PrefUtil.setDownloadStatus(mContext, "" + downloadStatus);
                            LogHelper.w(TAG, "download patch success apkfile : " + apkfile);
                            return;
                        }
                    }
                    LogHelper.w(TAG, "download patch md5 is " + curMd5 + " but expected : " + patchFileMD5);
                    // Rethrown by the first catch without retry; onPostExecute then deletes both
                    // files and clears the saved state.
                    throw new CheckMd5Exception("patch", curMd5, patchFileMD5);
                } else {
                    this.downloadStatus = 2;
                    PrefUtil.setDownloadStatus(mContext, "" + downloadStatus);
                    return;
                }
            } catch (CheckMd5Exception e) {
                // md5 mismatch is not retried
                throw e;
            } catch (SocketTimeoutException e) {
                LogHelper.w(TAG, "download failed : " + e + "retry time : " + retryTime);
                // retryTime++ compares the old value, so only the 32nd counted failure throws;
                // earlier ones pass through the finally and reconnect at once with no delay.
                if (retryTime++ > 30) {
                    e.printStackTrace();
                    doDownFail();
                    throw new ConnectException(e);
                }
            } catch (SocketException e) {
                LogHelper.w(TAG, "download failed : " + e + "retry time : " + retryTime);
                if (retryTime++ > 30) {
                    e.printStackTrace();
                    doDownFail();
                    throw new ConnectException(e);
                }
            } catch (ConnectTimeoutException e) {
                LogHelper.w(TAG, "download failed : " + e + "retry time : " + retryTime);
                if (retryTime++ > 30) {
                    e.printStackTrace();
                    doDownFail();
                    throw new ConnectException(e);
                }
            } catch (UnknownHostException e) {
                LogHelper.w(TAG, "download failed : " + e + "retry time : " + retryTime);
                if (retryTime++ > 30) {
                    e.printStackTrace();
                    doDownFail();
                    throw new ConnectException(e);
                }
            } catch (Exception e) {
                LogHelper.w(TAG, "download failed : " + e + "retry time : " + retryTime);
                // Other failures, including the response code, content length and file size
                // exceptions thrown above, land here and are wrapped in a plain UpgradeException
                // once the limit is passed.
                if (retryTime++ > 30) {
                    e.printStackTrace();
                    doDownFail();
                    throw new UpgradeException(e);
                }
            } finally {
                // Runs after every attempt, returns included, so each retry opens a fresh file
                // handle and connection.
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (conn != null) {
                        try {
                            conn.getInputStream().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    LogHelper.w(TAG, "download destroy failed : " + e);
                    e.printStackTrace();
                }
            }
        }
        LogUtil.debugMsg("end---------" + retryTime);
        // Reached only when bStop was set before an attempt began; doDownFail saves status 1 so a
        // later task can resume.
        doDownFail();
        LogHelper.w(TAG, "download failed !");
        throw new UpgradeException("error unknown");
    }

    /**
     * Persists percentage and status for the pause and failure paths; downSize is saved separately
     * by the read loop.
     */
    private void setDownLoadData() {
        progress = (int) ((downSize * 100) / fileSize);
        PrefUtil.setDownloadProgress(mContext, String.valueOf(progress));
        PrefUtil.setDownloadStatus(mContext, String.valueOf(downloadStatus));
    }

    @Override
    public UpgradeException doInBackground(Void... params) {
        // Set before the work so isDownloading reports true for the whole worker run.
        doingRequest = true;
        try {
            realDownload();
        } catch (UpgradeException e) {
            return e;
        }
        return null;
    }

    public boolean isDownloading() {
        return doingRequest;
    }

    public boolean isStoped() {
        return bStop;
    }

    @Override
    public void onCancelled() {
        // AsyncTask calls this on the main thread only after doInBackground has finished, so
        // setting bStop here mainly suppresses later listener callbacks rather than halting the
        // read loop.
        this.bStop = true;
        super.onCancelled();
    }

    @Override
    public void onPostExecute(UpgradeException result) {
        doingRequest = false;
        if (result != null) {
            File file;
            if (Util.isDownloadPatchFile(mContext)) {
                file = new File(Util.getNewApkFilePath(mContext));
            } else {
                file = new File(Util.getDownloadPath(mContext));
            }
            // Only an MD5 failure discards the files and saved state; other failures keep the
            // partial file for the next task to resume.
            if (result instanceof CheckMd5Exception) {
                file.delete();
                new File(Util.getPatchFileDownloadPath(mContext)).delete();
                PrefUtil.removeDownloadProgress(mContext);
                PrefUtil.removeDownloadFileSize(mContext);
                PrefUtil.removeDownloadStatus(mContext);
            }
            if (m_listenerDownload != null && !bStop) {
                m_listenerDownload.onDownloadFail(result);
            }
        } else {
            // Final check against the whole-APK MD5 from PrefUtil, applied both to a direct
            // download and to a patched file.
            if (this.downloadStatus == 2) {
                try {
                    File file;
                    if (Util.isDownloadPatchFile(mContext)) {
                        file = new File(Util.getNewApkFilePath(mContext));
                    } else {
                        file = new File(Util.getDownloadPath(mContext));
                    }
                    String fileMD5 = Util.getMD5(file);
                    String netMD5 = PrefUtil.getFileMD5(mContext);
                    LogUtil.debugMsg("fileMd5:" + fileMD5);
                    LogUtil.debugMsg("netMd5:" + netMD5);
                    if (netMD5.equalsIgnoreCase(fileMD5)) {
                        if (m_listenerDownload != null && !bStop) {
                            m_listenerDownload.onDownloadSuccess(file);
                        }
                    } else {
                        // A mismatched APK is deleted along with any patch file and saved state,
                        // so the next task starts from byte 0.
                        file.delete();
                        new File(Util.getPatchFileDownloadPath(mContext)).delete();
                        PrefUtil.removeDownloadProgress(mContext);
                        PrefUtil.removeDownloadFileSize(mContext);
                        PrefUtil.removeDownloadStatus(mContext);
                        if (m_listenerDownload != null && !bStop) {
                            m_listenerDownload.onDownloadFail(new CheckMd5Exception(fileMD5, netMD5));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onPostExecute(result);
    }

    @Override
    public void onProgressUpdate(Long... values) {
        if (m_listenerDownload != null && !bStop) {
            // Reports the fields, not the published values, so a call may show a newer size than
            // the one that was published.
            m_listenerDownload.onUpdateDownloadProgress(progress, downSize);
        }
        super.onProgressUpdate(values);
    }

    /**
     * Drops messages still queued for the handler, such as an undelivered start notice, so the
     * listener is not called for them later.
     */
    public void removeHandlerMsg() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_WHAT_DOWNLOAD_ERROR);
            mHandler.removeMessages(MSG_WHAT_START_DOWNLOAD);
        }
    }

    public void setUpgradeDownloadListener(IUpgradeDownloadListener listner) {
        // Each call replaces the previous wrapper; it must be set before execute for the start
        // notice and progress to reach it.
        m_listenerDownload = new DownloadListnerWrapper(listner);
    }

    public void stopDownload() {
        // Pause is reported at once while the worker may still finish its current read, save
        // status 1 and return; no further callback follows because bStop is set.
        this.bStop = true;
        doingRequest = false;
        if (m_listenerDownload != null) {
            m_listenerDownload.onPauseDownload();
        }
    }
}
