/*
 * Sends collect, uncollect, subscribe and unsubscribe requests for a clip id and reports each
 * outcome through a BooleanCallback. Each public entry method (collect, subscribe, unCollect,
 * unSubScribe) builds a join point from a static part set during class initialization. It then
 * hands that join point and its arguments to the try-catch aspect inside an invoker object. The
 * do-prefixed methods hold the request logic. Collecting depends on login state: a logged-in user
 * uses the remote collect endpoints, while a guest adds through preAddCollect and removes from the
 * local repository; subscribing is always remote.
 */
package com.rallerel.oversea.ralnotix.utils;

import app.core.AppContext;
import app.data2.DownloadRecord;
import app.http.trace.HttpClient;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import aopruntime.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

/**
 * 视频 操作助手
 */
public class RalnotixVideoOperator {
    static {
        // The pointcut fields declared below have no initializers, so the values set here are not
        // overwritten later in class initialization; giving them initializers would reset them.
        initPointcuts();
    }

    public static final void doCollect(HttpClient httpClient, String clipId, BooleanCallback callback, JoinPoint joinPoint) {
        // Logged in: sends vType 1 and the clip id as cid, and AddCollectCallback maps the reply.
        // Guest: calls preAddCollect with the clip id between two empty strings, and
        // PreAddCollectCallback stores the result locally.
        if(SessionManager.isLoggedIn()){
            HttpParams httpParams = new ImgoHttpParams();
            httpParams.put("vType", 1);
            httpParams.put("cid", clipId);
            httpClient.request("https://collect.video.example/sub/collect/add", httpParams, new AddCollectCallback(callback));
        } else{
            UserVideoCollectUtil.preAddCollect(httpClient, new PreAddCollectCallback(callback), "", clipId, "");
        }
    }

    public static final void doSubscribe(HttpClient httpClient, String clipId, BooleanCallback callback, JoinPoint joinPoint) {
        // Runs regardless of login state and sends the clip id as aid with type 1.
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("aid", clipId);
        httpParams.put("type", 1);
        httpClient.request("https://subscribe.video.example/yy/sub", httpParams, new SubscribeCallback(callback));
    }

    public static final void doUnCollect(HttpClient httpClient, String clipId, BooleanCallback callback, JoinPoint joinPoint) {
        // A logged-in removal goes to the server. A guest's collect lives only in the local
        // repository, so it is deleted by a record whose title is the clip id.
        if(SessionManager.isLoggedIn()){
            HttpParams httpParams = new ImgoHttpParams();
            httpParams.put("cid", clipId);
            httpClient.request("https://collect.video.example/sub/collect/remove", httpParams, new RemoveCollectCallback(callback));
        } else{
            try {
                DownloadRecord record = new DownloadRecord();
                record.title = clipId;
                LocalDataRepository.getInstance(AppContext.getContext()).deleteVideoCollect(record);
                // The guest path reports synchronously: true once the delete returns, false if it
                // throws. callback must be non-null here.
                callback.onResult(true);
            } catch (Exception e) {
                callback.onResult(false);
            }
        }
    }

    public static final void doUnSubscribe(HttpClient httpClient, String clipId, BooleanCallback callback, JoinPoint joinPoint) {
        // Same parameters as doSubscribe, sent to the unsubscribe endpoint and answered through
        // UnsubscribeCallback.
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("aid", clipId);
        httpParams.put("type", 1);
        httpClient.request("https://subscribe.video.example/yy/unsub", httpParams, new UnsubscribeCallback(callback));
    }
    public static void initPointcuts() {
        // Builds one method-execution static part per entry method, matched by method name, and
        // stores each in the field that its entry method reads.
        JoinPointFactory factory = new JoinPointFactory("RalnotixVideoOperator.java", RalnotixVideoOperator.class);
        collectPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "collect", "com.rallerel.oversea.ralnotix.utils.RalnotixVideoOperator", "com.cyvenor.task.TaskStarter:java.lang.String:com.rallerel.oversea.ralnotix.utils.VideoOperatorCallback", "taskStarter:clipId:callback", "", "void"), 30);
        unCollectPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "unCollect", "com.rallerel.oversea.ralnotix.utils.RalnotixVideoOperator", "com.cyvenor.task.TaskStarter:java.lang.String:com.rallerel.oversea.ralnotix.utils.VideoOperatorCallback", "taskStarter:clipId:callback", "", "void"), 86);
        subscribePointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "subscribe", "com.rallerel.oversea.ralnotix.utils.RalnotixVideoOperator", "com.cyvenor.task.TaskStarter:java.lang.String:com.rallerel.oversea.ralnotix.utils.VideoOperatorCallback", "taskStarter:clipId:callback", "", "void"), 119);
        unSubscribePointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "unSubScribe", "com.rallerel.oversea.ralnotix.utils.RalnotixVideoOperator", "com.cyvenor.task.TaskStarter:java.lang.String:com.rallerel.oversea.ralnotix.utils.VideoOperatorCallback", "taskStarter:clipId:callback", "", "void"), 142);
    }

    @WithTryCatchRuntime
    public static void collect(HttpClient httpClient, String clipId, BooleanCallback callback) {
        try {
            // Packs the three arguments into a join point built from collectPointcut, then gives
            // the arguments and the join point to the aspect through
            // RalnotixVideoOperatorBInvoker.
            JoinPoint cpH = JoinPointFactory.makeJoinPoint(collectPointcut,
                    (Object) null, (Object) null, new Object[]{httpClient, clipId, callback});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new RalnotixVideoOperatorBInvoker(new Object[]{httpClient, clipId, callback, cpH}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            // Any throwable reaching here, checked ones included, propagates unchanged.
            throw rethrowUnchecked(th);
        }
    }
    /**
     * Assigned by initPointcuts from the static initializer before any entry method can run.
     */
    public static JoinPoint.StaticPart collectPointcut;
    public static JoinPoint.StaticPart subscribePointcut;
    public static JoinPoint.StaticPart unCollectPointcut;
    public static JoinPoint.StaticPart unSubscribePointcut;



    @WithTryCatchRuntime
    public static void subscribe(HttpClient httpClient, String clipId, BooleanCallback callback) {
        try {
            // Same as collect, but with subscribePointcut and RalnotixVideoOperatorCInvoker.
            JoinPoint cpH = JoinPointFactory.makeJoinPoint(subscribePointcut,
                    (Object) null, (Object) null, new Object[]{httpClient, clipId, callback});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new RalnotixVideoOperatorCInvoker(new Object[]{httpClient, clipId, callback, cpH}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }



    @WithTryCatchRuntime
    public static void unCollect(HttpClient httpClient, String clipId, BooleanCallback callback) {
        try {
            // Same as collect, but with unCollectPointcut and RalnotixVideoOperatorDInvoker.
            JoinPoint cpH = JoinPointFactory.makeJoinPoint(unCollectPointcut,
                    (Object) null, (Object) null, new Object[]{httpClient, clipId, callback});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new RalnotixVideoOperatorDInvoker(new Object[]{httpClient, clipId, callback, cpH}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
    @WithTryCatchRuntime
    public static void unSubScribe(HttpClient httpClient, String clipId, BooleanCallback callback) {
        try {
            // Same as collect, but with unSubscribePointcut and VideoOperatorCall.
            JoinPoint cpH = JoinPointFactory.makeJoinPoint(unSubscribePointcut,
                    (Object) null, (Object) null, new Object[]{httpClient, clipId, callback});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new VideoOperatorCall(new Object[]{httpClient, clipId, callback, cpH}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets the original throwable escape undeclared; the RuntimeException
        // return type lets callers write throw rethrowUnchecked(th).
        throw (T) thrown;
    }
}
