/*
 * Handles the video view's completion callback for its SuperPlayerView, splitting normal endings
 * from failures by the what code. A what of 0 is passed to onInnerCompletionOf; any other value is
 * logged as a playback failure, stops the ticker, sets the view's error state and stops the
 * network monitor. onCompletion boxes both codes and runs onCompletionBody through the join-point
 * and try-catch aspect path.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log4.LogController;
import app.util7.StringUtils2;

class SuperPlayerView$8 implements IVideoView.OnCompletionListener {
    public static org.aspectj.lang.JoinPoint.StaticPart onCompletionJoinPoint;
    public final SuperPlayerView playerView;

    static {
        initJoinPoints();
    }

    public SuperPlayerView$8(SuperPlayerView superPlayerView) {
        this.playerView = superPlayerView;
    }

    private static void initJoinPoints() {
        aopreflect.JoinPointFactory factory = new aopreflect.JoinPointFactory("SuperPlayerView.java", SuperPlayerView$8.class);
        onCompletionJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onCompletion", "com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView$8", "int:int", "what:extra", "", "void"), 441);
    }

    public static final void onCompletionBody(SuperPlayerView$8 listener, int what, int extra, org.aspectj.lang.JoinPoint joinPoint) {
        // Returns right away, so a normal ending skips the failure logging, ticker stop and
        // monitor stop below.
        if (what == 0) {
            SuperPlayerView.onInnerCompletionOf(listener.playerView, what, extra);
            return;
        }
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("[播放失败]PlayerCallBack", "onCompletionError", "IN.what:" + what, ",extra:" + extra));
        if (SuperPlayerView.getTicker(listener.playerView) != null) {
            // Stopped rather than paused, so a later start event starts the ticker afresh instead
            // of resuming it.
            SuperPlayerView.getTicker(listener.playerView).stop();
        }
        listener.playerView.setErrorState(what, extra);
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onCompletionError", "OUT, saveBreakPoint"));
        // The monitor stop takes the view's context, unlike the no-argument pause and start calls
        // in the sibling listeners.
        SuperPlayerView.getNetMonitor(listener.playerView).stop(SuperPlayerView.getContextOf(listener.playerView));
    }

    @Override // com.rallerel.media.widget.IVideoView.OnCompletionListener
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = aopreflect.JoinPointFactory.makeJoinPointWithArgs(onCompletionJoinPoint, this, this, aopruntime.ArgConverter.intObject(what), aopruntime.ArgConverter.intObject(extra));
            // The index order this, what, extra, join point mirrors onCompletionBody's parameters.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuperPlayerViewCompletionInvoker(new Object[]{this, aopruntime.ArgConverter.intObject(what), aopruntime.ArgConverter.intObject(extra), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
