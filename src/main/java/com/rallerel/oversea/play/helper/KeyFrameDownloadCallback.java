/*
 * Receives the HTTP stream of a key-frame request and hands its bytes to the VOD video helper,
 * reading and changing retry and report state kept in the KeyFrameHelper through its static
 * accessors. success buffers the body and pushes it only while the requested definition and video
 * id still match the current play start info. failed reissues the request until the retry count
 * reaches the maximum, collecting failed hosts into the svrip parameter, and onPostExecute fills
 * the shared KeyInfo report.
 */
package com.rallerel.oversea.play.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.media.report.ReportParams;
import com.cyvenor.task.http.HttpResponseObject;

import app.util.NumberUtil;
import app.net.task.stream.StreamCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KeyFrameDownloadCallback extends StreamCallback {
    private final KeyFrameHelper keyFrameHelper;
    /**
     * Report record taken once at construction from the helper's report params; each status write
     * here goes to it and is skipped when it is null.
     */
    public ReportParams.KeyInfo keyInfo;
    /**
     * Definition and video id at request time, compared against the current play start info to
     * tell whether this response still applies.
     */
    private final int definition;
    private final String videoId;

    public KeyFrameDownloadCallback(KeyFrameHelper keyFrameHelper, int definition, String videoId) {
        this.keyFrameHelper = keyFrameHelper;
        this.definition = definition;
        this.videoId = videoId;
        this.keyInfo = KeyFrameHelper.reportParamsOf(keyFrameHelper).getKeyInfo();
    }

    @Override
    public void previewCache(InputStream data) {
        // 预览缓存不处理
    }

    @Override
    public void success(InputStream is) {
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Copies the stream in 1 KB chunks until read returns -1; an empty body gives a
                // zero-length array that is not pushed.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, read);
                }
                byte[] audioData = baos.toByteArray();
                // Drops the data when the definition or video has changed since the request, or
                // when the current video id is empty.
                if (audioData.length > 0 && this.definition == KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).getCurrentDefinition() && !TextUtils.isEmpty(KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).mVideoId) && KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).mVideoId.equals(this.videoId)) {
                    if (this.keyInfo != null) {
                        this.keyInfo.reqHttpCode = "3.200";
                        this.keyInfo.reqErrMsg = "3.success";
                    }
                    // Data source info is refreshed before the bytes are pushed; the video id
                    // string is turned into a number with NumberUtil.parseNumber.
                    KeyFrameHelper.getVodVideoHelper(this.keyFrameHelper).updateDataSourceInfo();
                    KeyFrameHelper.getVodVideoHelper(this.keyFrameHelper).pushAudioData(audioData, NumberUtil.parseNumber(KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).mVideoId), KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).getCurrentDefinition(), KeyFrameHelper.isSmooth(this.keyFrameHelper));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (this.keyInfo != null) {
                    this.keyInfo.reqHttpCode = "3.200";
                    this.keyInfo.reqErrMsg = "3.io_failed";
                }
            } finally {
                try {
                    baos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    is.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Override
    public void failed(@Nullable InputStream data, int error, int httpStatusCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(data, error, httpStatusCode, errorMsg, tr);
        // Each failure below the maximum increments the count and reissues the request with the
        // same smooth flag and task starter.
        if (KeyFrameHelper.getRetryCount(this.keyFrameHelper) < KeyFrameHelper.getMaxRetryCount(this.keyFrameHelper)) {
            KeyFrameHelper.incrementRetryCount(this.keyFrameHelper);
            // Record the host of the failed URL as a tried server in the URL suffix
            String url = KeyFrameHelper.getKeyFrameUrl(this.keyFrameHelper);
            if (url != null) {
                int index = url.indexOf("//");
                if (index >= 0 && (index = index + 2) < url.length()) {
                    url = url.substring(index);
                    int endIndex = url.indexOf("/");
                    if (endIndex >= 0) {
                        url = url.substring(0, endIndex);
                    }
                }
                // The first retry starts the parameter and later ones append, so failures on hosts
                // h1 then h2 give &svrip=h1,h2.
                if (KeyFrameHelper.getRetryCount(this.keyFrameHelper) == 1) {
                    KeyFrameHelper.setSvrIpParam(this.keyFrameHelper, "&svrip=" + url);
                } else {
                    KeyFrameHelper.setSvrIpParam(this.keyFrameHelper, KeyFrameHelper.getSvrIpParam(this.keyFrameHelper) + "," + url);
                }
            }
            this.keyFrameHelper.requestKeyFrame(KeyFrameHelper.isSmooth(this.keyFrameHelper), KeyFrameHelper.getTaskStarter(this.keyFrameHelper));
        } else if (KeyFrameHelper.getRetryCount(this.keyFrameHelper) == KeyFrameHelper.getMaxRetryCount(this.keyFrameHelper)) {
            KeyFrameHelper.setSvrIpParam(this.keyFrameHelper, "");
            if (this.keyInfo != null) {
                this.keyInfo.reqHttpCode = "3." + httpStatusCode;
                if (tr != null) {
                    ReportParams.KeyInfo keyInfo2 = this.keyInfo;
                    keyInfo2.reqErrMsg = "3." + tr.getClass().getSimpleName();
                }
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject result, Object data, Throwable tr) {
        super.onPostExecute(result, data, tr);
        // Same staleness check as success; for a still-current request the report gets the video
        // id, key-frame URL and definition, and a non-null throwable's localized message replaces
        // reqErrMsg.
        if (this.keyInfo != null && this.definition == KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).getCurrentDefinition() && !TextUtils.isEmpty(KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).mVideoId) && KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).mVideoId.equals(this.videoId)) {
            this.keyInfo.keyInfoExist = true;
            this.keyInfo.keyinfoVid = KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).mVideoId;
            this.keyInfo.keyinfoUrl = KeyFrameHelper.getKeyFrameUrl(this.keyFrameHelper);
            this.keyInfo.keyinfoDef = String.valueOf(KeyFrameHelper.getPlayStartInfo(this.keyFrameHelper).getCurrentDefinition());
            if (tr != null) {
                this.keyInfo.reqErrMsg = tr.getLocalizedMessage();
            }
        }
    }
}
