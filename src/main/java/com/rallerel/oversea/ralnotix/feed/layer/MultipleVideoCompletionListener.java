/*
 * Runs when the player finishes a video and handles it for the enclosing MultipleVideoLayer.
 * onCompletion builds a join point and passes its arguments through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, while onCompletionAdvice holds the completion
 * steps. Those steps log, set the layer's status to 0 and clear the last error extra. With a
 * reporter present, they close the report and give the player view's report params, the reporter
 * and the feed item one new session id. Auto-restart is switched off only when playback is active,
 * the layer is bound to the current view and auto-scroll applies to its position.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aspectinternal.ArgConverter;

import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.UUID;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 播放完成，自动循环处理
 */
class MultipleVideoCompletionListener implements MgtvPlayer.CompletionListener {
    /**
     * Built once by the static initializer when the class loads, so it exists before any instance
     * can receive a callback, and is shared by every call.
     */
    public static JoinPoint.StaticPart completionJoinPoint;
    public final MultipleVideoLayer outer;

    private static void initJoinPoint() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("MultipleVideoLayer.java", MultipleVideoCompletionListener.class);
        completionJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onCompletion", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoCompletionListener", "int:int", "what:extra", "", "void"), 715);
    }

    @WithTryCatchRuntime
    @Override
    public void onCompletion(int what, int extra) {
        try {
            // The ints are boxed so the join point and the argument array can carry them as
            // objects; the array order (this, what, extra, joinPoint) matches the parameters of
            // onCompletionAdvice.
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithTwoArgs(completionJoinPoint, this, this, ArgConverter.boxInt(what), ArgConverter.boxInt(extra));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(what), ArgConverter.boxInt(extra), joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleVideoLayer6WithTwoValues(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable leave this method, which declares none, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public MultipleVideoCompletionListener(MultipleVideoLayer outer) {
        this.outer = outer;
    }

    static {
        initJoinPoint();
    }

    public static final void onCompletionAdvice(MultipleVideoCompletionListener self, int what, int extra, JoinPoint joinPoint) {
        MultipleVideoLayer.logPositionAt(self.outer, 3, "OnCompletion");
        MultipleVideoLayer.updatePlayerStatusOf(self.outer, 0);
        if (!(MultipleVideoLayer.getPlayerView(self.outer) == null || MultipleVideoLayer.getPlayerView(self.outer).getReportParams() == null)) {
            // Resets the extra to 0, replacing any value stored by the error listener, but only
            // when both the view and its report params exist.
            MultipleVideoLayer.getPlayerView(self.outer).getReportParams().setLastErrorCodeExtra(0);
        }
        if (MultipleVideoLayer.getPlayReporterOf(self.outer) != null) {
            MultipleVideoLayer.getPlayReporterOf(self.outer).onPlayCompletion();
            MultipleVideoLayer multipleVideoLayer = self.outer;
            // The new session id is generated only when a reporter exists; without one, the layer,
            // view and feed item keep the previous session.
            multipleVideoLayer.videoSession = UUID.randomUUID().toString();
            if (!(MultipleVideoLayer.getPlayerView(self.outer) == null || MultipleVideoLayer.getPlayerView(self.outer).getReportParams() == null)) {
                MultipleVideoLayer.getPlayerView(self.outer).getReportParams().setVideoSession(self.outer.videoSession);
            }
            MultipleVideoLayer.getPlayReporterOf(self.outer).setSpType(self.outer.videoSession);
            if (MultipleVideoLayer.getFeedItem(self.outer) != null) {
                MultipleVideoLayer.getFeedItem(self.outer).splayId = self.outer.videoSession;
            }
        }
        if (self.outer.feedFragment.isPlaybackActive()) {
            MultipleVideoLayer layer = self.outer;
            // Auto-restart is cleared only if all three conditions hold; otherwise the view's
            // existing setting is left as it was.
            if (MultipleVideoLayer.isBindCurrentOf(layer, MultipleVideoLayer.getPlayerView(layer)) && RalnotixDataManager.getInstance().conformAutoScroll(MultipleVideoLayer.getItemPosition(self.outer))) {
                MultipleVideoLayer.getPlayerView(self.outer).setAutoRestart(false);
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is rethrown unchanged; callers
     * write "throw sneakyThrow(...)" because the compiler does not know the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
