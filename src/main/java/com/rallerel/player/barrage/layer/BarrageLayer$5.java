/*
 * Receives draw-cycle callbacks from the danmaku engine for the enclosing layer. Each of the four
 * callbacks builds a join point from a static part set during class initialization and runs
 * through the crash-handler aspect's excuteWithTryCatch. Among the handler bodies, only
 * startDanmakuOnPrepared acts: when the view reports it is prepared, it logs and starts danmaku
 * playback on the layer. The timer, drawing-finished and shown handlers have empty bodies.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

class BarrageLayer$5 implements DrawHandler.Callback {
    /**
     * These four static parts are filled by initJoinPoints in the static initializer, which runs
     * before any instance can exist, so the callbacks find them set.
     */
    private static JoinPoint.StaticPart updateTimerJoinPoint = null;
    private static JoinPoint.StaticPart drawingFinishedJoinPoint = null;
    private static JoinPoint.StaticPart danmakuShownJoinPoint = null;
    private static JoinPoint.StaticPart preparedJoinPoint = null;
    final BarrageLayer layer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$5.class);
        updateTimerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateTimer", "com.rallerel.player.barrage.layer.BarrageLayer$5",
                "master.flame.danmaku.danmaku.model.DanmakuTimer", "timer", "", "void"), 505);
        drawingFinishedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "drawingFinished", "com.rallerel.player.barrage.layer.BarrageLayer$5", "", "", "", "void"),
                510);
        danmakuShownJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "danmakuShown", "com.rallerel.player.barrage.layer.BarrageLayer$5",
                "master.flame.danmaku.danmaku.model.BaseDanmaku", "danmaku", "", "void"), 515);
        preparedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "prepared", "com.rallerel.player.barrage.layer.BarrageLayer$5", "", "", "", "void"), 520);
    }

    BarrageLayer$5(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }


    @Override
    @WithTryCatchRuntime
    public void updateTimer(DanmakuTimer timer) {
        try {
            // The closure arguments are this, the timer and the join point. Every callback here
            // follows the same layout, with this first and the join point last.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UpdateTimerClosure(new Object[]{this, timer, Factory.makeJP(updateTimerJoinPoint, this, this, timer)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void drawingFinished() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawingFinishedClosure(new Object[]{this, Factory.makeJP(drawingFinishedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void danmakuShown(BaseDanmaku danmaku) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DanmakuShownClosure(new Object[]{this, danmaku, Factory.makeJP(danmakuShownJoinPoint, this, this, danmaku)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The log line comes before startDanmaku, so the prepared message is written even if starting
     * throws.
     */
    static final void startDanmakuOnPrepared(BarrageLayer$5 barrageLayer_5, JoinPoint proceedingJoinPoint) {
        barrageLayer_5.layer.log("BarrageLayer.prepared: DanmakuView is prepared.");
        barrageLayer_5.layer.startDanmaku();
    }

    @Override
    @WithTryCatchRuntime
    public void prepared() {
        try {
            // prepared has no parameters, so the closure carries only this and the join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PreparedClosure(new Object[]{this, Factory.makeJP(preparedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Empty body, so timer ticks from the engine change nothing in the layer. The drawing-finished
     * and shown handlers below are empty as well.
     */
    static final void updateTimerAdvice(BarrageLayer$5 barrageLayer_5, DanmakuTimer timer, JoinPoint proceedingJoinPoint) {
    }

    static final void drawingFinishedAdvice(BarrageLayer$5 barrageLayer_5, JoinPoint proceedingJoinPoint) {
    }

    static final void danmakuShownAdvice(BarrageLayer$5 barrageLayer_5, BaseDanmaku danmaku, JoinPoint proceedingJoinPoint) {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the original throwable, checked or
        // not, leaves the callback unchanged.
        throw (T) thrown;
    }
}
