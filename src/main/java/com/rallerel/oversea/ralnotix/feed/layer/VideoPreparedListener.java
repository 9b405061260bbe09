/*
 * The player's three prepare callbacks for a VideoPlayerLayer are handled here. Each callback
 * builds a JoinPoint from a static part prepared in the static initializer. It then hands
 * LibTryCatchRuntimeAspect a closure of this, any argument and the JoinPoint. The body methods log
 * the stage name through callLogPosition. onAVPrepared then attaches the render view,
 * onSurfacePrepared resumes the player, and onFramePrepared only logs.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 视频准备事件监听器
 */
class VideoPreparedListener implements MgtvPlayer.PreparedStatusListener {
    public static JoinPoint.StaticPart avPreparedStaticPart;
    public static JoinPoint.StaticPart surfacePreparedStaticPart;
    public static JoinPoint.StaticPart framePreparedStaticPart;
    /**
     * All three bodies act on this owning layer.
     */
    public final VideoPlayerLayer this$0;

    static {
        // Every static part is set before any callback can build its JoinPoint.
        initStaticParts();
    }

    public VideoPreparedListener(VideoPlayerLayer layer) {
        this$0 = layer;
    }

    // 织入切面所需的连接点静态信息
    private static void initStaticParts() {
        // One factory yields the three static parts; the two callbacks with no parameter pass
        // empty type and name strings.
        reflect.JoinPointFactory factory = new reflect.JoinPointFactory("VideoPlayerLayer.java", VideoPreparedListener.class);
        avPreparedStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onAVPrepared", "com.rallerel.oversea.ralnotix.feed.layer.VideoPreparedListener", "", "", "",
                "void"), 869);
        surfacePreparedStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onSurfacePrepared", "com.rallerel.oversea.ralnotix.feed.layer.VideoPreparedListener", "", "",
                "", "void"), 876);
        // The recorded parameter name is "var1", while the Java parameter is named frameType.
        framePreparedStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onFramePrepared", "com.rallerel.oversea.ralnotix.feed.layer.VideoPreparedListener", "int",
                "var1", "", "void"), 883);
    }

    public static final void avPreparedBody(VideoPreparedListener listener, JoinPoint joinPoint) {
        VideoPlayerLayer.callLogPosition(listener.this$0, 3, "onAVPrepared");
        // This is the only body that attaches the render view; the surface and frame callbacks
        // never do.
        VideoPlayerLayer.callAttachRenderView(listener.this$0);
    }

    public static final void framePreparedBody(VideoPreparedListener listener, int frameType, JoinPoint joinPoint) {
        // Frame readiness only logs and changes no player state.
        VideoPlayerLayer.callLogPosition(listener.this$0, 3, "onFramePrepared");
    }

    /**
     * The method declares Throwable, so anything thrown while logging or resuming propagates to
     * its caller.
     */
    public static final void surfacePreparedBody(VideoPreparedListener listener, JoinPoint joinPoint) throws Throwable {
        VideoPlayerLayer.callLogPosition(listener.this$0, 3, "onSurfacePrepared");
        // The player resumes only after the stage has been logged.
        VideoPlayerLayer.callResumePlayer(listener.this$0);
    }

    @WithTryCatchRuntime
    @Override
    public void onAVPrepared() {
        try {
            // makeJoinPoint takes no argument here because onAVPrepared has none, unlike
            // onFramePrepared.
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPoint(avPreparedStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new VideoPlayerLayer9AvPreparedCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onFramePrepared(int frameType) {
        try {
            // frameType is boxed through ArgConverter for both the JoinPoint argument and the
            // closure array.
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(framePreparedStaticPart, this, this, runtime.ArgConverter.intObject(frameType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, runtime.ArgConverter.intObject(frameType), joinPoint};
            // The array order matches framePreparedBody's parameters: listener, frameType, then
            // the JoinPoint.
            aspect.excuteWithTryCatch(new VideoPlayerLayer9FramePreparedCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onSurfacePrepared() {
        try {
            // Like onAVPrepared, this builds its JoinPoint without an argument, here from
            // surfacePreparedStaticPart.
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPoint(surfacePreparedStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new VideoPlayerLayer9SurfacePreparedCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The RuntimeException return type only lets callers write throw rethrow(...) while the
     * Throwable itself escapes unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
