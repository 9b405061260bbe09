/*
 * Runnable posted when the feedback translate animation ends. It removes the parent listener's
 * view from the BarrageLayer container view. Like the other callbacks, run passes through
 * LibTryCatchRuntimeAspect, and the removal sits in the static helper.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$12$1 implements Runnable {
    public static JoinPoint.StaticPart runPoint;
    /**
     * The enclosing animator listener, which gives access to both its view and its BarrageLayer.
     */
    public final BarrageLayer$12 this$1;

    static {
        ajc$preClinit();
    }

    public BarrageLayer$12$1(BarrageLayer$12 this$1) {
        this.this$1 = this$1;
    }

    @WithTryCatchRuntime
    @Override // java.lang.Runnable
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(runPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FeedbackAnimRunClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$12$1$run(BarrageLayer$12$1 barrageLayer$12$1, JoinPoint joinPoint) {
        // The container is read when this runs, not when it was posted. The view is removed from
        // whatever container the layer holds at that moment.
        ViewUtils.removeView(BarrageLayer.getContainerView(barrageLayer$12$1.this$1.this$0), barrageLayer$12$1.this$1.val$view);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$12$1.class);
        runPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.rallerel.oversea.play.player.layer.BarrageLayer$12$1", "", "", "", "void"), 1840);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
