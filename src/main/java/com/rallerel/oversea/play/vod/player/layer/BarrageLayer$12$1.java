/*
 * Runnable posted from the animation-end callback in BarrageLayer$12. When run, it removes that
 * listener's text view from the layer container. run only passes a closure to the crash-catching
 * aspect, which executes run_agroundBody0 with the join point built from ajc$tjp_0.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$12$1 implements Runnable {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageLayer$12 this$1;

    public BarrageLayer$12$1(BarrageLayer$12 barrageLayer$12) {
        this.this$1 = barrageLayer$12;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        // Runs the body through the crash-catching aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // No return value is needed. The closure carries this instance so that the static body
            // can reach the outer listener.
            aspect.excuteWithTryCatch(new BarrageLayer$12$1$RunClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void run_agroundBody0(BarrageLayer$12$1 barrageLayer$12$1, JoinPoint joinPoint) {
        // The container is read through this$1 when the runnable executes, not when it was posted,
        // so it uses whatever container BarrageLayer holds at that moment.
        ViewUtils.removeViewIfPresent(BarrageLayer.getLayerContainer(barrageLayer$12$1.this$1.this$0), barrageLayer$12$1.this$1.val$textView);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$12$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", BarrageLayer$12$1.class.getName(), "", "", "", "void"), 1832);
    }
}
