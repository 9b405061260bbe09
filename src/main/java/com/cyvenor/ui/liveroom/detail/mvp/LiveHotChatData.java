/*
 * Sends a live-room chat message over HTTP and reports the outcome as handler message codes.
 * sendMsg packs this, its arguments and a JoinPoint into a state array and hands a
 * LiveHotChatDataSendClosure to LibTryCatchRuntimeAspect; when that closure runs it calls
 * doSendMsg, which posts the request. The callbacks send code 9 for type "0" and code 13 for any
 * other type. The message carries the content on success and null on failure.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.liveroom.base.LiveBaseData;
import com.rallerel.oversea.live.scene.bean.LiveBarrageResultEntity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;
import com.cyvenor.ui.liveroom.manager.LiveBalanceManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LiveHotChatData extends LiveBaseData {

    /**
     * The callbacks compare against this value: type "0" takes the message 9 path, and every other
     * type, such as "1", takes the message 13 path.
     */
    private static final String NORMAL_TYPE = "0";

    /**
     * Set by initStaticParts. It is declared above the static block because static initializers
     * run in textual order, and a later "= null" would wipe the assigned value.
     */
    private static JoinPoint.StaticPart sendMsgStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LiveHotChatData.java", LiveHotChatData.class);
        sendMsgStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendMsg", "com.cyvenor.ui.liveroom.detail.mvp.LiveHotChatData",
                        "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                        "flag:key:content:type:cameraId:activityId", "", "void"), 41);
    }

    LiveHotChatData(@NonNull HttpTask httpTask, @NonNull Handler handler) {
        super(httpTask, handler);
    }

    static final void doSendMsg(LiveHotChatData data, String flag, String key, String content, String type,
                                String cameraId, String activityId, JoinPoint joinPoint) {
        // Each argument maps to a request field of the same name, except type, which goes out as
        // msg_type; a fixed device value is added.
        LiveHttpParam param = new LiveHttpParam();
        param.put("flag", flag);
        param.put("key", key);
        param.put("content", content);
        param.put("msg_type", type);
        param.put("cameraId", cameraId);
        param.put("activityId", activityId);
        param.put("device", "android");
        data.httpTask.configure(true).request("https://live.api.example/live/sendmsg", param, new ImgoHttpCallBack<LiveBarrageResultEntity>() {
            @Override
            public void success(LiveBarrageResultEntity resultEntity) {
                // For example, type "0" with content "hi" yields message 9 carrying "hi". Other
                // types yield 13 and also copy gold into LiveBalanceManager when the response has
                // data.
                if (TextUtils.equals(NORMAL_TYPE, type)) {
                    data.sendMessage(9, content);
                } else {
                    data.sendMessage(13, content);
                    if (resultEntity != null && resultEntity.data != null) {
                        LiveBalanceManager.getInstance().setBalance(resultEntity.data.gold);
                    }
                }
            }

            @Override
            public void previewCache(LiveBarrageResultEntity cacheResult) {
            }

            @Override
            public void failed(@Nullable LiveBarrageResultEntity resultEntity, int requestCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // Base failure handling runs first. A null message object follows, which
                // doHandleMessage treats as a failed send.
                super.failed(resultEntity, requestCode, errorCode, errorMsg, throwable);
                if (TextUtils.equals(NORMAL_TYPE, type)) {
                    data.sendMessage(9, null);
                } else {
                    if (resultEntity != null && resultEntity.data != null) {
                        LiveBalanceManager.getInstance().setBalance(resultEntity.data.gold);
                    }
                    data.sendMessage(13, null);
                }
                // A toast appears only for codes other than 200 and 0 with a non-empty message.
                // For example, errorCode 500 with "busy" shows one, while errorCode 0 or an empty
                // message does not.
                if (errorCode != 200 && errorCode != 0 && !TextUtils.isEmpty(errorMsg))
                    ToastUtil.show(errorMsg);
            }
        });
    }

    @WithTryCatchRuntime
    public void sendMsg(@NonNull String flag, @NonNull String key, @NonNull String content, @NonNull String type,
                        @NonNull String cameraId, @NonNull String activityId) {
        try {
            // The state array order must match the casts in LiveHotChatDataSendClosure.run: slot 0
            // is the instance, slots 1 to 6 are the strings, and slot 7 is the join point.
            JoinPoint joinPoint = Factory.makeJP(sendMsgStaticPart, this, this,
                    new Object[]{flag, key, content, type, cameraId, activityId});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, flag, key, content, type, cameraId, activityId, joinPoint};
            aspect.excuteWithTryCatch(new LiveHotChatDataSendClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The helper's return type lets this be written as a throw, so the compiler sees the
            // method end here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so any
        // Throwable, checked or not, leaves here as itself.
        throw (T) thrown;
    }
}
