/*
 * Turns a player error into layer state. It logs what and extra, sets the layer status to 4 and
 * reports the error to the play reporter with the source label "vod". onError builds a JoinPoint
 * from the StaticPart prepared at class load and routes the arguments through
 * LibTryCatchRuntimeAspect. It then converts the aspect's Object result back to boolean with
 * ArgConverter.booleanValue, so the value from onError_aroundBody0 reaches the player through the
 * aspect.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

class AudioPlayerErrorListener implements MgtvPlayer.ErrorListener {
    public static JoinPoint.StaticPart onErrorPoint;
    public final AudioPlayerLayer layer;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerErrorListener.class);
        onErrorPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("1", "onError", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerErrorListener",
                        "int:int",
                        "what:extra",
                        "",
                        "boolean"
                ),
                463
        );
    }
    public AudioPlayerErrorListener(AudioPlayerLayer layer) { this.layer = layer; }
    @WithTryCatchRuntime
    @Override
    public boolean onError(int what, int extra) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(
                    onErrorPoint,
                    this,
                    this,
                    ArgConverter.intObject(what),
                    ArgConverter.intObject(extra)
            );
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(what), ArgConverter.intObject(extra), joinPoint};
            // The boolean travels boxed through the aspect and is unboxed here; the player sees
            // whatever the aspect returns.
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new AudioPlayerLayerErrorClosure(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    public static final boolean onError_aroundBody0(
            AudioPlayerErrorListener outer,
            int what,
            int extra,
            JoinPoint joinPoint
    ) {
        // Example log text for what=-38 and extra=0: "onError,what=-38,extra=0", followed by the
        // position details added by logPosition.
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "onError,what=" + what + ",extra=" + extra);
        // The status update runs before reporting, so listeners of "video_status_event" see the
        // error even when no reporter can be built yet.
        AudioPlayerLayer.updatePlayerStatusOf(outer.layer, 4);
        if (null != AudioPlayerLayer.getReporter(outer.layer)) {
            AudioPlayerLayer.getReporter(outer.layer).onPlayError(what, extra, "vod");
        }
        // Returns true for every combination of what and extra.
        return true;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
