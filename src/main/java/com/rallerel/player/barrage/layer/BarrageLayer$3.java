/*
 * Listens for taps on the danmaku view. A tap on one or more danmaku runs through the
 * crash-handler aspect's excuteWithTryCatch, together with a join point built from a static part
 * that is prepared when the class is initialized. onDanmakuClickAdvice hands the tapped set to the
 * enclosing layer's clickDanmaku. Plain view clicks and long presses return false and take no
 * action.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

class BarrageLayer$3 implements IDanmakuView.OnDanmakuClickListener {
    /**
     * Set once by the static initializer. onDanmakuClick passes it to Factory.makeJP on every
     * click, so it must exist before the first callback arrives.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final BarrageLayer barrageLayer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$3.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDanmakuClick", "com.rallerel.player.barrage.layer.BarrageLayer$3",
                "master.flame.danmaku.danmaku.model.IDanmakus", "danmakus", "", "boolean"), 415);
    }

    BarrageLayer$3(BarrageLayer barrageLayer2) {
        this.barrageLayer = barrageLayer2;
    }

    /**
     * Passes the whole tapped collection to the layer and returns true whatever clickDanmaku did,
     * so every tap routed here is reported as handled.
     */
    static final boolean onDanmakuClickAdvice(BarrageLayer$3 barrageLayer_3, IDanmakus danmakus, JoinPoint proceedingJoinPoint) {
        barrageLayer_3.barrageLayer.clickDanmaku(danmakus);
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onDanmakuClick(IDanmakus danmakus) {
        try {
            // The closure array holds this, the danmakus and a fresh join point, in that order.
            // The aspect returns an Object, which Conversions.booleanValue unboxes into the
            // listener's boolean result.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DanmakuClickClosure(new Object[]{this, danmakus, Factory.makeJP(clickJoinPoint, this, this, danmakus)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public boolean onViewClick(IDanmakuView view) {
        return false;
    }

    @Override
    public boolean onDanmakuLongClick(IDanmakus danmakus) {
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked throwables pass through without a
        // throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(th), so the compiler sees that branch end.
        throw (T) thrown;
    }
}
