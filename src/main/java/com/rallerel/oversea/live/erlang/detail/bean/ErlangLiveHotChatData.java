/*
 * Posts one chat message through the shared HttpClient and reports the result to the handler
 * through sendMessage. Code 9 is used when the type is "0" and code 13 for any other type. On
 * success the response entity is posted with the sent text attached, and on failure null is posted
 * instead. For non-normal types, any coin total in the response is pushed to the balance manager.
 * Failures can also show a toast and are always sent to the error reporter.
 */
package com.rallerel.oversea.live.erlang.detail.bean;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveBarrageResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveHttpParam;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;

import app.util7.ToastUtils;

import t9.BaseLiveData;

/**
 * <p>
 * 二郎腿 - 直播发聊数据层
 */
public class ErlangLiveHotChatData extends BaseLiveData {
    public static final String TYPE_NORMAL = "0";

    public ErlangLiveHotChatData(@NonNull HttpClient httpClient, @NonNull final Handler handler) {
        super(httpClient, handler);
    }

    /**
     * 发送聊天消息
     *
     * @param flag       验证
     * @param key        键
     * @param content    文本
     * @param type       不同样式
     * @param cameraId   参数
     * @param activityId 参数
     */
    @WithTryCatchRuntime
    public void sendMsg(@NonNull String flag, @NonNull String key, @NonNull final String content, @NonNull String type, @NonNull String cameraId, @NonNull String activityId) {
        /** 地址 */
        String URL_LIVE_SENDMSG = "https://api.example/live/sendmsg";
        // All six caller values plus a fixed device name go into the request body.
        HttpParams params = new ErlangLiveHttpParam();
        params.put("flag", flag);
        params.put("key", key);
        params.put("content", content);
        params.put("msg_type", type);
        params.put("cameraId", cameraId);
        params.put("activityId", activityId);
        params.put("device", "android");
        // Cache and flag are set on the shared client just before posting, so they apply to this
        // request.
        httpClient.setCacheEnabled(true).setFlag(true).post(URL_LIVE_SENDMSG, params, new ImgoHttpCallBack<ErlangLiveBarrageResultEntity>() {
            @Override
            public void previewCache(ErlangLiveBarrageResultEntity data) {
            }

            @Override
            public void success(ErlangLiveBarrageResultEntity data) {
                // Writes the sent text onto the result so whoever handles message 9 or 13 can show
                // it.
                data.content = content;
                // Only the exact string "0" counts as normal; every other type, including an empty
                // one, goes to code 13.
                if (TextUtils.equals(TYPE_NORMAL, type)) {
                    ErlangLiveHotChatData.this.sendMessage(9, data);
                } else {
                    ErlangLiveHotChatData.this.sendMessage(13, data);
                    //打call，有可能更新金币总数
                    if (data.data != null) {
                        // Only done when the response carries nested data.
                        ErlangLiveBalanceManager.getInstance().onCoinChanged(data.data.gold);
                    }
                }
            }

            @Override
            public void failed(@Nullable ErlangLiveBarrageResultEntity data, int requestId, int responseCode, @Nullable String errorMsg, @Nullable Throwable e) {
                super.failed(data, requestId, responseCode, errorMsg, e);
                if (TextUtils.equals(TYPE_NORMAL, type)) {
                    // A null payload tells the receiver of code 9 that the send failed.
                    ErlangLiveHotChatData.this.sendMessage(9, null);
                } else {
                    //打call，有可能更新金币总数
                    if (data != null && data.data != null) {
                        ErlangLiveBalanceManager.getInstance().onCoinChanged(data.data.gold);
                    }
                    ErlangLiveHotChatData.this.sendMessage(13, null);
                }
                // Toasts only when the code is neither 200 nor 0 and a message exists; e.g. code
                // 500 with "busy" shows a toast, code 0 does not.
                if (responseCode != 200 && responseCode != 0 && !TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showBottomToast(errorMsg);
                }
                // Reported on every failure, whether or not a toast was shown.
                UeecReporterUtil.reportErrorWithLob(requestId, "Send barrage fail, code = " + responseCode + ", info = " + errorMsg, "604604", UeecReporterUtil.liveLob());
            }
        });
    }

    /**
     * 玩家打call
     */
    @WithTryCatchRuntime
    public void sendCall(@NonNull String activityId, @NonNull String cameraId, @NonNull String content, int coinType) {
    }
}
