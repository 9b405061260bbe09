/*
 * A Glide bitmap target bound to a single NetImageSpan. When a bitmap finishes loading,
 * onResourceReady wraps the call in an AspectJ join point. It passes that join point, with the
 * target, bitmap and transition, to LibTryCatchRuntimeAspect through a NetImageLoadAltFunction
 * closure. deliverBitmap forwards a bitmap to NetImageSpan.setBitmap for the span held here. One
 * static join-point part, created when the class loads, serves all instances.
 */
package com.rallerel.oversea.live.scene.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.live.scene.ui.NetImageLoadAltFunction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NetImageSpan$2 extends SimpleTarget<Bitmap> {
    /**
     * Null until initJoinPoint runs from the static block, and every onResourceReady call reads
     * it.
     */
    private static JoinPoint.StaticPart ON_RESOURCE_READY_JOIN_POINT = null;
    public final NetImageSpan span;

    public NetImageSpan$2(NetImageSpan span) {
        this.span = span;
    }

    /**
     * Only the target's span and the bitmap are used; the transition and join point are ignored.
     */
    public static final void deliverBitmap(NetImageSpan$2 target, Bitmap bitmap, Transition glideAnimation, JoinPoint thisJoinPoint) {
        NetImageSpan.setBitmap(target.span, bitmap);
    }

    static {
        initJoinPoint();
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_RESOURCE_READY_JOIN_POINT, this, this, resource, glideAnimation);
            // The closure receives its arguments in the order target, bitmap, transition, join
            // point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NetImageLoadAltFunction(
                    new Object[]{this, resource, glideAnimation, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throws the caught throwable again as it is, letting checked exceptions pass an
            // override that declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NetImageSpan.java", NetImageSpan$2.class);
        ON_RESOURCE_READY_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResourceReady", "com.rallerel.oversea.live.scene.widget.NetImageSpan$2", "android.graphics.Bitmap:com.bumptech.glide.request.transition.Transition", "resource:glideAnimation", "", "void"), 79);
    }

    // rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
