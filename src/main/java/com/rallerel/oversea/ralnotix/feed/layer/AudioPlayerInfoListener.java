/*
 * Reacts to player info events by code. Codes 701 and 702 only log buffering start and end
 * together with the layer's current playing flag. Code 900 reports render start with (0, 0) when a
 * reporter exists, and every other code is ignored. onInfo routes through LibTryCatchRuntimeAspect
 * and unboxes the aspect's result with ArgConverter.booleanValue; the body returns false in every
 * case.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

/**
 * 播放过程中的 info 事件回调
 */
class AudioPlayerInfoListener implements MgtvPlayer.InfoListener {
    public static JoinPoint.StaticPart onInfoPoint;
    public final AudioPlayerLayer layer;

    static {
        initJoinPoints();
    }

    public AudioPlayerInfoListener(AudioPlayerLayer layer) {
        this.layer = layer;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerInfoListener.class);
        onInfoPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onInfo", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerInfoListener", "int:int",
                        "what:extra", "", "boolean"), 394);
    }

    public static final boolean onInfo_aroundBody(AudioPlayerInfoListener outer, int what, int extra, JoinPoint joinPoint) {
        // Nested tests pick the branch: what=701 takes the outer else, 702 the inner else, 900 the
        // innermost test, and any other value falls through with no effect; extra is never read.
        if (what != 701) {
            if (what != 702) {
                // A 900 event with no reporter available does nothing.
                if (what == 900 && AudioPlayerLayer.getReporter(outer.layer) != null) {
                    AudioPlayerLayer.getReporter(outer.layer).onPlayRenderStart(0, 0);
                }
            } else {
                AudioPlayerLayer.logPositionOf(outer.layer, 3, "onBufferingEnd ,isPlaying=" + AudioPlayerLayer.isPlayingOf(outer.layer));
            }
        } else {
            AudioPlayerLayer.logPositionOf(outer.layer, 3, "onBufferingStart ,isPlaying=" + AudioPlayerLayer.isPlayingOf(outer.layer));
        }
        // false is returned for every code, including the handled ones.
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onInfoPoint, this, this, ArgConverter.intObject(what), ArgConverter.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(what), ArgConverter.intObject(extra), joinPoint};
            // The result is boxed through the aspect and unboxed here.
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new AudioPlayerLayerInfoClosure(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
