/*
 * Handles the second-level URL response in the key-frame chain that KeyFrameHelper.requestKeyFrame
 * starts. A non-empty info field, combined with device parameters, becomes the key-frame URL, and
 * the download step starts at once. A failure moves on to the next video domain until the domain
 * list or maxRetries runs out, then records the status in the report with a "2." prefix.
 */
package com.rallerel.oversea.play.vod.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.HashMap;
import java.util.Map;

import channel.AppSession;
import app.util7.DeviceInfo;
import app.util7.UrlUtils;

public class PlayerUrlCallback extends ImgoHttpCallBack<PlayerUrlEntity> {
    public ReportParams.KeyInfo keyInfo;
    private final int definition;
    private final KeyFrameHelper helper;
    private final String vid;

    public PlayerUrlCallback(KeyFrameHelper helper, int definition, String vid) {
        this.helper = helper;
        this.definition = definition;
        this.vid = vid;
        keyInfo = KeyFrameHelper.reportParamsOf(helper).getKeyInfo();
    }

    @Override
    public void success(PlayerUrlEntity data) {
        // With null data or empty info, nothing happens, so the chain stops without a report
        // entry.
        if (data != null && !TextUtils.isEmpty(data.info)) {
            if (keyInfo != null) {
                keyInfo.reqHttpCode = "2.200";
                keyInfo.reqErrMsg = "2.success";
            }
            // 一些通用请求参数
            Map<String, String> paramMap = new HashMap<>(2);
            paramMap.put("did", DeviceInfo.getDeviceId());
            paramMap.put("oaid", DeviceInfo.getOaid());
            paramMap.put("suuid", AppSession.getInstance().deviceUuid);
            // The URL built from info and these parameters is stored before callGetSeekFile, which
            // downloads from it.
            KeyFrameHelper.setKeyFrameUrl(helper, UrlUtils.setParams(data.info, paramMap));
            KeyFrameHelper.callGetSeekFile(helper);
        }
    }

    @Override
    public void failed(@Nullable PlayerUrlEntity previewData, int previewErrCode, int statusCode, @Nullable String tipCode, @Nullable Throwable e) {
        super.failed(previewData, previewErrCode, statusCode, tipCode, e);
        // Example: three domains and maxRetries 2 give min(2, 2) = 2, so failures at index 0 and 1
        // retry with the next domain, and the failure at index 2 is recorded. An empty list gives
        // -1, so the first failure is recorded at once.
        int maxRetriesIndex = Math.min(KeyFrameHelper.maxRetriesOf(helper), PlayerUtil.getVideoDomains(KeyFrameHelper.startInfoOf(helper).mAuthEntity).size() - 1);
        if (KeyFrameHelper.domainIndexOf(helper) < maxRetriesIndex) { // 没有重试完成
            KeyFrameHelper.nextDomainIndex(helper);
            // The retry rebuilds the URL from the new domainIndex, using the saved smooth flag and
            // task starter.
            helper.requestKeyFrame(KeyFrameHelper.isSmooth(helper), KeyFrameHelper.taskStarterOf(helper));
        } else if (KeyFrameHelper.domainIndexOf(helper) == maxRetriesIndex || maxRetriesIndex == -1) {
            // 刚好重试完成或者没有域名列表
            if (keyInfo != null) {
                keyInfo.reqHttpCode = "2." + statusCode;
                if (e != null) {
                    keyInfo.reqErrMsg = "2." + e.getClass().getSimpleName();
                }
            }
        }
    }

    @Override
    public void previewCache(PlayerUrlEntity cacheData) {

    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object result, Throwable throwable) {
        super.onPostExecute(response, result, throwable);
        // Same currency check as in KeyFrameDataCallback: report fields are filled only while the
        // captured video id and definition still match.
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
