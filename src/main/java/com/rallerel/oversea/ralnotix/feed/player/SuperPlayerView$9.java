/*
 * Handles video-view errors for its SuperPlayerView: it appends the failing URL to the view's
 * error text, logs the codes with that text, stops the ticker, sets the error state and stops the
 * network monitor. onError runs onErrorBody through the join-point and try-catch aspect path and
 * converts the aspect's Object result back to boolean.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log4.LogController;
import app.util7.StringUtils2;

class SuperPlayerView$9 implements IVideoView.OnErrorListener {
    public static org.aspectj.lang.JoinPoint.StaticPart onErrorJoinPoint;
    public final SuperPlayerView playerView;

    static {
        initJoinPoints();
    }

    public SuperPlayerView$9(SuperPlayerView superPlayerView) {
        this.playerView = superPlayerView;
    }

    public static void initJoinPoints() {
        aopreflect.JoinPointFactory factory = new aopreflect.JoinPointFactory("SuperPlayerView.java", SuperPlayerView$9.class);
        onErrorJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onError", "com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView$9", "int:int", "what:extra", "", "boolean"), 464);
    }

    public static final boolean onErrorBody(SuperPlayerView$9 listener, int what, int extra, org.aspectj.lang.JoinPoint joinPoint) {
        // The URL is added only when a video view exists; otherwise the logged error text lacks
        // it.
        if (listener.playerView.videoView != null) {
            // Appended before the log line below, so the logged errorMsg already contains this
            // URL.
            SuperPlayerView.appendErrorMsg(listener.playerView, "_ErrorUrl_" + listener.playerView.videoView.getErrorUrl() + "/n");
        }
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("[播放失败]PlayerCallBack", "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:mgtv", ",errorMsg:" + SuperPlayerView.getErrorMsgText(listener.playerView)));
        if (SuperPlayerView.getTicker(listener.playerView) != null) {
            // Stopped rather than paused, so a later start event starts the ticker from scratch.
            SuperPlayerView.getTicker(listener.playerView).stop();
        }
        listener.playerView.setErrorState(what, extra);
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onError", "OUT, saveBreakPoint"));
        SuperPlayerView.getNetMonitor(listener.playerView).stop(SuperPlayerView.getContextOf(listener.playerView));
        // The body returns true on every path.
        return true;
    }

    @Override // com.rallerel.media.widget.IVideoView.OnErrorListener
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = aopreflect.JoinPointFactory.makeJoinPointWithArgs(onErrorJoinPoint, this, this, aopruntime.ArgConverter.intObject(what), aopruntime.ArgConverter.intObject(extra));
            return aopruntime.ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuperPlayerViewErrorInvoker(new Object[]{this, aopruntime.ArgConverter.intObject(what), aopruntime.ArgConverter.intObject(extra), joinPoint}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the erased type rethrows the original throwable, checked or not,
        // unchanged.
        throw (T) thrown;
    }
}
