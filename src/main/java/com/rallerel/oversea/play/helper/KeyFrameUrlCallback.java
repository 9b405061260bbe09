/*
 * Handles the response to the key-frame URL request, the first of the two key-frame steps. On
 * success it signs the returned address with device and session parameters, stores it on
 * KeyFrameHelper and starts the download. On failure it moves to the next video domain and repeats
 * the request until the retry limit or the domain list runs out. Report fields written here use
 * the "2." prefix.
 */
package com.rallerel.oversea.play.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.HashMap;
import java.util.Map;

import session.SessionInfo;

import app.util7.DeviceInfo;
import util.UrlParamSigner;

public class KeyFrameUrlCallback extends ImgoHttpCallBack<PlayerUrlEntity> {
    public final KeyFrameHelper keyFrameHelper;
    /**
     * Captured at request time and compared with the live PlayStartInfo in onPostExecute.
     */
    public final int definition;
    public final String videoId;

    public ReportParams.KeyInfo keyInfo;

    public KeyFrameUrlCallback(KeyFrameHelper helper, int definition, String videoId) {
        keyFrameHelper = helper;
        this.definition = definition;
        this.videoId = videoId;
        keyInfo = KeyFrameHelper.reportParamsOf(helper).getKeyInfo();
    }

    @Override
    public void previewCache(PlayerUrlEntity o) {

    }

    /**
     * 取到关键帧的下载地址，下载关键帧
     *
     * @param playerUrlEntity response
     */
    @Override
    public void success(PlayerUrlEntity playerUrlEntity) {

        // A null response or empty info ends the step with no download and no retry.
        if (playerUrlEntity != null && !TextUtils.isEmpty(playerUrlEntity.info)) {
            if (keyInfo != null) {
                keyInfo.reqHttpCode = "2.200";
                keyInfo.reqErrMsg = "2.success";
            }

            Map<String, String> params = new HashMap<>(2);
            params.put("did", DeviceInfo.getMac());
            params.put("oaid", DeviceInfo.getOaid());
            params.put("suuid", SessionInfo.getInstance().suuid);

            // The signed address is stored before runGetSeekFile, which reads it back from the
            // helper.
            KeyFrameHelper.setKeyFrameUrl(keyFrameHelper, UrlParamSigner.sign(playerUrlEntity.info, params));
            KeyFrameHelper.runGetSeekFile(keyFrameHelper);
        }
    }

    @Override
    public void failed(@Nullable PlayerUrlEntity playerUrlEntity, final int reqRes, final int httpCode, @Nullable String cdnErrCode, @Nullable Throwable cause) {
        super.failed(playerUrlEntity, reqRes, httpCode, cdnErrCode, cause);

        // Retries are capped by both maxRetryCount and the domain count minus one. With 3 domains
        // and the default limit of 2, canTryTime is 2: failures at index 0 and 1 retry, and a
        // failure at index 2 is reported. With 1 domain it is 0, so the first failure is reported.
        // With no domains it is -1, which the second test catches.
        int canTryTime = Math.min(KeyFrameHelper.getMaxRetryCount(keyFrameHelper), PlayerUtil.getDomainList(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mAuthEntity).size() - 1);
        if (KeyFrameHelper.getDomainIndex(keyFrameHelper) < canTryTime) {
            KeyFrameHelper.incrementDomainIndex(keyFrameHelper);
            keyFrameHelper.requestKeyFrame(KeyFrameHelper.isSmooth(keyFrameHelper), KeyFrameHelper.getTaskStarter(keyFrameHelper));
        } else if (KeyFrameHelper.getDomainIndex(keyFrameHelper) == canTryTime || canTryTime == -1) {
            if (keyInfo != null) {
                // The error message is the cause's simple class name.
                keyInfo.reqHttpCode = "2." + httpCode;
                if (cause != null) {
                    keyInfo.reqErrMsg = "2." + cause.getClass().getSimpleName();
                }
            }
        }

    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object playerUrlEntity, Throwable cause) {
        super.onPostExecute(response, playerUrlEntity, cause);

        // This is the same stale check as in the download step: report fields change only while
        // the captured video id and definition are still current.
        if (keyInfo != null && definition == KeyFrameHelper.getPlayStartInfo(keyFrameHelper).getCurrentDefinition()
                && !TextUtils.isEmpty(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId)
                && KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId.equals(videoId)) {
            // 请求到keyInfo url的状态，即为关键帧存在状态
            keyInfo.keyInfoExist = true;
            keyInfo.keyinfoVid = KeyFrameHelper.getPlayStartInfo(keyFrameHelper).mVideoId;
            keyInfo.keyinfoUrl = KeyFrameHelper.getKeyFrameUrl(keyFrameHelper);
            keyInfo.keyinfoDef = String.valueOf(KeyFrameHelper.getPlayStartInfo(keyFrameHelper).getCurrentDefinition());
            if (cause != null) {
                keyInfo.reqErrMsg = cause.getLocalizedMessage();
            }
        }
    }
}
