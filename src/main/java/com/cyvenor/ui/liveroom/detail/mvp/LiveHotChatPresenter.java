/*
 * Lets a chat view send normal or yelling messages and receive the results. Each of
 * onHandleMessage, sendYellingMsg and sendNormalMsg builds an AspectJ JoinPoint and stores this,
 * its arguments and the join point in a state array. It then passes a matching closure to
 * LibTryCatchRuntimeAspect, and the closure's run calls the static do* counterpart. The send paths
 * delegate to LiveHotChatData with type "1" or "0". doHandleMessage turns codes 9 and 13 into
 * LiveHotChatView.callbackSendMsg calls.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LiveHotChatPresenter extends BasePresenter<LiveHotChatView> {

    /**
     * Each of these is set once in the static block, before any instance exists, and shared by all
     * instances when building per-call join points.
     */
    private static JoinPoint.StaticPart handleMessageStaticPart = null;
    private static JoinPoint.StaticPart sendYellingMsgStaticPart = null;
    private static JoinPoint.StaticPart sendNormalMsgStaticPart = null;

    /**
     * Created once per presenter with this presenter's handler; both send paths go through it.
     */
    private final LiveHotChatData chatData;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LiveHotChatPresenter.java", LiveHotChatPresenter.class);
        handleMessageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onHandleMessage", "com.cyvenor.ui.liveroom.detail.mvp.LiveHotChatPresenter",
                        "android.os.Message", "msg", "", "void"), 30);
        sendYellingMsgStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendYellingMsg", "com.cyvenor.ui.liveroom.detail.mvp.LiveHotChatPresenter",
                        "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                        "flag:key:content:cameraId:activityId", "", "void"), 60);
        sendNormalMsgStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendNormalMsg", "com.cyvenor.ui.liveroom.detail.mvp.LiveHotChatPresenter",
                        "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                        "flag:key:content:cameraId:activityId", "", "void"), 68);
    }

    public LiveHotChatPresenter(@NonNull LiveHotChatView view) {
        super(view);
        // Falls back to a new HttpTask on the application context when BasePresenter supplies no
        // task manager.
        chatData = new LiveHotChatData(getTaskManager() == null ? new HttpTask(AppContextHolder.getContext()) : getTaskManager(), getHandler());
    }

    static final void doHandleMessage(LiveHotChatPresenter presenter, Message msg, JoinPoint joinPoint) {
        // With no view attached, the message is dropped without any callback.
        if (presenter.getView() == null) {
            return;
        }
        // Code 9 sets the first flag false and 13 sets it true. A String object means success and
        // is passed on; anything else, such as the null sent on failure, gives success false with
        // an empty string. Example: 13 with "hi" calls callbackSendMsg(true, true, "hi").
        switch (msg.what) {
            case 9:
                if (msg.obj instanceof String) {
                    presenter.getView().callbackSendMsg(false, true, (String) msg.obj);
                } else {
                    presenter.getView().callbackSendMsg(false, false, "");
                }
                break;
            case 13:
                if (msg.obj instanceof String) {
                    // Only this branch catches exceptions thrown by the view callback, printing
                    // and discarding them; the matching call for code 9 lets them propagate.
                    try {
                        presenter.getView().callbackSendMsg(true, true, (String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    presenter.getView().callbackSendMsg(true, false, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        try {
            // The single Message is passed directly rather than in an array. The state order
            // {this, msg, joinPoint} must match LiveHotChatMessageClosure.run.
            JoinPoint joinPoint = Factory.makeJP(handleMessageStaticPart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new LiveHotChatMessageClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect call raised, unchanged, and tells the compiler the
            // method ends here.
            throw sneakyThrow(throwable);
        }
    }

    static final void doSendYellingMsg(LiveHotChatPresenter presenter, String flag, String key, String content,
                                       String cameraId, String activityId, JoinPoint joinPoint) {
        // Type "1" is not NORMAL_TYPE, so LiveHotChatData reports this send with code 13 and may
        // update the balance from the response.
        presenter.chatData.sendMsg(flag, key, content, "1", cameraId, activityId);
    }

    @WithTryCatchRuntime
    public void sendYellingMsg(@NonNull String flag, @NonNull String key, @NonNull String content,
                               @NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendYellingMsgStaticPart, this, this,
                    new Object[]{flag, key, content, cameraId, activityId});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order matches the casts in LiveHotChatYellingClosure.run: instance, five
            // strings, then the join point.
            Object[] state = {this, flag, key, content, cameraId, activityId, joinPoint};
            aspect.excuteWithTryCatch(new LiveHotChatYellingClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void doSendNormalMsg(LiveHotChatPresenter presenter, String flag, String key, String content,
                                      String cameraId, String activityId, JoinPoint joinPoint) {
        // Type "0" equals NORMAL_TYPE, so the result returns as code 9 and no balance update
        // happens.
        presenter.chatData.sendMsg(flag, key, content, "0", cameraId, activityId);
    }

    @WithTryCatchRuntime
    public void sendNormalMsg(@NonNull String flag, @NonNull String key, @NonNull String content,
                              @NonNull String cameraId, @NonNull String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendNormalMsgStaticPart, this, this,
                    new Object[]{flag, key, content, cameraId, activityId});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, flag, key, content, cameraId, activityId, joinPoint};
            // Packed the same way as the yelling path, but run through LiveHotChatNormalClosure,
            // which calls doSendNormalMsg.
            aspect.excuteWithTryCatch(new LiveHotChatNormalClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }

}
