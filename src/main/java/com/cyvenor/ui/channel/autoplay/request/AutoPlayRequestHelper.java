/*
 * Drives one auto-play URL request. getVideoUrl resets the retry counter and starts the shared
 * RealUrlRequest with a fresh InnerPlayerAuthRequest as its callback. That callback's auth and
 * play-URL handlers report to the optional CDN and big-data reporters, forward results to the
 * RequestCallback, and call getWifiDefinition to go on or retry. Every method marked
 * WithTryCatchRuntime is a thin wrapper: it builds a JoinPoint from a static part, packs its
 * arguments into a state array and hands a closure to LibTryCatchRuntimeAspect; the closure's run
 * calls the matching static body method. The static parts are built in static initializers, so
 * they exist before any wrapper runs.
 */
package com.cyvenor.ui.channel.autoplay.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.player.bean.AuthErrorInfo;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.control2.PlayUrlCallback;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.report.reporter.CDNReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.IOException;
import java.net.URL;

/**
 * AutoPlayRequestHelper
 *
 * @desc 自动播放的请求类
 */
public class AutoPlayRequestHelper {

    /**
     * Failed play-URL attempts after which no more retries happen. With retryCount starting at 0,
     * failures seen at counts 0 and 1 retry, and the failure seen at count 2 stops.
     */
    private static final int RETRY_LIMIT = 2;
    /**
     * Join point descriptions for the wrapped methods. They stay null until initStaticParts runs
     * in the static block, and makeJP reads them on every wrapped call.
     */
    private static JoinPoint.StaticPart getVideoUrlPart = null;
    private static JoinPoint.StaticPart updateBigDataPart = null;
    private static JoinPoint.StaticPart getLPart = null;
    private static JoinPoint.StaticPart getHostPart = null;
    /**
     * Retries done since the last getVideoUrl. Only handlePlayUrlFailed increases it, and
     * resetRetryCount clears it.
     */
    private int retryCount = 0;
    /**
     * One request object per helper, reconfigured and executed again by each getVideoUrl call.
     */
    private final RealUrlRequest realUrlRequest;
    private final RequestCallback callback;

    /**
     * Optional. When it is null, every reporting step is skipped but the RequestCallback is still
     * called.
     */
    @Nullable
    private CDNReporter cdnReporter;

    /**
     * Optional. It only receives data inside the play-URL handlers' CDN blocks, so it gets nothing
     * unless cdnReporter is also set.
     */
    @Nullable
    private BigDataReporter bigDataReporter;

    static {
        // Runs once at class load, before any wrapper can pass these parts to Factory.makeJP.
        initStaticParts();
    }

    /**
     * Builds the join point descriptions used by the try-catch aspect.
     */
    private static void initStaticParts() {
        // Each makeMethodSig describes one wrapped method: modifier flags (1 public, 2 private, as
        // in java.lang.reflect.Modifier), name, declaring type, parameter types, parameter names,
        // exceptions and return type. Keep these in step when renaming a method or changing its
        // parameters.
        Factory factory = new Factory("AutoPlayRequestHelper.java", AutoPlayRequestHelper.class);
        getVideoUrlPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVideoUrl", "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper",
                "java.lang.String", "videoId", "", "void"), 62);
        updateBigDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updataBigDataReporterRequestInfo",
                "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper",
                "com.rallerel.player.bean.PlayerSourceInfo", "requestInfo", "", "void"), 229);
        getLPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getL", "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper", "java.lang.String",
                "url", "", "java.lang.String"), 240);
        getHostPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getHost", "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper", "java.lang.String",
                "urlString", "", "java.lang.String"), 259);
    }

    /**
     * The callback may be null, since every use of it checks for null first.
     */
    public AutoPlayRequestHelper(RequestCallback callback) {
        this.callback = callback;
        realUrlRequest = new RealUrlRequest();
    }

    /**
     * Gives each new video request the full RETRY_LIMIT, whatever earlier requests used.
     */
    private void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Body of getVideoUrl, run by the try-catch aspect.
     */
    static final void requestVideoUrl(AutoPlayRequestHelper helper, String vid, JoinPoint joinPoint) {
        // Resetting first means a request started after an exhausted one can retry again.
        helper.resetRetryCount();
        // Sets the request type on each new request as well as in setCdnReporter.
        if (helper.cdnReporter != null) {
            helper.cdnReporter.setRequestType(1);
        }
        helper.realUrlRequest.setPlayType(2);
        helper.realUrlRequest.setVideoId(vid);
        // A new callback is attached for each request. All of them share this helper's fields
        // through getOuter.
        helper.realUrlRequest.setCallback(helper.new InnerPlayerAuthRequest());
        // Play type, video id and callback must be set before execute, which starts the request.
        helper.realUrlRequest.execute();
    }

    /**
     * 拉取播放地址
     *
     * @param vid
     */
    @WithTryCatchRuntime
    public void getVideoUrl(String vid) {
        try {
            // The state order {this, vid, joinPoint} is the order in which VideoUrlClosure reads
            // its slots back by index.
            JoinPoint joinPoint = Factory.makeJP(getVideoUrlPart, this, this, vid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, vid, joinPoint};
            // The body runs only through the closure. Every wrapper here passes the same flag
            // value to linkClosureAndJoinPoint.
            aspect.excuteWithTryCatch(new VideoUrlClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the call throws, checked or not, unchanged. Writing throw before
            // sneakyThrow lets the compiler see that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the request type as soon as a reporter arrives; requestVideoUrl sets it again for each
     * request.
     */
    public void setCdnReporter(@NonNull CDNReporter reporter) {
        cdnReporter = reporter;
        if (cdnReporter != null) {
            cdnReporter.setRequestType(1);
        }
    }

    public void setBigDataReporter(@NonNull BigDataReporter reporter) {
        bigDataReporter = reporter;
    }

    /**
     * Body of updataBigDataReporterRequestInfo, run by the try-catch aspect.
     */
    static final void reportBigDataRequest(AutoPlayRequestHelper helper, PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
        // With null requestInfo, the router entity is still handed over, just with its url left
        // unset.
        PlayerSourceRouterEntity ruterInfo = new PlayerSourceRouterEntity();
        if (requestInfo != null) {
            // The big-data reporter gets only the path part of the url, while the CDN reporter
            // gets the full url.
            ruterInfo.url = helper.getL(requestInfo.url);
        }
        if (helper.bigDataReporter != null) {
            helper.bigDataReporter.setRouterEntity(ruterInfo);
        }
    }

    @WithTryCatchRuntime
    private void updataBigDataReporterRequestInfo(PlayerSourceInfo requestInfo) {
        try {
            // Same wrapper pattern as getVideoUrl. The state order {this, requestInfo, joinPoint}
            // matches BigDataReportClosure.
            JoinPoint joinPoint = Factory.makeJP(updateBigDataPart, this, this, requestInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, requestInfo, joinPoint};
            aspect.excuteWithTryCatch(new BigDataReportClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取地址中的路径部分
     */
    @WithTryCatchRuntime
    private String getL(String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLPart, this, this, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, url, joinPoint};
            // Returns what PathClosure returns, which is extractPath's String result, cast back to
            // String.
            return (String) aspect.excuteWithTryCatch(new PathClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Body of getL, run by the try-catch aspect.
     */
    static final String extractPath(AutoPlayRequestHelper helper, String url, JoinPoint joinPoint) {
        // A null url gives an empty path without calling getHost.
        if (url == null) {
            return "";
        }
        try {
            // Goes through the getHost wrapper, so the host lookup gets its own join point.
            String host = helper.getHost(url);
            // indexOf("") would return 0 and the whole url would come back as the path, so an
            // empty host is treated as not found.
            int index = host.isEmpty() ? -1 : url.indexOf(host);
            // Everything after the first occurrence of the host is returned. Without a host in the
            // url, "" is returned.
            if (index >= 0) {
                return url.substring(index + host.length());
            } else {
                return "";
            }
        } catch (Exception e) {
            // Any exception from getHost or substring is printed and turns into an empty path.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取url中的host部分
     */
    @WithTryCatchRuntime
    private String getHost(String urlString) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getHostPart, this, this, urlString);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, urlString, joinPoint};
            // The state order {this, urlString, joinPoint} matches HostClosure. The result is cast
            // back to String.
            return (String) aspect.excuteWithTryCatch(new HostClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Body of getHost, run by the try-catch aspect.
     */
    static final String extractHost(AutoPlayRequestHelper helper, String urlString, JoinPoint joinPoint) {
        // Null gives "", which extractPath treats as no host.
        if (urlString == null) {
            return "";
        }
        try {
            // java.net.URL throws MalformedURLException, an IOException, for text without a known
            // protocol, so cdn.test/v yields "" here.
            URL url = new URL(urlString);
            // The host excludes port and path, and is empty for urls without an authority, such as
            // file:/x.
            return url.getHost();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. T is inferred as
        // RuntimeException at the call sites, which lets checked throwables pass without a throws
        // clause. The return type is never reached; it only allows callers to write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * 鉴权与拉流的接口回调类
     */
    class InnerPlayerAuthRequest implements PlayUrlCallback<PlayerSourceEntity, PlayerUrlEntity> {
        /**
         * Join point descriptions for the six callbacks, built once by the static block below
         * before any callback can wrap itself.
         */
        private static JoinPoint.StaticPart authSuccessPart = null;
        private static JoinPoint.StaticPart authFailedPart = null;
        private static JoinPoint.StaticPart authErrorPart = null;
        private static JoinPoint.StaticPart playUrlSuccessPart = null;
        private static JoinPoint.StaticPart playUrlFailedPart = null;
        private static JoinPoint.StaticPart playUrlErrorPart = null;

        static {
            initStaticParts();
        }

        /**
         * Builds the join point descriptions used by the try-catch aspect.
         */
        private static void initStaticParts() {
            // The declaring type uses the nested name with $. Parameter types and names are
            // colon-separated, in matching order.
            Factory factory = new Factory("AutoPlayRequestHelper.java", InnerPlayerAuthRequest.class);
            authSuccessPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onAuthSuccess",
                    "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper$InnerPlayerAuthRequest",
                    "com.rallerel.player.bean.PlayerSourceEntity:com.rallerel.player.bean.PlayerSourceInfo",
                    "entity:requestInfo", "", "void"), 77);
            authFailedPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onAuthFailed",
                    "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper$InnerPlayerAuthRequest",
                    "int:int:java.lang.String:java.lang.Throwable:com.rallerel.player.bean.PlayerSourceInfo",
                    "httpCode:errorCode:errorMsg:throwable:requestInfo", "", "void"), 91);
            authErrorPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onAuthError",
                    "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper$InnerPlayerAuthRequest",
                    "int:int:java.lang.String:com.rallerel.player.bean.PlayerSourceEntity:com.rallerel.player.bean.PlayerSourceInfo",
                    "httpCode:errorCode:errorMsg:entity:requestInfo", "", "void"), 106);
            playUrlSuccessPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onGetPlayUrlSuccess",
                    "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper$InnerPlayerAuthRequest",
                    "com.rallerel.player.bean.PlayerUrlEntity:com.rallerel.player.bean.PlayerSourceInfo",
                    "entity:requestInfo", "", "void"), 122);
            playUrlFailedPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onGetPlayUrlFailed",
                    "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper$InnerPlayerAuthRequest",
                    "int:int:java.lang.String:java.lang.Throwable:com.rallerel.player.bean.PlayerSourceInfo",
                    "httpCode:errorCode:errorMsg:throwable:requestInfo", "", "void"), 154);
            playUrlErrorPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onGetPlayUrlError",
                    "com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper$InnerPlayerAuthRequest",
                    "int:int:java.lang.String:com.rallerel.player.bean.PlayerUrlEntity:com.rallerel.player.bean.PlayerSourceInfo",
                    "httpCode:errorCode:errorMsg:entity:requestInfo", "", "void"), 175);
        }

        /**
         * Only created by requestVideoUrl as helper.new InnerPlayerAuthRequest(), so each instance
         * is bound to one helper.
         */
        private InnerPlayerAuthRequest() {}

        /**
         * Body of onAuthSuccess, run by the try-catch aspect.
         */
        static final void handleAuthSuccess(InnerPlayerAuthRequest request, PlayerSourceEntity entity,
                PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
            // The caller is told first, then the CDN reporter, then
            // realUrlRequest.getWifiDefinition() is called. A throw from the callback skips the
            // reporting and that call.
            if (request.getOuter().callback != null) {
                request.getOuter().callback.onAuthSuccess(entity, requestInfo);
            }
            if (request.getOuter().cdnReporter != null) {
                request.getOuter().cdnReporter.setAuthSucceeded(true);
                request.getOuter().cdnReporter.setSourceEntity(entity);
                // The success report gets an empty message and a null second argument.
                request.getOuter().cdnReporter.reportAuthResult("", null, requestInfo);
            }
            request.getOuter().realUrlRequest.getWifiDefinition();
        }

        @Override
        @WithTryCatchRuntime
        public void onAuthSuccess(PlayerSourceEntity entity, PlayerSourceInfo requestInfo) {
            try {
                // AuthSuccessClosure reads the state {this, entity, requestInfo, joinPoint} in
                // this order.
                JoinPoint joinPoint = Factory.makeJP(authSuccessPart, this, this, entity, requestInfo);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, entity, requestInfo, joinPoint};
                aspect.excuteWithTryCatch(new AuthSuccessClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Body of onAuthFailed, run by the try-catch aspect.
         */
        static final void handleAuthFailed(InnerPlayerAuthRequest request, int httpCode, int errorCode, String errorMsg,
                Throwable throwable, PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
            if (request.getOuter().callback != null) {
                // Error details come from realUrlRequest.getErrorInfo(), not from the parameters.
                // errorMsg is unused, and the report below gets an empty message.
                request.getOuter().callback.onRequestAuthError(request.getOuter().realUrlRequest.getErrorInfo());
            }
            if (request.getOuter().cdnReporter != null) {
                // The two reports differ only in the flag, which is copied from
                // realUrlRequest.authFailed. Nothing in this handler calls getWifiDefinition,
                // unlike the success and error handlers.
                if (request.getOuter().realUrlRequest.authFailed) {
                    request.getOuter().cdnReporter.reportAuthFailed(httpCode, errorCode, "", true, throwable, requestInfo);
                } else {
                    request.getOuter().cdnReporter.reportAuthFailed(httpCode, errorCode, "", false, throwable, requestInfo);
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onAuthFailed(int httpCode, int errorCode, String errorMsg, Throwable throwable, PlayerSourceInfo requestInfo) {
            try {
                // The join point gets the arguments as an Object array with the ints boxed. The
                // state array adds this in front and the join point at the end, giving
                // AuthFailedClosure seven slots.
                JoinPoint joinPoint = Factory.makeJP(authFailedPart, this, this,
                        new Object[]{Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, throwable, requestInfo});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, throwable,
                        requestInfo, joinPoint};
                aspect.excuteWithTryCatch(new AuthFailedClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Body of onAuthError, run by the try-catch aspect.
         */
        static final void handleAuthError(InnerPlayerAuthRequest request, int httpCode, int errorCode, String errorMsg,
                PlayerSourceEntity entity, PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
            if (request.getOuter().callback != null) {
                // Uses the same error info source as handleAuthFailed.
                request.getOuter().callback.onRequestAuthError(request.getOuter().realUrlRequest.getErrorInfo());
            }
            // An auth error still goes on to getWifiDefinition when the entity carries at least
            // one video source. A null entity, or null or empty videoSources, skips that call.
            if (entity != null) {
                if (entity.videoSources != null && entity.videoSources.size() > 0) {
                    request.getOuter().realUrlRequest.getWifiDefinition();
                }
            }
            if (request.getOuter().cdnReporter != null) {
                // Only requestInfo is passed on; the codes and message are not reported.
                request.getOuter().cdnReporter.reportAuthError(null, requestInfo);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onAuthError(int httpCode, int errorCode, String errorMsg, PlayerSourceEntity entity, PlayerSourceInfo requestInfo) {
            try {
                JoinPoint joinPoint = Factory.makeJP(authErrorPart, this, this,
                        new Object[]{Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, entity, requestInfo});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // Seven slots, in the order AuthErrorClosure unpacks them.
                Object[] state = {this, Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, entity,
                        requestInfo, joinPoint};
                aspect.excuteWithTryCatch(new AuthErrorClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Body of onGetPlayUrlSuccess, run by the try-catch aspect.
         */
        static final void handlePlayUrlSuccess(InnerPlayerAuthRequest request, PlayerUrlEntity entity,
                PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
            // Reporting here needs both a CDN reporter and requestInfo. If either is missing, only
            // the callback at the end runs, and the big-data reporter gets nothing even when set.
            if (request.getOuter().cdnReporter != null && requestInfo != null) {
                request.getOuter().cdnReporter.setUrlEntity(entity);
                PlayerSourceRouterEntity ruterInfo = new PlayerSourceRouterEntity();
                ruterInfo.url = requestInfo.url;
                request.getOuter().cdnReporter.setRouterEntity(ruterInfo);
                if (request.getOuter().bigDataReporter != null) {
                    request.getOuter().bigDataReporter.setUrlEntity(entity);
                }
                // The CDN reporter keeps the full url, while this call gives big data only the
                // path.
                request.getOuter().updataBigDataReporterRequestInfo(requestInfo);
                // Marks the URL request as done and not retrying, as the failed and error handlers
                // also do.
                request.getOuter().cdnReporter.setUrlRequestDone(true);
                request.getOuter().cdnReporter.setRetrying(false);
                if (entity != null) {
                    // Counts as success only with non-null info and a status of exactly "ok"; the
                    // constant-first equals also copes with a null status. Every other case,
                    // including a null entity, reports code 204000.
                    if (entity.info != null && "ok".equals(entity.status)) {
                        request.getOuter().cdnReporter.reportPlayUrlSuccess(-1, requestInfo);
                    } else {
                        request.getOuter().cdnReporter.reportPlayUrlCode("204000", requestInfo);
                    }
                } else {
                    request.getOuter().cdnReporter.reportPlayUrlCode("204000", requestInfo);
                }
            }
            // The callback runs after reporting, whatever the entity's status.
            if (request.getOuter().callback != null) {
                request.getOuter().callback.onGetPlayUrlSuccess(entity, requestInfo);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onGetPlayUrlSuccess(PlayerUrlEntity entity, PlayerSourceInfo requestInfo) {
            try {
                JoinPoint joinPoint = Factory.makeJP(playUrlSuccessPart, this, this, entity, requestInfo);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // PlayUrlSuccessClosure reads the state in the order {this, entity, requestInfo,
                // joinPoint}.
                Object[] state = {this, entity, requestInfo, joinPoint};
                aspect.excuteWithTryCatch(new PlayUrlSuccessClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Body of onGetPlayUrlFailed, run by the try-catch aspect.
         */
        static final void handlePlayUrlFailed(InnerPlayerAuthRequest request, int httpCode, int errorCode, String errorMsg,
                Throwable throwable, PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
            if (request.getOuter().callback != null) {
                // The caller is told to reset before any retry decision is made.
                request.getOuter().callback.onRequestReset();
            }

            boolean reachLimit = false;
            // Trace: the first failure sees 0, retries and raises the count to 1. The second sees
            // 1, retries and raises it to 2. The third sees 2, so reachLimit stops further
            // retries: at most two retries per getVideoUrl.
            if (request.getOuter().retryCount >= RETRY_LIMIT) {
                reachLimit = true;
            }

            if (request.getOuter().cdnReporter != null) {
                PlayerSourceRouterEntity ruterInfo = new PlayerSourceRouterEntity();
                ruterInfo.url = requestInfo.url;
                request.getOuter().cdnReporter.setUrlRequestDone(true);
                request.getOuter().cdnReporter.setRetrying(false);
                request.getOuter().cdnReporter.setRouterEntity(ruterInfo);
                request.getOuter().updataBigDataReporterRequestInfo(requestInfo);
                // reachLimit tells the reporter whether this was the last attempt.
                request.getOuter().cdnReporter.reportPlayUrlFailed(httpCode, throwable, requestInfo.requestTag, reachLimit);
            }
            if (!reachLimit) {
                // The count is raised before getWifiDefinition is called, so the next failure sees
                // the new value.
                request.getOuter().retryCount++;
                request.getOuter().realUrlRequest.getWifiDefinition();
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onGetPlayUrlFailed(int httpCode, int errorCode, String errorMsg, Throwable throwable, PlayerSourceInfo requestInfo) {
            try {
                JoinPoint joinPoint = Factory.makeJP(playUrlFailedPart, this, this,
                        new Object[]{Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, throwable, requestInfo});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // Seven slots, in the order PlayUrlFailedClosure reads them.
                Object[] state = {this, Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, throwable,
                        requestInfo, joinPoint};
                aspect.excuteWithTryCatch(new PlayUrlFailedClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Body of onGetPlayUrlError, run by the try-catch aspect.
         */
        static final void handlePlayUrlError(InnerPlayerAuthRequest request, int httpCode, int errorCode, String errorMsg,
                PlayerUrlEntity entity, PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
            if (request.getOuter().callback != null) {
                // Unlike the failed path, an error never retries and never touches retryCount.
                request.getOuter().callback.onRequestReset();
            }

            if (request.getOuter().cdnReporter != null) {
                request.getOuter().cdnReporter.setUrlRequestDone(true);
                request.getOuter().cdnReporter.setRetrying(false);
                PlayerSourceRouterEntity ruterInfo = new PlayerSourceRouterEntity();
                ruterInfo.url = requestInfo.url;
                request.getOuter().cdnReporter.setRouterEntity(ruterInfo);
                request.getOuter().updataBigDataReporterRequestInfo(requestInfo);
                // String.valueOf gives "null" for a null entity, and the entity's toString
                // otherwise.
                request.getOuter().cdnReporter.reportPlayUrlError(String.valueOf(entity), errorMsg, httpCode, requestInfo);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onGetPlayUrlError(int httpCode, int errorCode, String errorMsg, PlayerUrlEntity entity, PlayerSourceInfo requestInfo) {
            try {
                JoinPoint joinPoint = Factory.makeJP(playUrlErrorPart, this, this,
                        new Object[]{Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, entity, requestInfo});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // Seven slots, in the order PlayUrlErrorClosure unpacks them.
                Object[] state = {this, Conversions.intObject(httpCode), Conversions.intObject(errorCode), errorMsg, entity,
                        requestInfo, joinPoint};
                aspect.excuteWithTryCatch(new PlayUrlErrorClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Rethrows any throwable without declaring it.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Instance-level copy of the outer sneakyThrow, used by this class's wrappers in the
            // same way.
            throw (T) thrown;
        }

        /**
         * The static body methods reach the helper's private fields through this, because they
         * cannot use the qualified this themselves.
         */
        private AutoPlayRequestHelper getOuter() {
            return AutoPlayRequestHelper.this;
        }
    }

    /**
     * 请求回调接口
     */
    public interface RequestCallback {
        /**
         * 请求重置
         */
        void onRequestReset();

        /**
         * Called from handleAuthSuccess before any reporting.
         */
        void onAuthSuccess(PlayerSourceEntity entity, PlayerSourceInfo requestInfo);

        /**
         * Called at the end of handlePlayUrlSuccess, even when the entity is null or its status is
         * not ok.
         */
        void onGetPlayUrlSuccess(PlayerUrlEntity entity, PlayerSourceInfo requestInfo);

        /**
         * Called from both the auth failed and auth error handlers, with realUrlRequest's error
         * info.
         */
        void onRequestAuthError(AuthErrorInfo errorInfo);

    }

}
