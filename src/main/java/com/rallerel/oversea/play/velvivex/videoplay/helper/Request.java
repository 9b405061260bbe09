/*
 * Sends a request to follow or unfollow an artist, routed through a crash-catching aspect. Class
 * loading runs initStaticParts first, which builds the static join point description.
 * requestAddOrRemoveFantuan then packs its arguments and a fresh join point into an invoker and
 * hands it to LibTryCatchRuntimeAspect. requestFollowArtist holds the request-building logic; it
 * takes the same four arguments plus the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import android.text.TextUtils;

import aopclosure.RequestAddOrRemoveFantuanInvoker;

import aopreflect.JoinPointFactory;

import aopruntime.ArgConverter;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play.velvivex.videoplay.bean.FansFollowFantuanAddOrRemoveEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

import app.util7.DeviceInfo;

public class Request {

    /**
     * Shared description of the requestAddOrRemoveFantuan execution, reused by each join point
     * made there; it stays null until initStaticParts runs.
     */
    public static JoinPoint.StaticPart addOrRemoveFantuanStaticPart;

    static {
        initStaticParts();
    }

    // Builds the static join point part for requestAddOrRemoveFantuan.
    public static void initStaticParts() {
        JoinPointFactory factory;
        addOrRemoveFantuanStaticPart = (factory = new JoinPointFactory("Request.java", Request.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "requestAddOrRemoveFantuan", "com.rallerel.oversea.play.velvivex.videoplay.helper.Request",
                "com.cyvenor.task.TaskStarter:java.lang.String:boolean:com.rallerel.imgo.net.ImgoHttpCallBack",
                "starter:uuid:add:callBack", "", "void"), 29);
    }

    // Body of requestAddOrRemoveFantuan, run inside the try-catch aspect.
    public static final void requestFollowArtist(HttpClient client, String artistId, boolean isAdd, ImgoHttpCallBack callBack, JoinPoint joinPoint) {
        // When the client is null or artistId is null or empty, no request is sent and callBack is
        // not passed on.
        if (client != null && !TextUtils.isEmpty(artistId)) {
            HttpParams params = new ImgoHttpParams();
            params.put("uid", DeviceInfo.getUid());
            params.put("artistId", artistId);
            // isAdd true picks the add-follow endpoint and false the remove-follow one; both send
            // the same uid and artistId params.
            client.setFlag(true).request(isAdd ? "https://feed.service.example/fans/addFollow" : "https://feed.service.example/fans/removeFollow" , params, callBack);
        }
    }

    @WithTryCatchRuntime
    public static void requestAddOrRemoveFantuan(HttpClient starter, String uuidTaskBuilder, boolean isAdd, ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callBack) throws Throwable {
        // this and target are null because the method is static, and isAdd is boxed so it fits in
        // the Object array.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addOrRemoveFantuanStaticPart, null, null, new Object[]{starter, uuidTaskBuilder, ArgConverter.booleanObject(isAdd), callBack});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The four arguments in declaration order, followed by the join point.
        Object[] os = {starter, uuidTaskBuilder, ArgConverter.booleanObject(isAdd), callBack, joinPoint};
        aspect.excuteWithTryCatch(new RequestAddOrRemoveFantuanInvoker(os).linkJoinPoint(65536));
    }

}
