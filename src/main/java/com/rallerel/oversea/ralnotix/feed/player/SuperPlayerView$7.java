/*
 * Handles pause events for its SuperPlayerView by pausing the network monitor and ticker, marking
 * the state helper as paused and relaying to an optional outer pause listener, with entry and exit
 * logs. onPause runs onPauseBody through a join point and the try-catch aspect, like the sibling
 * listeners.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log4.LogController;
import app.util7.StringUtils2;

class SuperPlayerView$7 implements IVideoView.OnPauseListener {
    public static org.aspectj.lang.JoinPoint.StaticPart onPauseJoinPoint;
    public final SuperPlayerView playerView;

    static {
        initJoinPoints();
    }

    public SuperPlayerView$7(SuperPlayerView superPlayerView) {
        this.playerView = superPlayerView;
    }

    private static void initJoinPoints() {
        aopreflect.JoinPointFactory factory = new aopreflect.JoinPointFactory("SuperPlayerView.java", SuperPlayerView$7.class);
        onPauseJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onPause", "com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView$7", "", "", "", "void"), 421);
    }

    public static final void onPauseBody(SuperPlayerView$7 listener, org.aspectj.lang.JoinPoint joinPoint) {
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onPause", "IN"));
        // The ticker is paused, not stopped, so the start listener later resumes it instead of
        // starting it again.
        SuperPlayerView.getNetMonitor(listener.playerView).pause();
        if (SuperPlayerView.getTicker(listener.playerView) != null) {
            SuperPlayerView.getTicker(listener.playerView).pause();
        }
        // Done before the outer listener runs, so that listener already sees the paused state in
        // the helper.
        SuperPlayerView.getPlayerStateHelper(listener.playerView).markPaused();
        if (SuperPlayerView.getOuterPauseListener(listener.playerView) != null) {
            SuperPlayerView.getOuterPauseListener(listener.playerView).onPause();
        }
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onPause", "OUT"));
    }

    @Override // com.rallerel.media.widget.IVideoView.OnPauseListener
    @WithTryCatchRuntime
    public void onPause() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = aopreflect.JoinPointFactory.makeJoinPoint(onPauseJoinPoint, this, this);
            // The invoker receives this and the join point in the order onPauseBody takes them.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuperPlayerViewPauseInvoker(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast is never checked, so the caught throwable leaves exactly as caught.
        throw (T) thrown;
    }
}
