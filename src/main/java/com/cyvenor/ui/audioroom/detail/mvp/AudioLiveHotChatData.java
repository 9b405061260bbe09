/*
 * Sends an audio-room chat message to the server and reports the outcome as an event. sendMsg
 * hands its arguments to LibTryCatchRuntimeAspect inside a HotChatDataSendClosure, whose run calls
 * doSendMsg; that builds the request parameters, adds the device tag and starts the request on the
 * shared task. The callback sends event 9 when msgType equals NORMAL_TYPE and event 13 otherwise,
 * carrying the content on success and null on failure. For the non-normal type, the gold value in
 * the response updates AudioLiveBalanceManager on both success and failure.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.audioroom.event.EventSender;
import com.cyvenor.ui.audioroom.manager.AudioLiveBalanceManager;
import com.rallerel.oversea.live.scene.bean.LiveBarrageResultEntity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudioLiveHotChatData extends EventSender {

    /**
     * A msgType equal to this selects event 9; AudioLiveHotChatPresenter passes it from
     * sendNormalMsg and passes "1" from sendYellingMsg.
     */
    private static final String NORMAL_TYPE = "0";
    /**
     * Describes sendMsg for the join points built on each call; it stays null until the static
     * block runs initJoinPoints at class load.
     */
    private static JoinPoint.StaticPart sendMsgJoinPoint = null;

    /**
     * Package-private, so only code in this package, such as AudioLiveHotChatPresenter, creates
     * it; both arguments go straight to EventSender.
     */
    AudioLiveHotChatData(@NonNull HttpTask taskManager, @NonNull Handler handler) {
        super(taskManager, handler);
    }

    // Runs doSendMsg through the try-catch aspect.
    @WithTryCatchRuntime
    public void sendMsg(@NonNull String flag, @NonNull String key, @NonNull String content, @NonNull String msgType, @NonNull String cameraId, @NonNull String activityId) {
        try {
            // Records this call, its target and all six arguments as a join point for the aspect.
            JoinPoint joinPoint = Factory.makeJP(sendMsgJoinPoint, this, this, new Object[]{flag, key, content, msgType, cameraId, activityId});
            // The state array order must match the casts in HotChatDataSendClosure.run: this at
            // slot 0, the six strings at 1 to 6, the join point at 7; a swap would cross
            // parameters or throw ClassCastException.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatDataSendClosure(new Object[]{this, flag, key, content, msgType, cameraId, activityId, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever escapes the aspect is rethrown as is, checked or not, rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static and handed the instance explicitly because the closure, not this object, calls it;
     * the join point parameter is not read here.
     */
    static final void doSendMsg(AudioLiveHotChatData audioLiveHotChatData, String flag, String key, String content, String msgType, String cameraId, String activityId, JoinPoint joinPoint) {
        LiveHttpParam params = new LiveHttpParam();
        params.put("flag", flag);
        params.put("key", key);
        params.put("content", content);
        params.put("msg_type", msgType);
        params.put("cameraId", cameraId);
        params.put("activityId", activityId);
        // Every request is tagged as coming from Android, whatever the caller passed.
        params.put("device", "android");
        // Results arrive through the anonymous callback below; its success, failed and
        // previewCache overrides only cast the result and forward to the named handlers.
        audioLiveHotChatData.task.prepare(true).startTask("https://api.example/live/sendmsg", params, new ImgoHttpCallBack() {
            @Override
            public void success(Object result) {
                // A result of another type throws ClassCastException here, while null passes the
                // cast unchanged.
                onSendSuccess((LiveBarrageResultEntity) result);
            }

            @Override
            public void failed(@Nullable Object result, int reqStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                onSendFailed((LiveBarrageResultEntity) result, reqStatus, code, msg, throwable);
            }

            @Override
            public void previewCache(Object result) {
                onPreviewCache((LiveBarrageResultEntity) result);
            }

            // Cached previews are ignored, so only the live response reaches the success or
            // failure path.
            public void onPreviewCache(LiveBarrageResultEntity data) {
            }

            // Example: msgType "0" sends event 9 with the content and leaves the balance alone;
            // msgType "1" sends event 13 with the content and then stores data.data.gold as the
            // new balance, skipping that update when the response or its data is null.
            public void onSendSuccess(LiveBarrageResultEntity data) {
                if (TextUtils.equals(NORMAL_TYPE, msgType)) {
                    audioLiveHotChatData.send(9, content);
                } else {
                    audioLiveHotChatData.send(13, content);
                    if (data != null && data.data != null) {
                        AudioLiveBalanceManager.getInstance().updateBalance(data.data.gold);
                    }
                }
            }

            public void onSendFailed(@Nullable LiveBarrageResultEntity data, int reqStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                // The base callback's failed handling runs before the chat-specific steps below.
                super.failed(data, reqStatus, code, msg, throwable);
                if (TextUtils.equals(NORMAL_TYPE, msgType)) {
                    // A null payload marks failure, since the presenter treats any non-String obj
                    // as a failed send.
                    audioLiveHotChatData.send(9, null);
                } else {
                    // Here the balance update comes before event 13 is sent, the reverse of the
                    // success path.
                    if (data != null && data.data != null) {
                        AudioLiveBalanceManager.getInstance().updateBalance(data.data.gold);
                    }
                    audioLiveHotChatData.send(13, null);
                }
                // A toast appears only for a non-empty message with a code other than 200 or 0:
                // code 500 with text shows it, while code 200 or an empty message does not.
                if (code != 200 && code != 0 && !TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the sendMsg signature descriptor once; it must run before any sendMsg call, which the
     * static block ensures at class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AudioLiveHotChatData.java", AudioLiveHotChatData.class);
        sendMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendMsg", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatData", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "flag:key:content:type:cameraId:activityId", "", "void"), 41);
    }
    static {
        initJoinPoints();
    }

}
