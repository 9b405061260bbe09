/*
 * Wraps the free-data manager's asynchronous order query and play-URL request in static helpers
 * that report only through a nullable ReqCallBack. getOrderQuery passes the mode to
 * FreeFlowManager.syncOrderV1 and turns a null response into a failure. getPlayVideoUrl clears the
 * manager's request flag, requests a play URL, and packs the returned URL, description URL and
 * icon into a PlayLTVideoRep. Neither method returns anything, and a null callBack means the
 * result is only logged.
 */
package com.cyvenor.ui.liveroom.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeFlowManager;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;
import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;

public class FreeStreamUtil {

    private static final String TAG = "FreeStreamUtil";

    /**
     * 请求用户是否可使用免费流量权益
     *
     * @param mode 查询模式
     */
    @WithTryCatchRuntime
    public static void getOrderQuery(@NonNull String mode, @Nullable ReqCallBack<OrderQueryV1Rep> callBack) {
        // 仅在管理器可用时同步订购关系
        if (FreeFlowManager.getInstance() != null) {
            // If getInstance() is null, nothing is called back, so the caller gets neither success
            // nor failure.
            FreeFlowManager.syncOrderV1(mode, true, true, new FreeFlowManager.OrderQueryCallback() {
                @Override
                @WithTryCatchRuntime
                public void done(@Nullable OrderQueryV1Rep orderQueryV1Rep) {
                    MLog.d("170", TAG, "syncOrderV1 callback: " + orderQueryV1Rep);
                    // A null response becomes onReqFailed with an empty message, since there is no
                    // status to pass on.
                    if (orderQueryV1Rep == null) {
                        if (callBack != null) callBack.onReqFailed("");
                        return;
                    }

                    if (callBack != null) callBack.onReqSuccess(orderQueryV1Rep);
                }
            });
        }
    }

    /**
     * 获取播放地址
     *
     * @param videoUrl 当前视频地址
     */
    @WithTryCatchRuntime
    public static void getPlayVideoUrl(@NonNull String videoUrl, @Nullable ReqCallBack<PlayLTVideoRep> callBack) {
        FreeFlowManager.setRequestFlag(false);
        // Only videoUrl changes between calls; the leading 1 and the four empty strings are always
        // the same.
        FreeFlowManager.requestPlayUrl(1, "", "", "", "", videoUrl, new FreeFlowManager.PlayUrlCallback() {
            @Override
            @WithTryCatchRuntime
            public void onSuccess(@NonNull String url, @NonNull String descUrl, @NonNull String icon) {
                PlayLTVideoRep data = new PlayLTVideoRep();
                data.setUrl(url);
                data.setIcon(icon);
                data.setDescurl(descUrl);

                MLog.d("170", TAG, "getPlayVideoUrl success: " + data);
                if (callBack != null) callBack.onReqSuccess(data);
            }

            @Override
            @WithTryCatchRuntime
            public void onFailed(@Nullable String status, @Nullable String msg) {
                MLog.d("170", TAG, "getPlayVideoUrl failed: " + status + ", " + msg);
                // Only msg reaches the caller; status appears only in the log line above.
                if (callBack != null) callBack.onReqFailed(msg);
            }
        });
    }
}
