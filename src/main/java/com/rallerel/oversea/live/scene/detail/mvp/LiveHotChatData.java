/*
 * Sends a live-chat message as an HTTP request and turns the reply into a Handler message. sendMsg
 * wraps the work in an AspectJ join point and a closure that the try/catch aspect runs. doSendMsg
 * builds the request, and SendMsgCallback reports the outcome through dispatchSuccess or
 * dispatchFailure. The join-point static part is shared by all instances and is built once when
 * the class loads, before any sendMsg call can use it.
 */
package com.rallerel.oversea.live.scene.detail.mvp;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.scene.bean.LiveHttpParam;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import aopreflect.JoinPointFactory;

import livebase.BaseLiveData;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

import livechat.SendMsgClosure;

public class LiveHotChatData extends BaseLiveData {

    /**
     * SendMsgCallback only posts a result when the request's msgType equals this value, so any
     * other type produces no Handler message.
     */
    public static final String DEFAULT_MSG_TYPE = "0";
    /**
     * Set by the static block before any instance exists; every sendMsg call reuses this one
     * object.
     */
    public static JoinPoint.StaticPart sendMsgStaticPart;

    static {
        initJoinPoints();
    }

    public LiveHotChatData(@NonNull HttpClient client, @NonNull Handler handler) {
        super(client, handler);
    }

    /**
     * dispatchSuccess and dispatchFailure both forward straight to sendMessage and differ only in
     * name; SendMsgCallback passes what 9 to both.
     */
    public static void dispatchSuccess(LiveHotChatData data, int what, Object obj) {
        data.sendMessage(what, obj);
    }

    public static void dispatchFailure(LiveHotChatData data, int what, Object obj) {
        data.sendMessage(what, obj);
    }

    /**
     * The signature strings must match sendMsg's name, declaring class and six String parameters,
     * so renaming or re-typing sendMsg means updating them here too.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory;
        sendMsgStaticPart = (factory = new JoinPointFactory("LiveHotChatData.java", LiveHotChatData.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "sendMsg", "com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatData",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                "flag:key:content:type:cameraId:activityId", "", "void"), 41);
    }

    /**
     * The args array is this, the six strings in declared order, then the join point, which is
     * exactly doSendMsg's parameter order; reordering one without the other shifts every value.
     */
    @WithTryCatchRuntime
    public void sendMsg(@NonNull String platform, @NonNull String requestId,
                        @NonNull String content, @NonNull String msgType,
                        @NonNull String liveId, @NonNull String channelID) throws Throwable {
        // 通过切面包裹执行 doSendMsg
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(sendMsgStaticPart, this, this,
                new Object[]{platform, requestId, content, msgType, liveId, channelID});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, platform, requestId, content, msgType, liveId, channelID, joinPoint};
        aspect.excuteWithTryCatch(new SendMsgClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final void doSendMsg(LiveHotChatData data, String platform, String requestId, String content,
                                       String msgType, String liveId, String channelId, JoinPoint joinPoint) {
        // A fresh parameter set is built per call: liveId is sent under cameraId, channelId under
        // activityId, and device is always "android".
        HttpParams httpParams = new LiveHttpParam();
        httpParams.put("flag", platform);
        httpParams.put("key", requestId);
        httpParams.put("content", content);
        httpParams.put("msg_type", msgType);
        // cameraId
        httpParams.put("cameraId", liveId);
        // channelID
        httpParams.put("activityId", channelId);
        // device
        httpParams.put("device", "android");
        // The callback keeps content and msgType so it can copy the sent text into the result and
        // decide whether to post a Handler message.
        data.httpClient.prepare(true).request("https://api.example/live/sendmsg", httpParams,
                new SendMsgCallback(data, content, msgType));
    }

}
