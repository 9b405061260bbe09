/*
 * Presenter that sends normal or loudspeaker chat messages for an audio room and turns the results
 * into view callbacks. sendNormalMsg and sendYellingMsg pass their arguments to
 * LibTryCatchRuntimeAspect in a closure whose run calls doSendNormalMsg or doSendYellingMsg, and
 * these forward to AudioLiveHotChatData.sendMsg with msgType "0" or "1". Handler messages take the
 * same aspect path from onHandleMessage into handleMessage, which maps what 9 to a normal result
 * and 13 to a broadcast result on AudioLiveHotChatView.callbackSendMsg. A String payload counts as
 * success with that text; any other payload counts as failure with an empty string.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudioLiveHotChatPresenter extends BasePresenter<AudioLiveHotChatView> {

    /**
     * Signature descriptors for the three wrapped methods, filled in once by initJoinPoints from
     * the static block.
     */
    private static JoinPoint.StaticPart onHandleMessageJoinPoint = null;
    private static JoinPoint.StaticPart sendYellingMsgJoinPoint = null;
    private static JoinPoint.StaticPart sendNormalMsgJoinPoint = null;

    /**
     * Created once in the constructor with this presenter's handler; the events 9 and 13 it sends
     * are the codes handleMessage reacts to.
     */
    private final AudioLiveHotChatData hotChatData;

    public AudioLiveHotChatPresenter(@NonNull AudioLiveHotChatView view) {
        super(view);
        // When the base presenter has no task manager, a new HttpTask on the application context
        // is used instead.
        hotChatData = new AudioLiveHotChatData(getTaskManager() == null ?
                new HttpTask(AppContextHolder.getContext()) : getTaskManager(),
                getHandler());
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message message) {
        try {
            // The closure state order of this, message and join point must match the casts in
            // HotChatPresenterMessageClosure.run.
            JoinPoint joinPoint = Factory.makeJP(onHandleMessageJoinPoint, this, this, message);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatPresenterMessageClosure(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escapes the aspect unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static and given the presenter explicitly because the closure calls it; the join point is
     * not read.
     */
    static final void handleMessage(AudioLiveHotChatPresenter audioLiveHotChatPresenter, Message message, JoinPoint joinPoint) {
        // With no view attached, the result is dropped and no callback runs.
        if (audioLiveHotChatPresenter.getView() == null) {
            return;
        }
        switch (message.what) {
            case 9: // 发送普通信息
                // Example: obj "hi" yields callbackSendMsg(false, true, "hi"); a null obj, as the
                // data layer sends on failure, yields callbackSendMsg(false, false, "").
                if (message.obj instanceof String) {
                    audioLiveHotChatPresenter.getView().callbackSendMsg(false, true, (String) message.obj);
                } else {
                    audioLiveHotChatPresenter.getView().callbackSendMsg(false, false, "");
                }
                break;
            case 13: // 发送大喇叭信息
                if (message.obj instanceof String) {
                    // An exception from the view callback here is printed and not propagated.
                    try {
                        audioLiveHotChatPresenter.getView().callbackSendMsg(true, true, (String) message.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    audioLiveHotChatPresenter.getView().callbackSendMsg(true, false, "");
                }
                break;
            // Other what codes are ignored.
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void sendYellingMsg(@NonNull String flag, @NonNull String key, @NonNull String content, @NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendYellingMsgJoinPoint, this, this, new Object[]{flag, key, content, cameraId, activityId});
            // Slots 0 to 6 hold this, the five strings and the join point, matching
            // HotChatPresenterYellingClosure.run.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatPresenterYellingClosure(new Object[]{this, flag, key, content, cameraId, activityId, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void doSendYellingMsg(AudioLiveHotChatPresenter audioLiveHotChatPresenter, String flag, String key, String content, String cameraId, String activityId, JoinPoint joinPoint) {
        // Type "1" is not the data layer's normal type, so the result comes back as event 13 and
        // the response's gold updates the balance.
        audioLiveHotChatPresenter.hotChatData.sendMsg(flag, key, content, "1", cameraId, activityId);
    }

    @WithTryCatchRuntime
    public void sendNormalMsg(@NonNull String flag, @NonNull String key, @NonNull String content, @NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendNormalMsgJoinPoint, this, this, new Object[]{flag, key, content, cameraId, activityId});
            // The state layout matches HotChatPresenterNormalClosure.run: presenter, five strings,
            // join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatPresenterNormalClosure(new Object[]{this, flag, key, content, cameraId, activityId, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void doSendNormalMsg(AudioLiveHotChatPresenter audioLiveHotChatPresenter, String flag, String key, String content, String cameraId, String activityId, JoinPoint joinPoint) {
        // Type "0" equals the data layer's normal type, so the result returns as event 9 with no
        // balance change.
        audioLiveHotChatPresenter.hotChatData.sendMsg(flag, key, content, "0", cameraId, activityId);
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Must run before any wrapped method is called, since each call reads these static parts; the
     * static block ensures that at class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AudioLiveHotChatPresenter.java", AudioLiveHotChatPresenter.class);
        onHandleMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onHandleMessage", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter", "android.os.Message", "msg", "", "void"), 29);
        sendYellingMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendYellingMsg", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "flag:key:content:cameraId:activityId", "", "void"), 59);
        sendNormalMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendNormalMsg", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "flag:key:content:cameraId:activityId", "", "void"), 67);
    }
    static {
        initJoinPoints();
    }

}
