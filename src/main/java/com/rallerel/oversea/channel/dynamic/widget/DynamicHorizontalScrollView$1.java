/*
 * Runnable that DynamicHorizontalScrollView posts after attaching, to set its starting scroll
 * position. run wraps the work in an AspectJ join point and hands it to LibTryCatchRuntimeAspect
 * through ScrollRunClosure, which calls back into scrollToMeasuredWidth. That method reads the
 * view's measureWidth when it runs, so a value set before the posted task executes is the one
 * used.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.brightness.FlipUtil;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class DynamicHorizontalScrollView$1  implements Runnable {
    public static JoinPoint.StaticPart runJoinPoint;

    public final DynamicHorizontalScrollView view;

    static {
        initJoinPoints();
    }

    public DynamicHorizontalScrollView$1(DynamicHorizontalScrollView view) {
        this.view = view;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DynamicHorizontalScrollView.java", DynamicHorizontalScrollView$1.class);
        runJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "run",
                "com.rallerel.oversea.channel.dynamic.widget.DynamicHorizontalScrollView$1", "", "", "", "void"), 44);
    }

    /**
     * run方法切面实现体：isRtl 且宽度有效时滚动到测量宽度处，否则回到起点
     */
    public static final void scrollToMeasuredWidth(DynamicHorizontalScrollView$1 runnable, JoinPoint joinPoint) {
        // Example: in RTL with measureWidth 600, the view scrolls to x 600, which
        // HorizontalScrollView clamps to its scroll range. With a width of 0, or outside RTL, it
        // scrolls to x 0.
        if (FlipUtil.isRtl(null) && runnable.view.measureWidth > 0) {
            DynamicHorizontalScrollView view = runnable.view;
            view.scrollTo(view.measureWidth, 0);
        } else {
            runnable.view.scrollTo(0, 0);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(runJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ScrollRunClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything escaping the aspect is rethrown unchecked, because Runnable.run cannot
            // declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
