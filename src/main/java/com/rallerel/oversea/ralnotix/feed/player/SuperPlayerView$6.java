/*
 * Handles playback-start events for its SuperPlayerView: it checks preview time, starts the
 * network monitor, restarts or resumes the ticker, marks the state helper as playing and relays to
 * an optional outer start listener. onStart runs onStartBody through the join-point and try-catch
 * aspect path used by the sibling listeners.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log4.LogController;
import app.util7.StringUtils2;

class SuperPlayerView$6 implements IVideoView.OnStartListener {
    public static org.aspectj.lang.JoinPoint.StaticPart onStartJoinPoint;
    public final SuperPlayerView playerView;

    static {
        initJoinPoints();
    }

    public SuperPlayerView$6(SuperPlayerView superPlayerView) {
        this.playerView = superPlayerView;
    }

    private static void initJoinPoints() {
        aopreflect.JoinPointFactory factory = new aopreflect.JoinPointFactory("SuperPlayerView.java", SuperPlayerView$6.class);
        onStartJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onStart", "com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView$6", "", "", "", "void"), 394);
    }

    public static final void onStartBody(SuperPlayerView$6 listener, org.aspectj.lang.JoinPoint joinPoint) {
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onStart", "IN"));
        SuperPlayerView.checkPreviewTimeOf(listener.playerView);
        SuperPlayerView.getNetMonitor(listener.playerView).start();
        // While a stall opened by a 701 info event is still open the ticker is left paused, so the
        // 702 branch of the info listener decides when it resumes. A ticker stopped by an error or
        // completion is started afresh; one merely paused is resumed.
        if (!SuperPlayerView.isSmoothSwitchOn(listener.playerView) && SuperPlayerView.getTicker(listener.playerView) != null) {
            if (SuperPlayerView.getTicker(listener.playerView).isStopped()) {
                SuperPlayerView.getTicker(listener.playerView).start();
            } else {
                SuperPlayerView.getTicker(listener.playerView).resume();
            }
        }
        SuperPlayerView.getPlayerStateHelper(listener.playerView).markPlaying();
        if (SuperPlayerView.getOuterStartListener(listener.playerView) != null) {
            SuperPlayerView.getOuterStartListener(listener.playerView).onStart();
        }
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onStart", "OUT"));
    }

    @Override // com.rallerel.media.widget.IVideoView.OnStartListener
    @WithTryCatchRuntime
    public void onStart() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = aopreflect.JoinPointFactory.makeJoinPoint(onStartJoinPoint, this, this);
            // Any throwable from the aspect call is rethrown unchanged through rethrow.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuperPlayerViewStartInvoker(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the erased type lets a checked throwable leave without a throws
        // clause.
        throw (T) thrown;
    }
}
