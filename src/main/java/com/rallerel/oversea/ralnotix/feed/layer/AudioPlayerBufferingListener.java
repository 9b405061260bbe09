/*
 * Forwards the player's buffering callbacks to the owning AudioPlayerLayer. Buffer start and end
 * go to the layer's play reporter, and buffer updates carrying a net-speed string go to the bound
 * player view's onSourceChanged. Each public callback builds a JoinPoint from a StaticPart
 * prepared once at class load. It packs itself, its argument and that join point into an array in
 * the parameter order of the matching static _aroundBody method, then hands the array to
 * LibTryCatchRuntimeAspect through a closure. The _aroundBody methods hold the actual logic and
 * reach the layer only through AudioPlayerLayer's static accessors.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

/**
 * 播放器过程中 发生缓冲状态变化的回调
 */
class AudioPlayerBufferingListener implements MgtvPlayer.BufferingListener {
    /**
     * Join-point descriptors filled by initJoinPoints from the static initializer, so they are set
     * before any instance can receive a callback; each public callback reads exactly one of them.
     */
    public static JoinPoint.StaticPart onStartBufferPoint;
    public static JoinPoint.StaticPart onEndBufferPoint;
    public static JoinPoint.StaticPart onBufferUpdatePoint;
    /**
     * Owning layer, fixed in the constructor and read by every _aroundBody method.
     */
    public final AudioPlayerLayer layer;

    static {
        initJoinPoints();
    }

    public AudioPlayerBufferingListener(AudioPlayerLayer layer) {
        this.layer = layer;
    }

    private static void initJoinPoints() {
        // Each descriptor records a method-execution with its name, declaring class, parameter
        // types and names, and return type; the trailing integer is passed through as given.
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerBufferingListener.class);
        onStartBufferPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onStartBuffer", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerBufferingListener", "int",
                        "type", "", "void"), 515);
        onEndBufferPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onEndBuffer", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerBufferingListener", "int", "type",
                        "", "void"), 523);
        onBufferUpdatePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBufferUpdate", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerBufferingListener",
                        "java.lang.String", "netSpeed", "", "void"), 531);
    }

    /**
     * The update is forwarded only when isBoundTo confirms the view is non-null, sits at this
     * layer's position and holds this layer's music item, so a view reused for another feed item
     * is left alone.
     */
    public static final void onBufferUpdate_aroundBody(AudioPlayerBufferingListener outer, String netSpeed, JoinPoint joinPoint) {
        AudioPlayerLayer layer = outer.layer;
        if (AudioPlayerLayer.isBoundTo(layer, AudioPlayerLayer.getPlayerView(layer))) {
            AudioPlayerLayer.getPlayerView(outer.layer).onSourceChanged(netSpeed);
        }
    }

    /**
     * getReporter may build the reporter lazily, and it returns null until a music item with an
     * audio task and a player view exist; the null check covers that early window, and type is
     * passed through unchanged.
     */
    public static final void onEndBuffer_aroundBody(AudioPlayerBufferingListener outer, int type, JoinPoint joinPoint) {
        if (AudioPlayerLayer.getReporter(outer.layer) != null) {
            AudioPlayerLayer.getReporter(outer.layer).onPlayEndBuffer(type);
        }
    }

    public static final void onStartBuffer_aroundBody(AudioPlayerBufferingListener outer, int type, JoinPoint joinPoint) {
        if (AudioPlayerLayer.getReporter(outer.layer) != null) {
            AudioPlayerLayer.getReporter(outer.layer).onPlayStartBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBufferUpdate(String netSpeed) {
        try {
            // The args order {this, netSpeed, joinPoint} must match onBufferUpdate_aroundBody's
            // parameters; changing either side without the other breaks the call.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(onBufferUpdatePoint, this, this, netSpeed);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, netSpeed, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerBufferUpdateClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        try {
            // type is boxed with ArgConverter.intObject once for the join point and again for the
            // closure arguments.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(onEndBufferPoint, this, this, ArgConverter.intObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerEndBufferClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(onStartBufferPoint, this, this, ArgConverter.intObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerStartBufferClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the Throwable leaves unchanged without this method
     * declaring it; the RuntimeException return type only lets callers write throw rethrow(...) so
     * the catch block visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
