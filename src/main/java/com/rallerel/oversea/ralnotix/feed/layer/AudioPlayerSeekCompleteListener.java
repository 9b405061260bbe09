/*
 * After the player finishes a seek, it logs and asks the owning AudioPlayerLayer to resume
 * playback. onSeekComplete builds a JoinPoint from the StaticPart prepared at class load and
 * routes through LibTryCatchRuntimeAspect to onSeekComplete_aroundBody0.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

class AudioPlayerSeekCompleteListener implements MgtvPlayer.SeekCompleteListener {
    public static JoinPoint.StaticPart onSeekCompletePoint;
    public final AudioPlayerLayer layer;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerSeekCompleteListener.class);
        onSeekCompletePoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("1", "onSeekComplete", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerSeekCompleteListener",
                        "", "", "", "void"),
                476
        );
    }
    public AudioPlayerSeekCompleteListener(AudioPlayerLayer layer) { this.layer = layer; }
    @WithTryCatchRuntime
    @Override
    public void onSeekComplete() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onSeekCompletePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The array {this, joinPoint} matches onSeekComplete_aroundBody0's parameters.
            aspect.excuteWithTryCatch(new AudioPlayerLayerSeekCompleteClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    public static final void onSeekComplete_aroundBody0(
            AudioPlayerSeekCompleteListener outer,
            JoinPoint joinPoint
    ) throws Throwable {
        // resumePlayer calls play whenever the view is bound, prepared, selected and in front, and
        // shouldPausePlay is false. Seeking a paused, selected item therefore starts it playing
        // again.
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "OnSeekComplete");
        AudioPlayerLayer.resumePlayerFor(outer.layer);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
