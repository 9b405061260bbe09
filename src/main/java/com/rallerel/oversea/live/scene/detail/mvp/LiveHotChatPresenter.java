/*
 * Connects a BarrageResultCallback view to a LiveHotChatData instance that shares the presenter's
 * Handler. sendNormalMsg and onHandleMessage each build a join point from a static part prepared
 * at class load. They pass the presenter, their arguments and that join point to a closure run by
 * the try/catch aspect, and they rethrow any Throwable unchecked. forwardSendMsg sends each
 * message with DEFAULT_MSG_TYPE. handleChatMessage turns a message whose what is 9 into an
 * onBarrageResult call on the view.
 */
package com.rallerel.oversea.live.scene.detail.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.scene.bean.LiveBarrageResultEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import app.http.trace.HttpClient;

import app.core.AppContext;

import org.aspectj.lang.JoinPoint;

import app.presenter.BasePresenter;

import app.livechat.BarrageResultCallback;
import livechat.HandleMessageClosure;
import livechat.SendNormalMsgClosure;

public class LiveHotChatPresenter extends BasePresenter<BarrageResultCallback> {

    /**
     * Both static parts are created once in the static block and shared by every presenter
     * instance.
     */
    public static JoinPoint.StaticPart onHandleMessageStaticPart;
    public static JoinPoint.StaticPart sendNormalMsgStaticPart;
    /**
     * Built in the constructor and never replaced, so all sends from one presenter go through the
     * same data object and Handler.
     */
    public final LiveHotChatData chatData;

    static {
        initJoinPoints();
    }

    public LiveHotChatPresenter(@NonNull BarrageResultCallback callback) {
        super(callback);
        // When getRequestTask returns null, a new HttpClient is made from the application context;
        // otherwise the presenter's own request task is reused.
        this.chatData = new LiveHotChatData(getRequestTask() == null ? new HttpClient(AppContext.getContext()) : getRequestTask(), getHandler());
    }

    /**
     * The recorded parameter names are the request keys (flag, key, content, cameraId,
     * activityId), not the Java names, and must be kept in the same order as sendNormalMsg's
     * parameters.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LiveHotChatPresenter.java", LiveHotChatPresenter.class);
        onHandleMessageStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onHandleMessage", "com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatPresenter",
                "android.os.Message", "msg", "", "void"), 30);
        sendNormalMsgStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "sendNormalMsg", "com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatPresenter",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                "flag:key:content:cameraId:activityId", "", "void"), 51);
    }

    /**
     * The args array {this, msg, joinPoint} mirrors handleChatMessage's parameter order. A
     * Throwable thrown out of excuteWithTryCatch is rethrown through sneakyThrow, so the override
     * needs no throws clause.
     */
    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(@NonNull Message msg) {
        try {
            // 通过切面包裹执行 handleChatMessage
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onHandleMessageStaticPart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new HandleMessageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws itself; the outer throw only tells the compiler the method
            // ends here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送普通消息
     *
     * @param frontId  flag
     * @param chatId   key
     * @param keyWords 文字
     * @param liveId   cameraId
     * @param streamId activityId
     */
    @WithTryCatchRuntime
    public void sendNormalMsg(@NonNull String frontId, @NonNull String chatId,
                              @NonNull String keyWords,
                              @NonNull String liveId, @NonNull String streamId) {
        // The args array matches forwardSendMsg's parameter order: presenter, the five strings,
        // then the join point.
        try {
            // 通过切面包裹执行 forwardSendMsg
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(sendNormalMsgStaticPart, this, this,
                    new Object[]{frontId, chatId, keyWords, liveId, streamId});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, frontId, chatId, keyWords, liveId, streamId, joinPoint};
            aspect.excuteWithTryCatch(new SendNormalMsgClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns without effect when no view is attached. For what 9, a LiveBarrageResultEntity from
     * dispatchSuccess gives onBarrageResult(false, true, entity), while the null from
     * dispatchFailure gives onBarrageResult(false, false, null). Any other what value is ignored.
     */
    public static final void handleChatMessage(LiveHotChatPresenter presenter, Message msg, JoinPoint joinPoint) {
        if (presenter.getView() == null) {
            return;
        }
        switch (msg.what) {
            case 9:
                if (msg.obj instanceof LiveBarrageResultEntity) {
                    presenter.getView().onBarrageResult(false, true, (LiveBarrageResultEntity) msg.obj);
                } else {
                    presenter.getView().onBarrageResult(false, false, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps frontId to flag, chatId to key, keyWords to content, liveId to cameraId and streamId to
     * activityId. It always inserts DEFAULT_MSG_TYPE, so SendMsgCallback posts a result for every
     * message sent this way.
     */
    public static final void forwardSendMsg(LiveHotChatPresenter presenter, String frontId, String chatId,
                                            String keyWords, String liveId, String streamId,
                                            JoinPoint joinPoint) throws Throwable {
        presenter.chatData.sendMsg(frontId, chatId, keyWords, LiveHotChatData.DEFAULT_MSG_TYPE, liveId, streamId);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the original Throwable, checked or not,
        // propagates unchanged. The declared RuntimeException return type lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }

}
