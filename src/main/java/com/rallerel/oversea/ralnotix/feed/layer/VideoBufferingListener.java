/*
 * The player's buffering callbacks for a VideoPlayerLayer are handled here, each run through
 * LibTryCatchRuntimeAspect. Every callback builds a JoinPoint from a static part prepared once in
 * the static initializer. It then packs this, its argument and the JoinPoint into an array and
 * hands the aspect a closure built from that array. The static Body methods hold the callback
 * logic. Start and end of buffering go to the layer's reporter when one exists. Buffer updates
 * reach the player view only when callIsBindCurrent accepts that view.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;

/**
 * 缓冲监听器（共 3 个核心回调）
 */
class VideoBufferingListener implements MgtvPlayer.BufferingListener {
    /**
     * These three static parts are shared by every instance and built once, and each callback
     * reads its own part to make a per-call JoinPoint.
     */
    public static JoinPoint.StaticPart startBufferStaticPart;
    public static JoinPoint.StaticPart endBufferStaticPart;
    public static JoinPoint.StaticPart bufferUpdateStaticPart;
    /**
     * All three bodies reach the player view or the reporter through this owning layer.
     */
    public final VideoPlayerLayer this$0;

    static {
        // This runs during class initialization, before any instance exists, so no callback can
        // see a null static part.
        initStaticParts();
    }

    public VideoBufferingListener(VideoPlayerLayer layer) {
        this$0 = layer;
    }

    // 织入切面所需的连接点静态信息
    private static void initStaticParts() {
        // One factory yields all three static parts, each naming its callback, parameter type and
        // parameter name.
        reflect.JoinPointFactory factory = new reflect.JoinPointFactory("VideoPlayerLayer.java", VideoBufferingListener.class);
        startBufferStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onStartBuffer", "com.rallerel.oversea.ralnotix.feed.layer.VideoBufferingListener", "int",
                "type", "", "void"), 1114);
        endBufferStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onEndBuffer", "com.rallerel.oversea.ralnotix.feed.layer.VideoBufferingListener", "int", "type",
                "", "void"), 1122);
        bufferUpdateStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBufferUpdate", "com.rallerel.oversea.ralnotix.feed.layer.VideoBufferingListener",
                "java.lang.String", "netSpeed", "", "void"), 1130);
    }

    public static final void bufferUpdateBody(VideoBufferingListener listener, String netSpeed, JoinPoint joinPoint) {
        VideoPlayerLayer layer = listener.this$0;
        // netSpeed reaches onSourceChanged only when callIsBindCurrent returns true for the
        // layer's player view; otherwise the update is dropped.
        if (VideoPlayerLayer.callIsBindCurrent(layer, VideoPlayerLayer.callGetPlayerView(layer)))
            VideoPlayerLayer.callGetPlayerView(listener.this$0).onSourceChanged(netSpeed);
    }

    public static final void endBufferBody(VideoBufferingListener listener, int type, JoinPoint joinPoint) {
        // With a null reporter, the end-of-buffer event does nothing; otherwise the type is passed
        // on unchanged.
        if (VideoPlayerLayer.callGetReporter(listener.this$0) != null) {
            VideoPlayerLayer.callGetReporter(listener.this$0).onPlayEndBuffer(type);
        }
    }

    public static final void startBufferBody(VideoBufferingListener listener, int type, JoinPoint joinPoint) {
        // The start-of-buffer event follows the same null-reporter rule as endBufferBody.
        if (VideoPlayerLayer.callGetReporter(listener.this$0) != null) {
            VideoPlayerLayer.callGetReporter(listener.this$0).onPlayStartBuffer(type);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onBufferUpdate(String netSpeed) {
        // Any Throwable from building the JoinPoint or from the aspect goes to rethrow, which
        // throws it unwrapped.
        try {
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(bufferUpdateStaticPart, this, this, netSpeed);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, netSpeed, joinPoint};
            // The array order matches bufferUpdateBody's parameters: listener, netSpeed, then the
            // JoinPoint.
            aspect.excuteWithTryCatch(new VideoPlayerLayer16BufferUpdateCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onStartBuffer(int type) {
        try {
            // The int type is boxed through ArgConverter for both the JoinPoint argument and the
            // closure array, because both hold Objects.
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(startBufferStaticPart, this, this, runtime.ArgConverter.intObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, runtime.ArgConverter.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new VideoPlayerLayer16StartBufferCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEndBuffer(int type) {
        try {
            // This follows the same pattern as onStartBuffer, with endBufferStaticPart and the
            // end-buffer closure.
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(endBufferStaticPart, this, this, runtime.ArgConverter.intObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, runtime.ArgConverter.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new VideoPlayerLayer16EndBufferCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the unchecked type parameter lets a checked Throwable escape methods with no
     * throws clause. The RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
