/*
 * Player buffer callback whose start and end events are forwarded to the view's playbackListener.
 * Each override boxes its argument, builds a join point from a static part prepared once at class
 * load, wraps both in a closure and passes it to LibTryCatchRuntimeAspect. The real work sits in
 * the static startBufferBody and endBufferBody methods, which the closures reach. Any throwable
 * escaping the aspect is rethrown unchanged.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerCallbacks;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AutoPlayModuleView$8 implements PlayerCallbacks.mBufferCallback {
    /**
     * Static parts describing onStartBuffer and onEndBuffer; set by initStaticParts before any
     * instance exists.
     */
    private static JoinPoint.StaticPart startBufferStaticPart;
    private static JoinPoint.StaticPart endBufferStaticPart;
    final AutoPlayModuleView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("AutoPlayModuleView.java", AutoPlayModuleView$8.class);
        startBufferStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStartBuffer", "com.cyvenor.ui.channel.autoplay.AutoPlayModuleView$8", "int", "type", "", "void"), 591);
        endBufferStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEndBuffer", "com.cyvenor.ui.channel.autoplay.AutoPlayModuleView$8", "int", "type", "", "void"), 599);
    }

    AutoPlayModuleView$8(final AutoPlayModuleView view) {
        this.view = view;
    }

    /**
     * Plain body of onStartBuffer; does nothing while no playbackListener is set.
     */
    static final void startBufferBody(AutoPlayModuleView$8 callback, int type, JoinPoint joinPoint) {
        if (callback.view.playbackListener != null) {
            callback.view.playbackListener.onStartBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        try {
            // State order is callback, boxed type, join point; the join point repeats the boxed
            // type as its argument.
            StartBufferClosure closure = new StartBufferClosure(new Object[]{this, Conversions.intObject(type), Factory.makeJP(startBufferStaticPart, this, this, Conversions.intObject(type))});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Declared to return RuntimeException only so callers can write throw; the original
            // throwable is what propagates.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBufferUpdate(String Text) {
    }

    /**
     * Plain body of onEndBuffer; skipped while playbackListener is null.
     */
    static final void endBufferBody(AutoPlayModuleView$8 callback, int type, JoinPoint joinPoint) {
        if (callback.view.playbackListener != null) {
            callback.view.playbackListener.onEndBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        try {
            // Same packing as onStartBuffer, using the end-buffer static part.
            EndBufferClosure closure = new EndBufferClosure(new Object[]{this, Conversions.intObject(type), Factory.makeJP(endBufferStaticPart, this, this, Conversions.intObject(type))});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked throwables pass through unwrapped.
        throw (T) thrown;
    }
}
