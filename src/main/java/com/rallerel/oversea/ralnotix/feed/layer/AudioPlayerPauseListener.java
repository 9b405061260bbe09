/*
 * Handles the player's pause callback. It logs, sets the layer status to 3 and tells the reporter
 * onPlayPause. onPause builds a JoinPoint from the StaticPart prepared at class load and routes
 * through LibTryCatchRuntimeAspect; onPause_aroundBody holds the logic.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

/**
 * 播放器暂停的回调
 */
class AudioPlayerPauseListener implements MgtvPlayer.PauseListener {
    public static JoinPoint.StaticPart onPausePoint;
    public final AudioPlayerLayer layer;

    static {
        initJoinPoints();
    }

    public AudioPlayerPauseListener(AudioPlayerLayer layer) {
        this.layer = layer;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerPauseListener.class);
        onPausePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onPause", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerPauseListener", "", "", "", "void"),
                426);
    }

    /**
     * The status update comes first, so "video_status_event" and the selected-item play status are
     * published even when no reporter exists.
     */
    public static final void onPause_aroundBody(AudioPlayerPauseListener outer, JoinPoint joinPoint) {
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "OnPause");
        AudioPlayerLayer.updatePlayerStatusOf(outer.layer, 3);
        if (AudioPlayerLayer.getReporter(outer.layer) != null) {
            AudioPlayerLayer.getReporter(outer.layer).onPlayPause();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onPausePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The array {this, joinPoint} matches onPause_aroundBody's parameters.
            aspect.excuteWithTryCatch(new AudioPlayerLayerPlayerPauseClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast lets any Throwable leave unchanged without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
