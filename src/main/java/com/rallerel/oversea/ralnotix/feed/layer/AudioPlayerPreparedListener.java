/*
 * Reacts to the player's preparation stages for an AudioPlayerLayer. AV prepared logs and tries to
 * resume playback, while surface prepared and frame prepared only log. Each public callback builds
 * a JoinPoint from its StaticPart, packs itself, any boxed argument and the join point in
 * _aroundBody parameter order, and hands them to LibTryCatchRuntimeAspect. The descriptors are
 * created once in the static initializer.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player3.MgtvPlayer;

import org.aspectj.lang.JoinPoint;

/**
 * 播放视频的回调
 */
class AudioPlayerPreparedListener implements MgtvPlayer.PreparedStatusListener {
    /**
     * One descriptor per callback, set at class load before any instance exists.
     */
    public static JoinPoint.StaticPart onAVPreparedPoint;
    public static JoinPoint.StaticPart onSurfacePreparedPoint;
    public static JoinPoint.StaticPart onFramePreparedPoint;
    public final AudioPlayerLayer layer;

    static {
        initJoinPoints();
    }

    public AudioPlayerPreparedListener(AudioPlayerLayer layer) {
        this.layer = layer;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerPreparedListener.class);
        onAVPreparedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onAVPrepared", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerPreparedListener", "", "", "",
                        "void"), 373);
        onSurfacePreparedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onSurfacePrepared", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerPreparedListener", "", "",
                        "", "void"), 380);
        onFramePreparedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onFramePrepared", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerPreparedListener", "int",
                        "var1", "", "void"), 386);
    }

    /**
     * This starts playback for a view whose source was set but not yet prepared when the layer was
     * selected or attached. resumePlayer still requires the view to be bound, prepared, selected
     * and in front, so a prepared view at an unselected position stays silent.
     */
    public static final void onAVPrepared_aroundBody(AudioPlayerPreparedListener outer, JoinPoint joinPoint) throws Throwable {
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "onAVPrepared");
        AudioPlayerLayer.resumePlayerFor(outer.layer);
    }

    /**
     * The frame argument is not used; only a log line is written.
     */
    public static final void onFramePrepared_aroundBody(AudioPlayerPreparedListener outer, int frame, JoinPoint joinPoint) {
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "onFramePrepared");
    }

    public static final void onSurfacePrepared_aroundBody(AudioPlayerPreparedListener outer, JoinPoint joinPoint) {
        AudioPlayerLayer.logPositionOf(outer.layer, 3, "onSurfacePrepared");
    }

    @Override
    @WithTryCatchRuntime
    public void onAVPrepared() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onAVPreparedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerAVPreparedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFramePrepared(int i) {
        try {
            // The int is boxed with ArgConverter.intObject for both the join point and the closure
            // arguments.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(onFramePreparedPoint, this, this, ArgConverter.intObject(i));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(i), joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerFramePreparedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSurfacePrepared() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onSurfacePreparedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerSurfacePreparedClosure(args).linkJoinPoint(69648));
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
