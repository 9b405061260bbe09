/*
 * Handles the player's completion callback for an AudioPlayerLayer. It logs, sets the layer status
 * to 0 and reports completion. It then starts a fresh session id and pushes it into the view's
 * report params, the reporter and the feed item, so the next play counts as a new session.
 * Finally, while playback is active and the view is still bound to this layer, it turns off
 * auto-restart if RalnotixDataManager says auto-scroll applies to this position. onCompletion only
 * packs arguments and routes them through LibTryCatchRuntimeAspect; the work is in
 * onCompletion_aroundBody.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.UUID;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

/**
 * 播放Completion 回调
 */
class AudioPlayerCompletionListener implements MgtvPlayer.CompletionListener {
    public static JoinPoint.StaticPart onCompletionPoint;
    public final AudioPlayerLayer layer;

    static {
        initJoinPoints();
    }

    public AudioPlayerCompletionListener(AudioPlayerLayer layer) {
        this.layer = layer;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerCompletionListener.class);
        onCompletionPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCompletion", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerCompletionListener", "int:int",
                        "what:extra", "", "void"), 438);
    }

    public static final void onCompletion_aroundBody(AudioPlayerCompletionListener outer, int what, int extra, JoinPoint joinPoint) {
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "OnCompletion");
        AudioPlayerLayer.updatePlayerStatusOf(outer.layer, 0);
        if (AudioPlayerLayer.getReporter(outer.layer) != null) {
            AudioPlayerLayer.getReporter(outer.layer).onPlayCompletion();
            // The new random UUID is written to three places in turn; the report-params copy is
            // skipped when the view or its params are null, and the feed-item copy is skipped when
            // no feed item is bound.
            outer.layer.videoSession = UUID.randomUUID().toString();
            if (AudioPlayerLayer.getPlayerView(outer.layer) != null && AudioPlayerLayer.getPlayerView(outer.layer).getReportParams() != null) {
                AudioPlayerLayer.getPlayerView(outer.layer).getReportParams().setVideoSession(outer.layer.videoSession);
            }
            AudioPlayerLayer.getReporter(outer.layer).setSessionId(outer.layer.videoSession);
            if (AudioPlayerLayer.getFeedItem(outer.layer) != null) {
                AudioPlayerLayer.getFeedItem(outer.layer).splayId = outer.layer.videoSession;
            }
        }
        // 播放结束后，只有播放器绑定是自己，才允许按自动滚动的设置关闭自动重播
        if (outer.layer.feedFragment.isPlaybackActive()) {
            // The layer's feedFragment is dereferenced without a null check just above, so it must
            // be set when completion arrives.
            AudioPlayerLayer layer = outer.layer;
            if (AudioPlayerLayer.isBoundTo(layer, AudioPlayerLayer.getPlayerView(layer))
                    && RalnotixDataManager.getInstance().conformAutoScroll(AudioPlayerLayer.getPosition(outer.layer))) {
                AudioPlayerLayer.getPlayerView(outer.layer).setAutoRestart(false);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onCompletionPoint, this, this, ArgConverter.intObject(what), ArgConverter.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Array order {this, what, extra, joinPoint} mirrors onCompletion_aroundBody's
            // parameters.
            Object[] args = {this, ArgConverter.intObject(what), ArgConverter.intObject(extra), joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerCompletionClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
