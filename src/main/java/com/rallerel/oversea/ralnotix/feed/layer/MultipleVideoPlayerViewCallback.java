/*
 * Receives SuperPlayerView's view callbacks for the enclosing MultipleVideoLayer, and only three
 * of them do anything. A restart request resumes the view, first tagging the playlist data with
 * PLAY_APTYPE "2" when the fragment's playback is active. The end of completion asks the layer to
 * play the next video, and a prepare request reports the feed item and view through AFReporter.
 * Restart and completion act only when the layer is bound to the current player view.
 * onNotifyAiAdContainer goes through LibTryCatchRuntimeAspect like the other listeners, while its
 * advice method and the remaining callbacks have empty bodies.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.report.AFReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class MultipleVideoPlayerViewCallback implements SuperPlayerView.PlayerViewCallback {
    /**
     * Static part for onNotifyAiAdContainer, created by the static initializer before any
     * callback.
     */
    public static JoinPoint.StaticPart aiAdContainerJoinPoint;
    public final MultipleVideoLayer outer;

    static {
        initJoinPoint();
    }

    /**
     * Fills aiAdContainerJoinPoint; the signature records a single Object[] parameter named
     * container.
     */
    public static void initJoinPoint() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("MultipleVideoLayer.java", MultipleVideoPlayerViewCallback.class);
        aiAdContainerJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onNotifyAiAdContainer", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoPlayerViewCallback", "[Ljava.lang.Object;", "container", "", "void"), 836);
    }

    /**
     * Has the same parameters as the packed argument array in onNotifyAiAdContainer (self,
     * container, joinPoint), and its body does nothing.
     */
    public static final void onNotifyAiAdContainerAdvice(MultipleVideoPlayerViewCallback self, Object[] container, JoinPoint joinPoint) {
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onReset() {
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onRestartRequested() {
        // A callback from a view that is no longer bound to this layer is ignored, so a stale view
        // cannot resume playback.
        if (MultipleVideoLayer.isBindCurrentOf(outer, MultipleVideoLayer.getPlayerView(outer))) {
            if (outer.feedFragment.isPlaybackActive()) {
                // The tag is written only while fragment playback is active; the resume below
                // happens whether or not it was written.
                outer.feedFragment.getPlaylistData().put("PLAY_APTYPE", "2");
            }
            MultipleVideoLayer.getPlayerView(outer).autoResume();
        }
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onPrepareRequested() {
        AFReporter.report(MultipleVideoLayer.getFeedItem(outer), MultipleVideoLayer.getPlayerView(outer));
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onPlayRequested() {
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onCompletionEnded() {
        // Advances to the next video only for the view that is still bound, just as the restart
        // check does.
        if (MultipleVideoLayer.isBindCurrentOf(outer, MultipleVideoLayer.getPlayerView(outer))) {
            MultipleVideoLayer.playNextVideoAction(outer);
        }
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onCleanUp() {
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onShowController() {
    }

    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onHideController() {
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView.PlayerViewCallback
    public void onNotifyAiAdContainer(Object[] container) {
        try {
            // The whole container array is passed to the join point as one argument, not spread
            // into separate arguments.
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArg(aiAdContainerJoinPoint, this, this, container);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, container, joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleVideoLayer10BInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escapes the aspect call without wrapping it, through the unchecked
            // cast in sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public MultipleVideoPlayerViewCallback(MultipleVideoLayer outer) {
        this.outer = outer;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
