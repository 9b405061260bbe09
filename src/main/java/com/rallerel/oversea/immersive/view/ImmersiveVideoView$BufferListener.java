/*
 * Receives the player's buffering callbacks for an ImmersiveVideoView and forwards each one to the
 * view's preview reporter. Each public callback builds an AspectJ JoinPoint from a static
 * signature part. It packs itself, its argument and that join point into an array, then passes an
 * invoker built from that array to LibTryCatchRuntimeAspect.excuteWithTryCatch. The matching
 * static Body method does the forwarding. The static parts are built once, when the class loads,
 * so they exist before any callback runs.
 */
package com.rallerel.oversea.immersive.view;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;

class ImmersiveVideoView$BufferListener implements MgtvPlayer.BufferingListener {
    /**
     * Signature descriptors shared by every join point of the matching callback; initStaticParts
     * assigns them once.
     */
    public static JoinPoint.StaticPart startBufferStaticPart;
    public static JoinPoint.StaticPart endBufferStaticPart;
    public static JoinPoint.StaticPart bufferUpdateStaticPart;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // One factory, tied to this class, produces all three static parts.
        JoinPointFactory factory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$BufferListener.class);
        // Describes the execution of onStartBuffer(int type) returning void; the other two parts
        // below follow the same pattern for onEndBuffer and onBufferUpdate.
        startBufferStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onStartBuffer", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$6", "int", "type", "",
                        "void"), 457);
        endBufferStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onEndBuffer", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$6", "int", "type", "",
                        "void"), 465);
        bufferUpdateStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBufferUpdate", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$6",
                        "java.lang.String", "netSpeed", "", "void"), 473);
    }

    /**
     * The join point argument is not read; netSpeed goes on to the reporter unchanged.
     */
    public static final void onBufferUpdateBody(ImmersiveVideoView$BufferListener listener, String netSpeed, JoinPoint joinPoint) throws Throwable {
        // With no reporter attached, the update is dropped without any error.
        if (ImmersiveVideoView.getPreviewReporter(listener.view) != null) {
            ImmersiveVideoView.getPreviewReporter(listener.view).onBufferUpdate(netSpeed);
        }
    }

    /**
     * Same forwarding for the end of buffering, with the same null check on the reporter.
     */
    public static final void onEndBufferBody(ImmersiveVideoView$BufferListener listener, int type, JoinPoint joinPoint) {
        if (ImmersiveVideoView.getPreviewReporter(listener.view) != null) {
            ImmersiveVideoView.getPreviewReporter(listener.view).onEndBuffer(type);
        }
    }

    public static final void onStartBufferBody(ImmersiveVideoView$BufferListener listener, int type, JoinPoint joinPoint) throws Throwable {
        if (ImmersiveVideoView.getPreviewReporter(listener.view) != null) {
            ImmersiveVideoView.getPreviewReporter(listener.view).onStartBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        try {
            // ArgConverter.toObject turns the int into an Object, so it can sit in the join
            // point's argument list and in the state array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(startBufferStaticPart, this, this, ArgConverter.toObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The layout {listener, type, join point} mirrors onStartBufferBody's parameters,
            // which invokers unpack by index.
            Object[] state = {this, ArgConverter.toObject(type), joinPoint};
            // The aspect's return value is discarded because this callback returns void.
            aspect.excuteWithTryCatch(new StartBufferJoinPoint(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowUnchecked throws the original Throwable unchanged, so the outer throw is
            // never reached; it only lets the method end in a throw statement.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(endBufferStaticPart, this, this, ArgConverter.toObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, ArgConverter.toObject(type), joinPoint};
            aspect.excuteWithTryCatch(new EndBufferJoinPoint(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBufferUpdate(String netSpeed) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(bufferUpdateStaticPart, this, this, netSpeed);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, netSpeed, joinPoint};
            // BufferUpdateJoinPoint reads index 1 as the String netSpeed, so the order here must
            // stay listener, netSpeed, join point.
            aspect.excuteWithTryCatch(new BufferUpdateJoinPoint(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public ImmersiveVideoView$BufferListener(ImmersiveVideoView view) {
        this.view = view;
    }

    /**
     * At the call sites T is inferred as RuntimeException, so a checked Throwable escapes the void
     * callbacks without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
