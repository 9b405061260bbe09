/*
 * Requests a playable URL for the current video by joining a streaming domain, the current router
 * path and a suffix, then reports the outcome to the auth listener inherited from
 * PlayerAuthRequest. getWifiDefinition builds the URL via chooseMobileDefinition, attaches device
 * and session parameters and issues the request with an anonymous ImgoHttpCallBack. Success and
 * failure each build a PlayAuthResult from computeStartDefinition and pass it on. domainIndex is
 * the state shared across calls: each failure advances it, so the next getWifiDefinition call
 * tries the next domain in the list, wrapping back to the first.
 */
package com.cyvenor.ui.channel.autoplay.request;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.log.workflow.LogRecord;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.player.bean.PlayAuthResult;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.channel.autoplay.PlayerAuthRequest;

import java.util.HashMap;

public class RealUrlRequest extends PlayerAuthRequest {

    private String urlSuffix = "";

    private static final String fixedKey = "12345678";

    /**
     * Position in the source entity's videoDomains list; advanced on each failed request and reset
     * to 0 in chooseMobileDefinition once it runs past the end.
     */
    private int domainIndex;

    /** 当前流媒体平台域名 */
    private String currentDomain;

    /**
     * The URL chosen here depends on domainIndex, so calling this again after a failure targets
     * the next domain.
     */
    public void getWifiDefinition() {
        String routerUrl = chooseMobileDefinition();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url", routerUrl);
        hashMap.put("vid", getVideoId());
        hashMap.put("videoName", getVideoName());
        // The chosen URL, video id and video name are handed to LogRecord.finish before the
        // request is sent.
        LogRecord.finish(hashMap);
        // Device id, OAID and the global suuid identify the caller; sh is always sent as 1.
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("did", DeviceInfo.getDeviceId());
        httpParams.put("oaid", DeviceInfo.getOaid());
        httpParams.put("suuid", GlobalState.getInstance().suuid);
        httpParams.put("sh", 1);
        MLog.d("00", this.getClass().getName(), UrlUtils.join(
                "requestRealUrlAsync"
                , "routerUrl:" + routerUrl
        ));
        // Each outcome's context is cast to PlayerUrlEntity and routed to the matching local
        // notify method.
        RefreshTopPaddingClosure.create(true).request(routerUrl, httpParams, new ImgoHttpCallBack() {
            @Override
            public void failed(Object context, int httpErrorNo, int errorNo, @Nullable String errorMsg, @Nullable Throwable e) {
                notifyFailed((PlayerUrlEntity) context, httpErrorNo, errorNo, errorMsg, e);
            }

            @Override
            public void previewCache(Object context) {
                notifyPreview((PlayerUrlEntity) context);
            }

            @Override
            public void success(Object context) {
                notifySuccess((PlayerUrlEntity) context);
            }

            public void notifySuccess(PlayerUrlEntity respEntity) {
                // Here this is the anonymous callback, so the logged class name is that class's
                // rather than RealUrlRequest's.
                MLog.d("00", this.getClass().getName(), UrlUtils.join(
                        "requestRealUrlAsync Success"
                        , "url:" + respEntity.info
                ));
                Logger2.info("vod", "------requestRealUrl() success------");
                PlayAuthResult playAuthResult = new PlayAuthResult();
                // computeStartDefinition() is called once per field; stepDuration is taken for
                // step 1 and the success path uses the final URL.
                playAuthResult.stepDuration = computeStartDefinition().getStepDuration(1);
                playAuthResult.url = computeStartDefinition().getFinalUrl();
                // The listener is optional; with none set, the result is dropped without notice.
                if (RealUrlRequest.this.getAuthListener() != null) {
                    RealUrlRequest.this.getAuthListener().onGetPlayUrlSuccess(respEntity, playAuthResult);
                }
            }

            public void notifyFailed(PlayerUrlEntity respEntity, int httpErrorNo, int errorNo, @Nullable String errorMsg, @Nullable Throwable e) {
                Logger2.info("vod", "------requestRealUrl() failed------");
                MLog.d("00", this.getClass().getName(), UrlUtils.join(
                        "requestRealUrlAsync BUSINESS_ERROR"
                        , "httpStatus:" + httpErrorNo + ",code:" + errorNo
                ));
                // Advances to the next domain before reporting, so a retry through
                // getWifiDefinition uses a different host; e.g. with three domains and index 2 it
                // becomes 3, and chooseMobileDefinition resets it to 0.
                RealUrlRequest.this.domainIndex++;// 自增
                // 打印日志
                LogRecord.LogRecordBuilder builder = new LogRecord.LogRecordBuilder();
                builder.setEnabled(true)
                        .setTag(RealUrlRequest.class.getSimpleName())
                        .setMethod("requestRealUrl")
                        .setStep("01")
                        .setCode("13")
                        .setSuuid(GlobalState.getInstance().suuid)
                        .setHttpStatus(httpErrorNo);
                builder.build().report();
                // Unlike success, the failure result uses getUrl() instead of getFinalUrl() and
                // also carries the response.
                PlayAuthResult playAuthResult = new PlayAuthResult();
                playAuthResult.stepDuration = computeStartDefinition().getStepDuration(1);
                playAuthResult.url = computeStartDefinition().getUrl();
                playAuthResult.response = computeStartDefinition().getResponse();
                if (RealUrlRequest.this.getAuthListener() != null) {
                    // A BUSINESS_ERROR goes to onGetPlayUrlError together with the response
                    // entity; any other error type goes to onGetPlayUrlFailed with the throwable
                    // and without the entity.
                    if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                        RealUrlRequest.this.getAuthListener().onGetPlayUrlError(httpErrorNo, errorNo, errorMsg, respEntity, playAuthResult);
                    } else {
                        RealUrlRequest.this.getAuthListener().onGetPlayUrlFailed(httpErrorNo, errorNo, errorMsg, e, playAuthResult);
                    }
                }
            }

            public void notifyPreview(PlayerUrlEntity respEntity) {

            }
        });
    }

    /**
     * Plain concatenation with no separator handling, so the domain and router path must already
     * fit together.
     */
    private String buildUrl(String currentDomain, PlayerSourceRouterEntity playerSourceRouterEntity) {
        return currentDomain + playerSourceRouterEntity.url + urlSuffix;
    }

    /**
     * 选取当前域名并拼接路由地址, 条件不满足时返回空串
     */
    private String chooseMobileDefinition() {
        // All three parts must be present; otherwise no domain is chosen, currentDomain keeps its
        // previous value and an empty string is returned.
        if (getSourceEntity() != null && getSourceEntity().videoDomains != null && getCurrentRouter() != null) {
            // 保护一下
            if (domainIndex >= getSourceEntity().videoDomains.size()) {
                domainIndex = 0;
            }
            // Records which host the latest URL was built on.
            currentDomain = getSourceEntity().videoDomains.get(domainIndex);
            return buildUrl(currentDomain, getCurrentRouter());
        }
        return "";
    }
}
