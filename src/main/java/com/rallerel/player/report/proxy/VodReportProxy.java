/*
 * Routes the player's lifecycle, buffering, request, sniff and error callbacks into reporters
 * inherited from ImmersiveControlPanel: qualityReporter, pvReporter, eventReporter, errorReporter
 * and entityReporter. Most methods only forward each call to one or more of them. Seven public
 * callbacks and the private netSniffer do their work through LibTryCatchRuntimeAspect: each builds
 * a JoinPoint from a static part created once in initPointcuts, packs this and its arguments into
 * a closure, and the matching static *Body method holds the real logic. Sniff results are checked
 * and reported later by a NetSnifferTask queued on ThreadManager. Shared state includes the
 * inherited player reference, the fromCacheList flag read on resume, the session ids held in the
 * GlobalConfig3 singleton, and MpdtState.pendingResend.
 */
package com.rallerel.player.report.proxy;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.MpdtState;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.callback.PlayerErrorListener;
import com.rallerel.player.callback.PlayerHost;
import com.rallerel.player.callback.PlayerStateListener;
import com.rallerel.player.net.NetworkChecker;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.task.http.HttpFormatException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.UUID;

/**
 * Serves as both the state listener and the error listener for a player host, so one instance
 * receives both kinds of callback and fans them out to its reporters.
 */
public class VodReportProxy extends ImmersiveControlPanel implements PlayerStateListener, PlayerErrorListener {

    /**
     * Used only as the second argument of the reportCv call that onResumeBody makes when
     * fromCacheList is set; it stays null until setReportTag is called.
     */
    public String reportTag;

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    //来自缓存列表
    private boolean fromCacheList;

    /**
     * Clears the source tag to an empty string, then sets report type "0" on the error reporter.
     * errorReporter is null-checked here and in reportRetryLastOne, while the other methods
     * dereference it directly.
     */
    public VodReportProxy(PlayerHost player) {
        super(player);
        setSourceTag("");
        if (errorReporter != null) {
            errorReporter.setReportType("0");// 正常播放上报type=0
        }
    }

    /**
     * Replaces the inherited player reference read by actStopPlay, onErrorRetryNotLastOne and
     * onPlayErrorBody; of these, only onPlayErrorBody checks it for null.
     */
    public void setPlayer(PlayerHost player) {
        this.player = player;
    }



    @Override
    public void release() {
        // Only the quality reporter is released here; the pv, event and error reporters are left
        // as they are.
        qualityReporter.release();
    }


    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // Wraps the call: the join point comes from onResumePoint, LibTryCatchRuntimeAspect runs
        // OnResumeClosure, and that closure leads to onResumeBody. Any Throwable thrown out of
        // this path is rethrown unchecked by sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnResumeClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPause() {
        // A pause is reported the same way as a finished play, through the wrapped onPlayFinish,
        // which reaches only qualityReporter.
        onPlayFinish();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Same wrapping as onResume, ending in onDestroyBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnDestroyClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cancelReport() {
        // Cancels only the PV reporter's work; the other reporters are not told.
        pvReporter.cancel();
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        // Same wrapping as onResume, ending in finishBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(finishPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new FinishClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayCompletion() {
        // Same wrapping as onResume, ending in onPlayCompletionBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(onPlayCompletionPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnPlayCompletionClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayFinish() {
        // Same wrapping as onResume, ending in onPlayFinishBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(onPlayFinishPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnPlayFinishClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayError(int what, int extra, String playerType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onPlayErrorPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // what and extra are boxed with Conversions so they fit in the closure's Object array,
            // and they are unboxed again for onPlayErrorBody.
            Object[] os = {this, Conversions.intObject(what), Conversions.intObject(extra), playerType, joinPoint};
            aspect.excuteWithTryCatch(new OnPlayErrorClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onErrorRetryNotLastOne(int errorLevel, int errorCount) {
        // Every retry that is not the last goes to qualityReporter. errorState becomes 3 only when
        // the player is not playing online; otherwise errorState keeps its current value.
        qualityReporter.onErrorRetryNotLastOne(errorLevel, errorCount);
        if (!player.isOnlinePlay()) {
            errorState = 3;
        }
    }

    @Override
    public void onErrorRetryLastOne(int errorLevel, int errorCount, String errorReason) {
        // On the final retry the error and quality reporters always get the error. The event
        // reporter gets it only while pvReporter.isErrorReported() is false. actStopPlay then
        // closes the play's stop reports.
        errorReporter.reportLastError(errorLevel, errorCount, errorReason);
        qualityReporter.reportLastError(errorLevel, errorCount, errorReason);
        if (!pvReporter.isErrorReported()) {
            eventReporter.reportError(errorLevel, errorCount, errorReason, 0);
        }
        actStopPlay();
    }

    @Override
    public void onPlayStart() {
        // A play start goes to the event reporter first, then to the PV reporter.
        eventReporter.onPlayStart();
        pvReporter.onPlayStart();
    }

    @Override
    public void onPlayPrepared() {
        pvReporter.onPlayPrepared();
    }

    @Override
    public void onPlayStartBuffer(int playState) {
        // The start of buffering goes to both the quality and PV reporters, while the end of
        // buffering (onPlayEndBuffer) reaches only the PV reporter.
        qualityReporter.onPlayStartBuffer(playState);
        pvReporter.onPlayStartBuffer(playState);
    }

    @Override
    public void onPlayEndBuffer(int playState) {
        pvReporter.onPlayEndBuffer(playState);
    }

    @Override
    public void onPlayChangeStart(int position) {
        pvReporter.onPlayChangeStart(position);
    }

    @Override
    public void onPlayChangeEnd(int position) {
        pvReporter.onPlayChangeEnd(position);
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickcount) {
        try {
            // Unlike onPlayError, this join point carries the boxed position and tickcount as its
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(onPlayTickPoint, this, this, Conversions.intObject(position),
                    Conversions.intObject(tickcount));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, Conversions.intObject(position), Conversions.intObject(tickcount), joinPoint};
            aspect.excuteWithTryCatch(new OnPlayTickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBufferUpdate(int position, int buffer) {
        // The buffer progress goes to the quality reporter first, then to the event reporter.
        qualityReporter.onBufferUpdate(position, buffer);
        eventReporter.onBufferUpdate(position, buffer);
    }

    @Override
    public void onVideoTsSkip(String videoUrl, int skipStart, int skipEnd) {
        qualityReporter.onVideoTsSkip(videoUrl, skipStart, skipEnd);
    }

    @Override
    public void onVideoInfo(PlayerVideoBean videoBean, int urlLevel) {
        errorReporter.onVideoInfo(videoBean, urlLevel);
    }

    public void reportPlayInfo(Object object, CategoryBean categoryBean, PlayerVideoBean videoBean, int type, String playid) {
        errorReporter.reportPlayInfo(object, categoryBean, videoBean, type, playid);
    }

    public void reportPlayState(String play) {
        // Sends a PV record whose catId is the given code, with an empty video id, an empty video
        // type and the global session id as lastVplayId. onResumeBody calls this with "60" or
        // "40".
        sendPlayerReport(play, "", GlobalConfig3.getInstance().globalSessionId, "");
    }


    public void sendPlayerReport(String catId, String videoId, String lastVplayId, String videoType) {
        // The video id is stored on this object and on pvReporter before the send, so the PV data
        // goes out with the new id. partId is an inherited field that is passed through unchanged.
        setReportVideoId(videoId);
        pvReporter.setVideoId(videoId);
        pvReporter.sendPlayerPVData(catId, partId, lastVplayId, videoType);
    }

    @Override
    public void onSourceChanged(String type) {
        pvReporter.onSourceChanged(type);
    }

    @Override
    public void onUrlChanged(String type) {
        pvReporter.onUrlChanged(type);
    }

    @Override
    public void onFormatChanged(String format) {
        pvReporter.onFormatChanged(format);
    }

    @Override
    public void onFullScreen(boolean isFullScreen) {
        pvReporter.onFullScreen(isFullScreen);
    }

    public void reportSeriesPlay(String pos, String eventType, String eventValue) {
        // The inherited seriesIndex is sent as a decimal string next to the caller's position and
        // event values.
        pvReporter.sendVodSeriesPlayData(pos, eventType, eventValue, String.valueOf(seriesIndex));
    }

    public void reportPlayNumber(String reportPlayTid, String playNumber) {
        errorReporter.reportPlayNumber(reportPlayTid, playNumber);
    }

    public void reportEntity(String bigid, String entid, String entType) {
        entityReporter.report(bigid, entid, entType);
    }

    public void onPlayerExit(boolean forceClear) {
        // eventReporter is told of the exit and the category is cleared in every case. With
        // forceClear true, the stop reports and the sniff stop are skipped. Otherwise actStopPlay
        // runs before stopSniffing.
        eventReporter.onExit();
        setCategory((CategoryBean) null);
        if (!forceClear) {
            actStopPlay();
            stopSniffing();
        }
    }

    @Override
    public void actStopPlay() {
        // The quality and PV reporters record a stop only when the player is playing or its
        // position is non-zero, while eventReporter is told in every case. Example: a play that
        // failed before starting, not playing and at position 0, reaches only eventReporter.
        if (player.isPlaying() || player.getCurrentPosition() != 0) {
            qualityReporter.actStopPlay();
            pvReporter.actStopPlay();
        }
        eventReporter.actStopPlay();
    }

    private void stopSniffing() {
        qualityReporter.stopSniffing();
    }

    @Override
    public void onRequestError(String errorcode, String errordes, PlayerSourceInfo errorInfo) {
        qualityReporter.onRequestError(errorcode, errordes, errorInfo);
        eventReporter.onRequestError(errorcode, errordes, errorInfo);
    }

    @Override
    public void onRequestSuccess(String type, PlayerSourceInfo errorInfo) {
        // The requesting flag is cleared only when a source request exists and is marked as in
        // progress; both reporters are told of the success either way.
        if (sourceRequest != null && isRequesting) {
            setRequesting(false);
        }
        qualityReporter.onRequestSuccess(type, errorInfo);
        eventReporter.onRequestSuccess(type, errorInfo);
    }

    @Override
    public void onNetSniff(int httpCode, int battery, String networkState, boolean isLast, Throwable throwable, PlayerSourceInfo errorInfo) {
        // battery and networkState are dropped here; the HTTP code, last-attempt flag, throwable
        // and request info go on to the wrapped netSniffer.
        netSniffer(httpCode, isLast, throwable, errorInfo);
    }

    @Override
    public void changeDefinitionClick() {
        qualityReporter.changeDefinitionClick();
        eventReporter.changeDefinitionClick();
    }

    @Override
    public void onDefinitionChanged() {
        eventReporter.onDefinitionChanged();
        errorReporter.onDefinitionChanged();
    }

    public void reportRequestSuccess(PlayerSourceInfo errorInfo) {
        // Reports a successful sniff directly, with an empty error code, isLast true and HTTP code
        // 200, then tells errorReporter that the request is done.
        qualityReporter.reportSniffResult("", true, 200, errorInfo);
        errorReporter.onRequestDone();
    }

    @Override
    public void onPlayUrlError(int errorcode) {
        // With no current URL, or one whose url is the empty string, the code goes to
        // errorReporter; otherwise it goes to eventReporter. A null url inside a non-null
        // currentUrl takes the eventReporter branch, because only "" is compared.
        if (currentUrl == null || "".equals(currentUrl.url)) {
            errorReporter.onPlayUrlError(errorcode);
        } else {
            eventReporter.onPlayUrlError(errorcode);
        }
    }

    @Override
    public void onUrlRequestFail(int urlCount, Throwable serverError, long sessionId, boolean noFallbackForError) {
        errorReporter.onUrlRequestFail(urlCount, serverError, sessionId, noFallbackForError);
        qualityReporter.onUrlRequestFail(urlCount, serverError, sessionId, noFallbackForError);
    }

    @Override
    public void onRequestState(int state, PlayerSourceInfo playerErrorInfo) {
        eventReporter.onRequestState(state, playerErrorInfo);
        qualityReporter.onRequestState(state, playerErrorInfo);
    }

    @Override
    public void onPlayerDetached() {
    }

    @Override
    public void onPlayerAttached(PlayerHost player) {
    }

    public void onAutoPlayNext() {
        // The flag is set and the event sent only while autoPlayCount is at most 2; from 3 on, the
        // call has no effect. This method never changes autoPlayCount.
        if (autoPlayCount <= 2) {
            autoPlayNext = true;
            eventReporter.onAutoPlayNext();
        }
    }

    @Override
    public void onRequestRetry(String type, String message, int errorCode, int tryIndex, PlayerSourceInfo playerErrInfo) {
        // Compares the inherited lastRetryIndex with errorCode. When it is lower, an ordinary
        // retry is reported; when they are equal, the event reporter logs a retry error and the
        // quality reporter a last retry; when it is higher, nothing is reported. Example:
        // lastRetryIndex 2 with errorCode 3 is ordinary, 2 with 2 is last, 3 with 2 is silent.
        if (lastRetryIndex < errorCode) {
            qualityReporter.reportRetry(type, message, tryIndex, playerErrInfo);
        } else if (lastRetryIndex == errorCode) {
            eventReporter.reportRetryError(type, message, errorCode, tryIndex, playerErrInfo);
            qualityReporter.reportRetryLast(type, message, tryIndex, playerErrInfo);
        }
    }

    @Override
    public void onPlayPause() {
        eventReporter.onPlayPause();
    }

    @Override
    public void onPlayResume() {
        eventReporter.onPlayResume();
    }

    @Override
    public void onPlayRestart() {
        eventReporter.onPlayRestart();
    }

    @Override
    public void onUrlSelected(int urlcount, String url, boolean noFallbackForError) {
        // The event reporter gets the URL count and the no-fallback flag, while the error reporter
        // gets the count and the URL itself.
        eventReporter.onUrlSelected(urlcount, noFallbackForError);
        errorReporter.onUrlSelected(urlcount, url);
    }

    @Override
    public void onPlayResult(String result) {
        errorReporter.onPlayResult(result);
    }

    @Override
    public void onPlayMessage(String s) {
        errorReporter.onPlayMessage(s);
    }

    public void clearPending() {

    }

    public void reportRecommendVideo(PlayerVideoEntity.VideoRecommendInfo videoRecommendInfo, PlayerVideoBean videoBean) {
        errorReporter.reportRecommendVideo(videoRecommendInfo, videoBean);
    }

    public void reportRecommendExposure(PlayerRecommendEntity playerRecommendEntity, CategoryBean categoryBean, PlayerInfoEntity.VideoInfo videoInfo) {
        errorReporter.reportRecommendExposure(playerRecommendEntity, categoryBean, videoInfo);
    }

    public void reportRecommendClick(PlayerRecommendEntity playerRecommendEntity, CategoryBean categoryBean, PlayerInfoEntity.VideoInfo videoInfo) {
        errorReporter.reportRecommendClick(playerRecommendEntity, categoryBean, videoInfo);
    }

    public void reportRecommendDurationStart(PlayerRecommendEntity playerRecommendEntity, CategoryBean categoryBean, int durationType) {
        errorReporter.reportRecommendDurationStart(playerRecommendEntity, categoryBean, durationType);
    }

    public void reportRecommendDurationEnd(PlayerRecommendEntity playerRecommendEntity, CategoryBean categoryBean, int durationType) {
        errorReporter.reportRecommendDurationEnd(playerRecommendEntity, categoryBean, durationType);
    }

    public void reportCollect(String ts, String collectjson, String lastPlId) {
        pvReporter.reportCollect(ts, collectjson, lastPlId);
    }

    public void reportDefinition(String catId, String videoId, int definition) {
        pvReporter.reportDefinition(catId, videoId, definition);
    }

    public void resumeReport() {
        pvReporter.resume();
    }

    public void pauseReport() {
        pvReporter.pause();
    }

    /** 0.5，1.25，1.5，2倍速 **/
    public void onSpeedChanged(float speed) {
        // The float is compared exactly with 0.5, 1.25, 1.5 and 2. All four are exactly
        // representable, so those inputs match. Any other speed, 1.0 included, sends no report.
        if (speed == 0.5) {
            pvReporter.reportSpeed05();
        } else if (speed == 1.25) {
            pvReporter.reportSpeed125();
        } else if (speed == 1.5) {
            pvReporter.reportSpeed15();
        } else if (speed == 2) {
            pvReporter.reportSpeed20();
        }
    }

    public void resetReportState() {
        pvReporter.resetState();
    }

    public void reportRouterError(String cat_id, PlayerSourceRouterEntity sourceToRequest, String errorcode, String errordes, int urlcount, boolean isLast, int battery, PlayerSourceInfo errorInfo) {
        // The retry error reaches eventReporter only on the last attempt, with urlcount and
        // battery in its count and index slots. qualityReporter gets every router error, with the
        // constant 4.
        if (isLast) {
            eventReporter.reportRetryError(errorcode, errordes, urlcount, battery, errorInfo);
        }
        qualityReporter.reportRouterError(cat_id, sourceToRequest, 4, errorcode, errordes, isLast, battery, errorInfo);
    }

    public void reportRouterSuccess(String cat_id, PlayerSourceRouterEntity playerSourceRouterEntity, int battery, PlayerSourceInfo errorInfo) {
        eventReporter.onRequestState(battery, errorInfo);
        // The quality reporter receives the same constant 4 as in reportRouterError.
        qualityReporter.reportRouterSuccess(cat_id, playerSourceRouterEntity, 4, errorInfo);
    }

    public void reportUrlResult(PlayerSourceRouterEntity sourceToRequest, PlayerUrlEntity urlCurrent, String networkType, int urlcount, int battery, String resultCode, boolean isLast) {
        // Only the last URL result goes to errorReporter.reportLastError, with urlcount, battery
        // and resultCode in its level, count and reason slots. qualityReporter receives every
        // result.
        if (isLast) {
            errorReporter.reportLastError(urlcount, battery, resultCode);
        }
        qualityReporter.reportUrlResult(sourceToRequest, urlCurrent, 4, networkType, urlcount, battery, isLast);
    }

    public void resetPVReportParams() {
        pvReporter.resetPVReportParams();
    }

    public void setGlobalSessionId(String sid) {
        // Writes the process-wide singleton, so every proxy's later reportPlayState calls use this
        // id as lastVplayId.
        GlobalConfig3.getInstance().globalSessionId = sid;
    }

    //当滑动结束回调
    public void onSeekReport() {
        eventReporter.onSeek();
    }

    //当倍速切换回调
    public void onSpeedReport() {
        eventReporter.onSpeedChange();
    }

    //当码率切换回调
    public void onQualityReport() {
        eventReporter.onQualityChange();
    }

    public void onSwitchDone() {
        pvReporter.onSwitchDone();
    }

    public void reportRetryLastOne(int what, String message, String detail) {
        if (errorReporter != null) {
            // Passes the fixed prefix "22." and the inherited currentSource with the caller's
            // code, message and detail; if errorReporter is null, nothing happens.
            errorReporter.onErrorRetryLastOneImpl("22.", what, message, currentSource, detail);
        }
    }

    public void refreshSessionId(){
        // Sets a fresh random UUID as playSessionId; the globalSessionId used by reportPlayState
        // is not changed.
        GlobalConfig3.getInstance().playSessionId = UUID.randomUUID().toString();
    }

    public void setFromCacheList(boolean fromCacheList) {
        this.fromCacheList = fromCacheList;
    }

    /**
     * These static parts stay null until the static initializer below has run; the wrapped methods
     * read them when they build their join points.
     */
    private static JoinPoint.StaticPart onResumePoint = null;
    private static JoinPoint.StaticPart onDestroyPoint = null;
    private static JoinPoint.StaticPart finishPoint = null;
    private static JoinPoint.StaticPart onPlayCompletionPoint = null;
    private static JoinPoint.StaticPart onPlayFinishPoint = null;
    private static JoinPoint.StaticPart onPlayErrorPoint = null;
    private static JoinPoint.StaticPart onPlayTickPoint = null;
    private static JoinPoint.StaticPart netSnifferPoint = null;

    static {
        // Runs when the class is initialised, so the static parts exist before any instance method
        // can build a join point from them.
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("VodReportProxy.java", VodReportProxy.class);
        // Each static part records the method's name, declaring type, parameter types and names,
        // and return type; the numbers are passed to Factory as given.
        onResumePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.rallerel.player.report.proxy.VodReportProxy", "", "", "", "void"), 83);
        onDestroyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.rallerel.player.report.proxy.VodReportProxy", "", "", "", "void"), 115);
        finishPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "com.rallerel.player.report.proxy.VodReportProxy", "", "", "", "void"), 128);
        onPlayCompletionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPlayCompletion", "com.rallerel.player.report.proxy.VodReportProxy", "", "", "", "void"), 135);
        onPlayFinishPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPlayFinish", "com.rallerel.player.report.proxy.VodReportProxy", "", "", "", "void"), 143);
        onPlayErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPlayError", "com.rallerel.player.report.proxy.VodReportProxy", "int:int:java.lang.String", "what:extra:playerType", "", "void"), 149);
        onPlayTickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPlayTick", "com.rallerel.player.report.proxy.VodReportProxy", "int:int", "position:tickcount", "", "void"), 221);
        netSnifferPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "netSniffer", "com.rallerel.player.report.proxy.VodReportProxy", "int:boolean:java.lang.Throwable:com.rallerel.player.bean.PlayerSourceInfo", "httpCode:isLast:throwable:requestInfo", "", "void"), 429);
    }

    static final void onResumeBody(VodReportProxy vodReportProxy, JoinPoint joinPoint) {
        // The quality reporter resumes first. If fromCacheList is set, a play-state report goes
        // out with "60", followed by a cv report tagged with reportTag; otherwise the play-state
        // report goes out with "40".
        vodReportProxy.qualityReporter.onResume();
        if (vodReportProxy.fromCacheList) {
            vodReportProxy.reportPlayState("60");
            ReportManager.getInstance().reportCv("c_huancunliebiao", vodReportProxy.reportTag, null);
        } else {
            vodReportProxy.reportPlayState("40");
        }
        // MpdtState.pendingResend is static, so the first proxy to resume consumes it: pvReporter
        // resends once and the flag is cleared, so no later resume resends again.
        if (MpdtState.pendingResend) {
            vodReportProxy.pvReporter.resend();
            MpdtState.pendingResend = false;
        }
    }

    static final void onDestroyBody(VodReportProxy vodReportProxy, JoinPoint joinPoint) {
        // On destroy the reporters are told in a fixed order: quality, then PV, then event.
        vodReportProxy.qualityReporter.onDestroy();
        vodReportProxy.pvReporter.onDestroy();
        vodReportProxy.eventReporter.onDestroy();
    }

    static final void finishBody(VodReportProxy vodReportProxy, JoinPoint joinPoint) {
        // finish reaches only the event and PV reporters; the quality reporter is not told.
        vodReportProxy.eventReporter.finish();
        vodReportProxy.pvReporter.finish();
    }

    static final void onPlayCompletionBody(VodReportProxy vodReportProxy, JoinPoint joinPoint) {
        vodReportProxy.qualityReporter.onPlayCompletion();
        vodReportProxy.pvReporter.onPlayCompletion();
        vodReportProxy.eventReporter.onPlayCompletion();
    }

    static final void onPlayFinishBody(VodReportProxy vodReportProxy, JoinPoint joinPoint) {
        // A finished play reaches only the quality reporter.
        vodReportProxy.qualityReporter.onPlayFinish();
    }

    static final void onPlayErrorBody(VodReportProxy vodReportProxy, int what, int extra, String playerType, JoinPoint joinPoint) {
        if (vodReportProxy.player != null) {
            // Decoder info, with the player version, the video id, the static H.264 decoder value
            // and the constant 2, is saved only when a player is attached.
            PlayerUtil.saveDecoderInfo(vodReportProxy.player.getPlayerVersion(), vodReportProxy.getVideoId(), ImgoPlayer.getH264Decoder(), 2);
        }
        // The error position is reset to 0 first, so with no player the previous error position is
        // not kept; with a player it becomes the current playback position.
        vodReportProxy.setErrorPosition(0);
        if (vodReportProxy.player != null) {
            vodReportProxy.setErrorPosition(vodReportProxy.player.getCurrentPosition());
        }
        vodReportProxy.eventReporter.onPlayError(what, extra, playerType);
        // eventReporter always gets the error, while errorReporter gets it only when the inherited
        // videoInfo is non-null.
        if (vodReportProxy.videoInfo != null) {
            vodReportProxy.errorReporter.onPlayError(what, extra, playerType);
        }
    }

    static final void onPlayTickBody(VodReportProxy vodReportProxy, int position, int tickcount, JoinPoint joinPoint) {
        vodReportProxy.eventReporter.onPlayTick(position, tickcount);
        // The check runs when tickcount is a multiple of 300, including 0, and fewer than 5 ticks
        // have been counted by this instance. It then reads a daily counter and its timestamp from
        // preferences; a missing timestamp reads as 0, which is the epoch.
        if (tickcount % 300 == 0 && vodReportProxy.tickReportCount < 5) {
            int reportCounter = PrefUtils.getInt("intradayReportCounter", 0);
            Date currentTime = new Date(System.currentTimeMillis());
            Date reportCurrentTime = new Date(PrefUtils.getLong("reporttime", 0l));
            // On the same day as the stored reporttime, as judged by DateUtil.isSameDay,
            // tickReportCount rises only while the stored counter is below 100.
            if (DateUtil.isSameDay(currentTime, reportCurrentTime)) {
                if (reportCounter < 100) {
                    vodReportProxy.tickReportCount++;
                }
            } else {
                // On a new day the stored counter is reset to 0, reporttime is set to now and
                // tickReportCount rises. Example: tickcount 600 with tickReportCount 4 makes it 5,
                // after which this block is skipped for this instance.
                PrefUtils.putInt("intradayReportCounter", 0);
                PrefUtils.putLong("reporttime", System.currentTimeMillis());
                vodReportProxy.tickReportCount++;
            }
        }
        // The PV reporter gets every tick, after the counting above.
        vodReportProxy.pvReporter.onPlayTick(position, tickcount);
    }

    static final void netSnifferBody(VodReportProxy vodReportProxy, int httpCode, boolean isLast, Throwable throwable, PlayerSourceInfo requestInfo, JoinPoint joinPoint) {
        // Queues a NetSnifferTask on ThreadManager instead of checking the network inline; the
        // task keeps this proxy and the sniff arguments until it runs.
        ThreadManager.execute(new NetSnifferTask(vodReportProxy, throwable, httpCode, isLast, requestInfo));
    }

    @WithTryCatchRuntime
    private void netSniffer(int httpCode, boolean isLast, Throwable throwable, PlayerSourceInfo requestInfo) {
        try {
            // Same wrapping as onResume: the closure carries the boxed HTTP code and last-attempt
            // flag together with the throwable and request info, and leads to netSnifferBody.
            JoinPoint joinPoint = Factory.makeJP(netSnifferPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, Conversions.intObject(httpCode), Conversions.booleanObject(isLast), throwable, requestInfo, joinPoint};
            aspect.excuteWithTryCatch(new NetSnifferClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds one sniff result in final fields set by the constructor. Its run method is wrapped in
     * the same way as the outer callbacks, and runBody does the work.
     */
    static class NetSnifferTask implements Runnable {
        private static JoinPoint.StaticPart runPoint = null;
        final VodReportProxy proxy;
        final Throwable throwable;
        final int httpCode;
        final boolean isLast;
        final PlayerSourceInfo requestInfo;

        static {
            initPointcuts();
        }

        private static void initPointcuts() {
            Factory factory = new Factory("VodReportProxy.java", NetSnifferTask.class);
            runPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "", "", "", "", "void"), 434);
        }

        NetSnifferTask(VodReportProxy proxy, Throwable throwable, int httpCode, boolean isLast, PlayerSourceInfo requestInfo) {
            this.proxy = proxy;
            this.throwable = throwable;
            this.httpCode = httpCode;
            this.isLast = isLast;
            this.requestInfo = requestInfo;
        }

        static final void runBody(NetSnifferTask task, JoinPoint joinPoint) {
            // Nothing is reported when NetworkChecker finds no network. Otherwise the code is
            // "101" followed by the HTTP code when there is no throwable, or for any throwable
            // other than the two named types. Example: httpCode 404 with no throwable gives
            // "101404".
            if (new NetworkChecker().isNetworkAvailable()) {
                // timeouts and format errors are reported with an empty code
                String errorCode = "";
                if (task.throwable == null) {
                    errorCode = "101" + task.httpCode;
                } else if (task.throwable instanceof SocketTimeoutException) {
                } else if (task.throwable instanceof HttpFormatException) {
                } else {
                    errorCode = "101" + task.httpCode;
                }
                // The sniff result goes to the quality reporter first; the event reporter is then
                // told that the sniff is done, whatever the code.
                task.proxy.qualityReporter.reportSniffResult(errorCode, task.isLast, task.httpCode, task.requestInfo);
                task.proxy.eventReporter.onSniffDone();
            }
        }

        @Override
        @WithTryCatchRuntime
        public void run() {
            try {
                // Same wrapping as the outer callbacks; NetSnifferRunClosure leads to runBody with
                // this task.
                JoinPoint joinPoint = Factory.makeJP(runPoint, this, this);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] os = {this, joinPoint};
                aspect.excuteWithTryCatch(new NetSnifferRunClosure(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
