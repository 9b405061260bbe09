/*
 * Runnable posted by NBDoubleTapSeekView.doubleTapActionBody that carries one tap's coordinates,
 * fullscreen flag and tap count to the UI thread. run wraps the call in a join point and hands it
 * to LibTryCatchRuntimeAspect. invokeSeek passes the stored values to
 * NBDoubleTapSeekView.runUpdateSeek, which calls updateSeek.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class NBDoubleTapSeekView$2 implements Runnable {
    public final NBDoubleTapSeekView view;
    public final float x;
    public final float y;
    public final boolean fullscreen;
    public final int tapCount;


    public NBDoubleTapSeekView$2(NBDoubleTapSeekView view,float x, float y, boolean fullscreen, int tapCount) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.fullscreen = fullscreen;
        this.tapCount = tapCount;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            // runJoinPoint is filled by the static initializer, so it is set before any instance
            // can run.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(runJoinPoint,this,this);
            LibTryCatchRuntimeAspect runnableLogAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this,joinPoint};
            runnableLogAspect.excuteWithTryCatch(new DoubleTapSeek2Invoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw only satisfies the compiler, and the
            // original throwable propagates unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Body of run, executed inside the try-catch aspect.
    public static final void invokeSeek(NBDoubleTapSeekView$2 runnable, JoinPoint joinPoint) throws Throwable {
        NBDoubleTapSeekView.runUpdateSeek(runnable.view, runnable.x, runnable.y, runnable.fullscreen, runnable.tapCount);
    }

    /**
     * Static description of run's signature, shared by all instances.
     */
    public static JoinPoint.StaticPart runJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint(){
        JoinPointFactory factory = new JoinPointFactory("NBDoubleTapSeekView.java", NBDoubleTapSeekView$2.class);
        runJoinPoint = factory.makeStaticPart("method-execution",factory.makeMethodSignature("1","run",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekView$2",
                "","","",
                "void"),119);

    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and a checked throwable escapes a method
        // that declares none.
        throw (T) thrown;
    }
}
