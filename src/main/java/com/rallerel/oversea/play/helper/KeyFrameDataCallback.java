/*
 * Handles the key-frame data download, the second of the two key-frame steps. On success it reads
 * the whole stream and passes the bytes to the VodVideoHelper. On failure it asks KeyFrameHelper
 * for a fresh key-frame URL and adds the failed host as an svrip parameter. onPostExecute fills
 * the key-info report. All state lives in the shared KeyFrameHelper and is reached through its
 * static accessors. Report fields written here carry the "3." prefix that marks this step.
 */
package com.rallerel.oversea.play.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.media.report.ReportParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.StreamHttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import util.KeyFrameFileNamer;

/**
 * 关键帧下载后回调
 *
 */
public class KeyFrameDataCallback extends StreamHttpCallBack {
    /**
     * These are the definition and video id captured when the download started. The handlers
     * compare them with the live PlayStartInfo, so results for a video or definition the player
     * has since left are ignored.
     */
    public final int definition;
    public final String videoId;
    public final KeyFrameHelper keyFrameHelper;
    /**
     * This report record is shared with the URL step through the same ReportParams. It may be
     * null, so every write checks it first.
     */
    public ReportParams.KeyInfo keyInfo;

    public KeyFrameDataCallback(KeyFrameHelper helper, int definition, String videoId) {
        keyFrameHelper = helper;
        this.definition = definition;
        this.videoId = videoId;
        keyInfo = KeyFrameHelper.reportParamsOf(helper).getKeyInfo();
    }

    @Override
    public void previewCache(InputStream o) {
    }

    @Override
    public void failed(@Nullable InputStream inputStream, final int reqRes, final int httpCode, @Nullable String cdnErrCode, @Nullable Throwable cause) {
        super.failed(inputStream, reqRes, httpCode, cdnErrCode, cause);

        // With the default limit of 2, the first two failures retry. The third failure arrives
        // with retryCount already at 2 and takes the reporting branch. Later failures match
        // neither branch.
        if (KeyFrameHelper.getRetryCount(keyFrameHelper) < KeyFrameHelper.getMaxRetryCount(keyFrameHelper)) {
            KeyFrameHelper.incrementRetryCount(keyFrameHelper);
            String currentUrl = KeyFrameHelper.getKeyFrameUrl(keyFrameHelper);
            if (currentUrl != null) {
                int schemaSeparatorIndex = currentUrl.indexOf("//");
                if (schemaSeparatorIndex >= 0 && schemaSeparatorIndex + 2 < currentUrl.length()) {
                    currentUrl = currentUrl.substring(schemaSeparatorIndex + 2);
                    int separatorIndex = currentUrl.indexOf("/");
                    if (separatorIndex >= 0) {
                        currentUrl = currentUrl.substring(0, separatorIndex);
                    }
                }
                // 在第一次请求keyinfo失败时，直接拼接svrip参数
                // 在第二次请求keyinfo失败时，增加一个逗号，拼接第二个ip地址
                if (KeyFrameHelper.getRetryCount(keyFrameHelper) == 1) {
                    KeyFrameHelper.setSvrIpParam(keyFrameHelper, "&svrip=" + currentUrl);
                } else {
                    // For example, failures on host1 and then host2 give "&svrip=host1,host2".
                    // getRequestUrl appends this to the next URL request.
                    KeyFrameHelper.setSvrIpParam(keyFrameHelper, KeyFrameHelper.getSvrIpParam(keyFrameHelper) + "," + currentUrl);
                }
            }
            // The retry restarts from the URL request, not the download, because the svrip list
            // only changes the URL that KeyFrameHelper builds. It reuses the stored smooth flag
            // and TaskStarter.
            keyFrameHelper.requestKeyFrame(KeyFrameHelper.isSmooth(keyFrameHelper), KeyFrameHelper.getTaskStarter(keyFrameHelper));
        } else if (KeyFrameHelper.getRetryCount(keyFrameHelper) == KeyFrameHelper.getMaxRetryCount(keyFrameHelper)) {
            // 重试之后还是失败，直接重置ip参数为空
            KeyFrameHelper.setSvrIpParam(keyFrameHelper, "");

            if (keyInfo != null) {
                keyInfo.reqHttpCode = "3." + httpCode;
                // 失败的错误信息，取异常大类的的类名作为上报
                if (cause != null) {
                    keyInfo.reqErrMsg = "3." + cause.getClass().getSimpleName();
                }
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object inputStream, Throwable cause) {
        super.onPostExecute(response, inputStream, cause);

        // The report is updated only for a response whose definition and video are still playing.
        // keyinfoUrl then holds the download URL last stored by KeyFrameUrlCallback, and a
        // non-null cause overwrites reqErrMsg with its localized message.
        if (keyInfo != null && definition == KeyFrameHelper.getPlayStartInfo(keyFrameHelper).getCurrentDefinition()
                && !TextUtils.isEmpty(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId)
                && KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId.equals(videoId)) {
            // 请求到keyinfo url的状态，即为关键帧存在状态
            keyInfo.keyInfoExist = true;
            keyInfo.keyinfoVid = KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId;
            keyInfo.keyinfoUrl = KeyFrameHelper.getKeyFrameUrl(keyFrameHelper);
            keyInfo.keyinfoDef = String.valueOf(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).getCurrentDefinition());
            if (cause != null) {
                keyInfo.reqErrMsg = cause.getLocalizedMessage();
            }
        }
    }

    @Override
    public void success(InputStream inputStream) {
        if (inputStream != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                byte[] content = new byte[1024];
                int count;
                // Copies the stream in 1024-byte chunks until read returns -1, so the whole
                // payload is in memory before it is used.
                while ((count = inputStream.read(content)) != -1) {
                    baos.write(content, 0, count);
                }
                byte[] data = baos.toByteArray();
                // An empty body or a stale video or definition drops the data without touching the
                // report.
                if (data.length > 0 && definition == KeyFrameHelper.getPlayStartInfo(keyFrameHelper).getCurrentDefinition()
                        && !TextUtils.isEmpty(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId)
                        && KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId.equals(videoId)) {
                    if (keyInfo != null) {
                        keyInfo.reqHttpCode = "3.200";
                        keyInfo.reqErrMsg = "3.success";
                    }
                    // The data source info is updated before the bytes are sent. sendPcmData also
                    // receives a file name derived from the video id, the current definition and
                    // the smooth flag.
                    KeyFrameHelper.getVodVideoHelper(keyFrameHelper).updateDataSourceInfo();
                    KeyFrameHelper.getVodVideoHelper(keyFrameHelper).sendPcmData(data, KeyFrameFileNamer.getFileName(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId)
                            , KeyFrameHelper.getPlayStartInfo(keyFrameHelper).getCurrentDefinition(), KeyFrameHelper.isSmooth(keyFrameHelper));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read error keeps the "3.200" code, since success was reached, but records
                // "3.io_failed" as the message.
                if (keyInfo != null) {
                    keyInfo.reqHttpCode = "3.200";
                    keyInfo.reqErrMsg = "3.io_failed";
                }
            } finally {
                // Each stream is closed in its own try block, so a failure closing one still lets
                // the other close.
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
