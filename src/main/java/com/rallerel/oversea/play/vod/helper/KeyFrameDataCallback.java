/*
 * Handles the download of a key-frame file requested by KeyFrameHelper.doGetSeekFile. On success
 * it reads the whole body into memory and feeds the bytes to VodVideoHelper, but only if the video
 * and definition captured at request time still match the player's start info. On failure it adds
 * the failing host to the helper's svrip list and asks the helper to request the key-frame URL
 * again, up to maxRetries times, after which it records the error in the report. Report fields use
 * a "3." prefix for this step, while PlayerUrlCallback uses "2." for the URL step.
 */
package com.rallerel.oversea.play.vod.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.media.report.ReportParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.InputStreamCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util7.ParseUtils;

/**
 * 关键帧下载的请求回调对象
 */
public class KeyFrameDataCallback extends InputStreamCallBack {
    private final KeyFrameHelper helper;
    /**
     * Key info of the shared report params, looked up once at construction; it may be null, so
     * every write checks it first.
     */
    public ReportParams.KeyInfo keyInfo;
    /**
     * vid and definition are snapshots of the start info at request time, used to drop responses
     * that arrive after the video or definition has changed.
     */
    private final String vid;
    private final int definition;

    public KeyFrameDataCallback(KeyFrameHelper helper, int definition, String vid) {
        this.helper = helper;
        this.definition = definition;
        this.vid = vid;
        keyInfo = KeyFrameHelper.reportParamsOf(helper).getKeyInfo();
    }

    @Override
    public void success(InputStream inputStream) {
        if (inputStream != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                int len;
                byte[] buffer = new byte[1024];
                // Reads until end of stream in 1 KB chunks, so the whole file is held in memory.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                byte[] keyFrameData = outputStream.toByteArray();
                // An empty body or a stale response is ignored without touching the report.
                if (keyFrameData.length > 0
                        // 确认是当前视频的关键帧
                        && definition == KeyFrameHelper.startInfoOf(helper).getCurrentDefinition()
                        && !TextUtils.isEmpty(KeyFrameHelper.startInfoOf(helper).mVideoId)
                        && KeyFrameHelper.startInfoOf(helper).mVideoId.equals(vid)) {
                    if (keyInfo != null) {
                        keyInfo.reqHttpCode = "3.200";
                        keyInfo.reqErrMsg = "3.success";
                    }
                    KeyFrameHelper.videoHelperOf(helper).applyDataSourceInfo();
                    // Passes the current definition and the smooth flag saved by the last
                    // requestKeyFrame call along with the bytes.
                    KeyFrameHelper.videoHelperOf(helper).feedData(keyFrameData, ParseUtils.parseInt(KeyFrameHelper.startInfoOf(helper).mVideoId), KeyFrameHelper.startInfoOf(helper).getCurrentDefinition(), KeyFrameHelper.isSmooth(helper));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (keyInfo != null) {
                    keyInfo.reqHttpCode = "3.200";
                    keyInfo.reqErrMsg = "3.io_failed";
                }
            } finally {
                try {
                    outputStream.close();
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

    @Override
    public void previewCache(InputStream inputStream) {

    }

    @Override
    public void failed(@Nullable InputStream previewData, int previewErrCode, int statusCode, @Nullable String tipCode, @Nullable Throwable e) {
        super.failed(previewData, previewErrCode, statusCode, tipCode, e);
        // Worked example with maxRetries 2: the first failure moves svrAttempt from 0 to 1 and
        // sets the param to "&svrip=h1"; the second moves it to 2 and appends ",h2"; the third
        // finds svrAttempt equal to the limit, clears the param and records the status code.
        if (KeyFrameHelper.svrAttemptOf(helper) < KeyFrameHelper.maxRetriesOf(helper)) { // 尝试针对关键帧文件请求
            // 更新svrip对象
            KeyFrameHelper.nextSvrAttempt(helper);
            String domain = KeyFrameHelper.keyFrameUrlOf(helper);
            if (domain != null) {
                int // 提取域名好ip
                        startIndex = domain.indexOf("//");
                if (startIndex >= 0 && (startIndex+2) < domain.length()) {
                    domain = domain.substring(startIndex+2);
                    int endIndex = domain.indexOf("/");
                    if (endIndex >= 0) {
                        domain = domain.substring(0, endIndex);
                    }
                }
                if (KeyFrameHelper.svrAttemptOf(helper) == 1) {
                    KeyFrameHelper.setSvrIpParam(helper, "&svrip=" + domain);
                } else {
                    KeyFrameHelper.setSvrIpParam(helper, KeyFrameHelper.svrIpParamOf(helper) + "," + domain);
                }
            }
            // The retry goes back through the URL step, whose request URL now ends with the svrip
            // list built above.
            helper.requestKeyFrame(KeyFrameHelper.isSmooth(helper), KeyFrameHelper.taskStarterOf(helper));
        } else if (KeyFrameHelper.svrAttemptOf(helper) == KeyFrameHelper.maxRetriesOf(helper)) {
            KeyFrameHelper.setSvrIpParam(helper, "");
            if (keyInfo != null) {
                keyInfo.reqHttpCode = "3." + statusCode;
                if (e != null) {
                    keyInfo.reqErrMsg = "3." + e.getClass().getSimpleName();
                }
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object result, Throwable throwable) {
        super.onPostExecute(response, result, throwable);

        // Fills the report only for the video and definition still playing; a throwable's message
        // replaces any reqErrMsg set earlier.
        if (keyInfo != null
                && definition == KeyFrameHelper.startInfoOf(helper).getCurrentDefinition()
                && !TextUtils.isEmpty(KeyFrameHelper.startInfoOf(helper).mVideoId)
                && KeyFrameHelper.startInfoOf(helper).mVideoId.equals(vid)) {
            keyInfo.keyInfoExist = true;
            keyInfo.keyinfoVid = KeyFrameHelper.startInfoOf(helper).mVideoId;
            keyInfo.keyinfoUrl = KeyFrameHelper.keyFrameUrlOf(helper);
            keyInfo.keyinfoDef = String.valueOf(KeyFrameHelper.startInfoOf(helper).getCurrentDefinition());
            if (throwable != null) {
                keyInfo.reqErrMsg = throwable.getLocalizedMessage();
            }
        }
    }
}
