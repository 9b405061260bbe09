/*
 * Forwards seek-complete events from the video view to an optional outer listener held by the
 * owning SuperPlayerView, logging the playback position on entry and a marker on exit. The public
 * onSeekComplete builds an AspectJ join point and hands a SuperPlayerViewSeekCompleteInvoker to
 * LibTryCatchRuntimeAspect, which runs onSeekCompleteBody. The join-point static part is created
 * once, when the class loads.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log4.LogController;
import app.util7.StringUtils2;

class SuperPlayerView$1 implements IVideoView.OnSeekCompleteListener {
    public static org.aspectj.lang.JoinPoint.StaticPart onSeekCompleteJoinPoint;
    public final SuperPlayerView playerView;

    static {
        initJoinPoints();
    }

    public SuperPlayerView$1(SuperPlayerView superPlayerView) {
        this.playerView = superPlayerView;
    }

    private static void initJoinPoints() {
        aopreflect.JoinPointFactory factory = new aopreflect.JoinPointFactory("SuperPlayerView.java", SuperPlayerView$1.class);
        onSeekCompleteJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onSeekComplete", "com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView$1", "", "", "", "void"), 215);
    }

    /**
     * The outer listener is optional; when none is set the method only logs.
     */
    public static final void onSeekCompleteBody(SuperPlayerView$1 listener, org.aspectj.lang.JoinPoint joinPoint) {
        String[] strArr = new String[3];
        strArr[0] = "PlayerCallBack";
        strArr[1] = "onSeekComplete";
        long currentPosition = listener.playerView.getCurrentPosition();
        String logTagOf = SuperPlayerView.getLogTagOf(listener.playerView);
        strArr[2] = "IN.Position:" + currentPosition;
        LogController.logDebug("10", logTagOf, StringUtils2.joinWithArrow(strArr));
        if (SuperPlayerView.getOuterSeekCompleteListener(listener.playerView) != null) {
            SuperPlayerView.getOuterSeekCompleteListener(listener.playerView).onSeekComplete();
        }
        LogController.logDebug("10", SuperPlayerView.getLogTagOf(listener.playerView), StringUtils2.joinWithArrow("PlayerCallBack", "onSeekComplete", "OUT"));
    }

    @Override // com.rallerel.media.widget.IVideoView.OnSeekCompleteListener
    @WithTryCatchRuntime
    public void onSeekComplete() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = aopreflect.JoinPointFactory.makeJoinPoint(onSeekCompleteJoinPoint, this, this);
            // The body runs through the aspect's try-catch wrapper rather than being called
            // directly; the invoker gets this and the join point in the order onSeekCompleteBody
            // expects.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuperPlayerViewSeekCompleteInvoker(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the original throwable is thrown
        // as-is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
