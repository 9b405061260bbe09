/*
 * Sends user-info, playlist, follow, fantuan, video-play and background-picture requests through
 * an HttpClient. Each annotated public method builds a JoinPoint from a static part registered in
 * the static initializer, packs its arguments plus that join point into an Object[] in a fixed
 * order, wraps the array in its invoker closure and hands it to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The invoker casts the array back and calls the
 * matching Body method, which sends the request only when the client is non-null and the id is
 * non-empty. applyBackPicture skips this chain and sends directly.
 */
package com.rallerel.oversea.ralnotix.feed.data;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.ralnotix.feed.entity.FansFollowFantuanAddOrRemoveEntity;
import com.rallerel.oversea.ralnotix.feed.entity.UserInfoEntity;
import com.rallerel.oversea.ralnotix.feed.entity.VideoAggregationEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Request 网络接口请求
 */
public class Request {

    /**
     * Entry point for the user-info request; the request itself is built in fetchUserInfoBody,
     * which is reached through UserInfoInvoker.
     */
    @WithTryCatchRuntime
    public static void requestUserInfo(HttpClient starter, final String artistId, final String uuid, final ImgoHttpCallBack<UserInfoEntity> callback) throws Throwable {
        // The join point gets only the four arguments; the closure array below adds the join point
        // itself as a fifth element.
        JoinPoint joinPoint = Factory.makeJP(userInfoPoint, null, null, new Object[]{starter, artistId, uuid, callback});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The order here must match the casts in UserInfoInvoker.run: starter 0, artistId 1, uuid
        // 2, callback 3, joinPoint 4. artistId and uuid are both Strings, so swapping them sends
        // wrong values with no error.
        Object[] args = {starter, artistId, uuid, callback, joinPoint};
        // Nothing is returned, so any value the aspect passes back is dropped.
        aspect.excuteWithTryCatch(new UserInfoInvoker(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Builds query parameters artistId, uuid and the constant sv=1, then sends them with the
     * caller's callback; uuid is not checked here.
     */
    public static final void fetchUserInfoBody(HttpClient starter, final String artistId, final String uuid, final ImgoHttpCallBack callback, JoinPoint joinPoint) {
        // TextUtils.isEmpty is true for both null and "", so either one ends the method without a
        // request and without any call on the callback.
        if (starter != null && !TextUtils.isEmpty(artistId)) {
            HttpParams params = new ImgoHttpParams();
            params.put("artistId", artistId);
            params.put("uuid", uuid);
            params.put("sv", 1);
            starter.setFlag(true).request("https://api-home.example/v3/user/userInfo", params, callback);
        }
    }

    /**
     * Returns whether the playlist request was sent: fetchPlayListBody's boolean comes back boxed
     * from PlayListInvoker and is unboxed at the return.
     */
    @WithTryCatchRuntime
    public static boolean requestPlayList(HttpClient starter, final String artistId, final int accountType, final int page, final ImgoHttpCallBack<VideoAggregationEntity> callback) throws Throwable {
        // accountType and page go through Conversions.intObject in both arrays. PlayListInvoker reads them
        // back with Conversions.intValue at indexes 2 and 3, so both sides must change together.
        JoinPoint joinPoint = Factory.makeJP(playListPoint, null, null, new Object[]{starter, artistId, Conversions.intObject(accountType), Conversions.intObject(page), callback});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {starter, artistId, Conversions.intObject(accountType), Conversions.intObject(page), callback, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new PlayListInvoker(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Sends artistId, accountType and page as parameters. Returns false when starter is null or
     * artistId is null or empty, for example artistId "" gives false and no request; otherwise
     * true.
     */
    public static final boolean fetchPlayListBody(HttpClient starter, final String artistId, final int accountType, final int page, final ImgoHttpCallBack callback, JoinPoint joinPoint) {
        if (starter != null && !TextUtils.isEmpty(artistId)) {
            HttpParams params = new ImgoHttpParams();
            params.put("artistId", artistId);
            params.put("accountType", accountType);
            params.put("page", page);
            starter.setFlag(true).request("https://api-home.example/v2/user/media/playlist", params, callback);
            // true reports only that request was called; it says nothing about the response.
            return true;
        }
        return false;
    }

    /**
     * Follows when add is true and unfollows when false; the boxed flag must keep its slot between
     * uuid and callback in both arrays.
     */
    @WithTryCatchRuntime
    public static void requestAddOrRemoveFollow(HttpClient starter, final String uuid, boolean add, final ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callback) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(followPoint, null, null, new Object[]{starter, uuid, Conversions.booleanObject(add), callback});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {starter, uuid, Conversions.booleanObject(add), callback, joinPoint};
        aspect.excuteWithTryCatch(new FollowInvoker(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * The uuid argument is sent under the key artistId, and uid is taken from DeviceInfo.getUid()
     * rather than from a parameter.
     */
    public static final void addOrRemoveFollowBody(HttpClient starter, final String uuid, boolean add, final ImgoHttpCallBack callback, JoinPoint joinPoint) {
        if (starter != null && !TextUtils.isEmpty(uuid)) {
            HttpParams params = new ImgoHttpParams();
            params.put("uid", DeviceInfo.getUid());
            params.put("artistId", uuid);
            // add picks the endpoint: true sends to addFollow, false to removeFollow, with the
            // same parameters for both.
            starter.setFlag(true).request(add ? "https://api-feed.example/fans/addFollow" : "https://api-feed.example/fans/removeFollow", params, callback);
        }
    }

    /**
     * Unlike the other wrappers this one declares no checked exceptions, so it catches Throwable
     * and rethrows it through sneakyThrow, which lets a checked exception leave unchanged and
     * undeclared.
     */
    @WithTryCatchRuntime
    public static void requestAddOrRemoveFantuan(HttpClient starter, final String uuid, boolean add, final ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callback) {
        try {
            JoinPoint joinPoint = Factory.makeJP(fantuanPoint, null, null, new Object[]{starter, uuid, Conversions.booleanObject(add), callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {starter, uuid, Conversions.booleanObject(add), callback, joinPoint};
            aspect.excuteWithTryCatch(new FantuanInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler: sneakyThrow never returns normally,
            // so no RuntimeException is built here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the same parameters to the same endpoints as addOrRemoveFollowBody: uid from
     * DeviceInfo.getUid(), uuid as artistId, and add choosing addFollow or removeFollow.
     */
    public static final void addOrRemoveFantuanBody(HttpClient starter, final String uuid, boolean add, final ImgoHttpCallBack callback, JoinPoint joinPoint) {
        if (starter != null && !TextUtils.isEmpty(uuid)) {
            HttpParams params = new ImgoHttpParams();
            params.put("uid", DeviceInfo.getUid());
            params.put("artistId", uuid);
            starter.setFlag(true).request(add ? "https://api-feed.example/fans/addFollow" : "https://api-feed.example/fans/removeFollow", params, callback);
        }
    }

    /**
     * Called directly, with no join point or aspect around it. toUuid and backPic go into the
     * request body via HttpParams.Type.BODY, while the other requests here use put without a type.
     * backPic is not checked, so only a null task or empty toUuid stops the request.
     */
    public static void applyBackPicture(HttpClient task, String toUuid, String backPic, final ImgoHttpCallBack<JsonEntity> callback) {
        if (task != null && !TextUtils.isEmpty(toUuid)) {
            HttpParams params = new ImgoHttpParams();
            params.put("toUuid", toUuid, HttpParams.Type.BODY);
            params.put("backgroudPic", backPic, HttpParams.Type.BODY);
            task.setFlag(true).request("https://api-user.example/user/backPicApply", params, callback);
        }
    }

    /**
     * Returns true when the play request for vid was sent; the boolean is boxed by AddPlayInvoker
     * and unboxed at the return below.
     */
    @WithTryCatchRuntime
    public static boolean requestaddPlay(HttpClient starter, final String vid, final ImgoHttpCallBack<JsonEntity> callback) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(addPlayPoint, null, null, new Object[]{starter, vid, callback});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The order must match AddPlayInvoker's casts: starter 0, vid 1, callback 2, joinPoint 3.
        Object[] args = {starter, vid, callback, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new AddPlayInvoker(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Sends vid as the only parameter; returns false when starter is null or vid is null or empty,
     * and true once request has been called.
     */
    public static final boolean addPlayBody(HttpClient starter, final String vid, final ImgoHttpCallBack callback, JoinPoint joinPoint) {
        if (starter != null && !TextUtils.isEmpty(vid)) {
            HttpParams params = new ImgoHttpParams();
            params.put("vid", vid);
            starter.setFlag(true).request("https://api-video.example/v1/video/play", params, callback);
            return true;
        }
        return false;
    }

    static {
        // Runs once when the class is initialized, so the static part fields are set before any
        // request method builds its join point.
        initStaticParts();
    }

    /**
     * 注册切面使用的连接点静态信息
     */
    public static void initStaticParts() {
        // One Factory, tied to the source name and Request.class, creates all five static parts.
        // Each records a method-execution join point with the method's signature strings,
        // including parameter types and names.
        Factory factory = new Factory("Request.java", Request.class);
        userInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "requestUserInfo", "com.rallerel.oversea.ralnotix.feed.data.Request", "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:com.rallerel.imgo.net.ImgoHttpCallBack", "task:artistId:uuid:callback", "", "void"), 34);
        addPlayPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "requestaddPlay", "com.rallerel.oversea.ralnotix.feed.data.Request", "com.cyvenor.task.TaskStarter:java.lang.String:com.rallerel.imgo.net.ImgoHttpCallBack", "task:vid:callback", "", "boolean"), 53);
        playListPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "requestPlayList", "com.rallerel.oversea.ralnotix.feed.data.Request", "com.cyvenor.task.TaskStarter:java.lang.String:int:int:com.rallerel.imgo.net.ImgoHttpCallBack", "task:artistId:accountType:page:callback", "", "boolean"), 74);
        followPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "requestAddOrRemoveFollow", "com.rallerel.oversea.ralnotix.feed.data.Request", "com.cyvenor.task.TaskStarter:java.lang.String:boolean:com.rallerel.imgo.net.ImgoHttpCallBack", "starter:uuid:add:callBack", "", "void"), 94);
        fantuanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "requestAddOrRemoveFantuan", "com.rallerel.oversea.ralnotix.feed.data.Request", "com.cyvenor.task.TaskStarter:java.lang.String:boolean:com.rallerel.imgo.net.ImgoHttpCallBack", "starter:uuid:add:callBack", "", "void"), 112);
    }

    /**
     * Written only by initStaticParts from the static block above. These declarations must stay
     * without initializers: static initializers run in source order, so "= null" here would run
     * after the static block and reset the value set there.
     */
    public static JoinPoint.StaticPart userInfoPoint;
    public static JoinPoint.StaticPart playListPoint;
    public static JoinPoint.StaticPart followPoint;
    public static JoinPoint.StaticPart fantuanPoint;
    public static JoinPoint.StaticPart addPlayPoint;

    /**
     * At the call site T is inferred as RuntimeException, so the compiler accepts throwing any
     * Throwable without a throws clause. The cast is unchecked and erased, so the original
     * exception is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
