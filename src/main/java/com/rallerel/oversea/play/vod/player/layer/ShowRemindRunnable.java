/*
 * Reveals RemindLayer's just-look prompt. run builds a join point from the static part set up when
 * the class loads, packs this and that join point into state, and passes a ShowRemindRunWrapper to
 * LibTryCatchRuntimeAspect. runBody shows the view, starts its animation and shows the title. It
 * then reports the preview display and schedules message 4 on the layer's handler five seconds
 * later.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShowRemindRunnable implements Runnable {

    public final RemindLayer layer;
    public ShowRemindRunnable(RemindLayer layer) {
        this.layer = layer;
    }

    public static JoinPoint.StaticPart runJoinPoint;

    static {
        // Runs once when the class loads, so runJoinPoint is assigned before any run call builds a
        // join point from it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RemindLayer.java", ShowRemindRunnable.class);
        runJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.rallerel.oversea.play.vod.player.layer.RemindLayer$5", "", "", "", "void"), 820);
    }

    public static final void runBody(ShowRemindRunnable runnable, JoinPoint joinPoint) throws Throwable {
        RemindLayer.setJustLookVisibilityStatic(runnable.layer, View.VISIBLE);
        RemindLayer.showJustLookAnimStatic(runnable.layer);
        RemindLayer.getJustLookTitle(runnable.layer).setVisibility(View.VISIBLE);

        runnable.layer.reportPreviewShows();
        // Message 4 reaches the layer's handler 5000 ms after the prompt appears, unless it is
        // removed from the handler first.
        RemindLayer.getHandler(runnable.layer).sendEmptyMessageDelayed(4, 5000L);
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        // 经切面包裹执行 runBody
        try {
            JoinPoint joinPoint = Factory.makeJP(runJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowRemindRunWrapper(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Whatever escapes the aspect is thrown again as the same object, checked or not.
            throw sneakyThrow(t);
        }
    }

    // 原样抛出切面中的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
