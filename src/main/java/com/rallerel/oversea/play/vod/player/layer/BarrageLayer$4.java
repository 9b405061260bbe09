/*
 * Receives draw callbacks from the danmaku library's DrawHandler for a BarrageLayer. Of the four
 * callbacks, only danmakuShown and prepared do work: the duration of a shown item becomes
 * SpecialDanmakuManager's paused duration, and a prepared view is logged and then started through
 * startDanmakuInternal. Every callback follows the same path: it builds a join point from one of
 * the static parts set in initJoinPoints, bundles it with this and any argument, and hands the
 * bundle to the crash-handling aspect, while the matching static body method holds the logic.
 * updateTimer and drawingFinished have empty bodies, so timer ticks and finished frames are
 * ignored.
 */
package com.rallerel.oversea.play.vod.player.layer;

import app.barrage2.SpecialDanmakuManager;
import app.barrage3.BarrageHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import aopreflect.JoinPointFactory;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$4 implements DrawHandler.Callback {
    /**
     * One static part per callback; all four are assigned together in initJoinPoints when the
     * class loads.
     */
    public static JoinPoint.StaticPart updateTimerJoinPoint;
    public static JoinPoint.StaticPart drawingFinishedJoinPoint;
    public static JoinPoint.StaticPart danmakuShownJoinPoint;
    public static JoinPoint.StaticPart preparedJoinPoint;
    public final BarrageLayer layer;

    public BarrageLayer$4(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @WithTryCatchRuntime
    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public void updateTimer(DanmakuTimer timer) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner4JCall(new Object[]{this, timer, JoinPointFactory.makeJPWithArg(updateTimerJoinPoint, this, this, timer)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Left empty: the timer passed on each update is neither read nor adjusted.
     */
    public static final void updateTimerBody(BarrageLayer$4 self, DanmakuTimer timer, JoinPoint joinPoint) {
    }

    @WithTryCatchRuntime
    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public void drawingFinished() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner4KCall(new Object[]{this, JoinPointFactory.makeJP(drawingFinishedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Left empty: the end of a drawing pass triggers nothing in the layer.
     */
    public static final void drawingFinishedBody(BarrageLayer$4 self, JoinPoint joinPoint) {
    }

    @WithTryCatchRuntime
    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public void danmakuShown(BaseDanmaku barrageViewHolder) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner4LCall(new Object[]{this, barrageViewHolder, JoinPointFactory.makeJPWithArg(danmakuShownJoinPoint, this, this, barrageViewHolder)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Expects a non-null item, since getDuration is called on it directly; each shown item
     * overwrites the manager's paused duration, so the most recently shown item decides the value.
     */
    public static final void danmakuShownBody(BarrageLayer$4 self, BaseDanmaku barrageViewHolder, JoinPoint joinPoint) {
        SpecialDanmakuManager.getInstance().setPausedDuration(barrageViewHolder.getDuration());
    }

    @WithTryCatchRuntime
    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public void prepared() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner4DCall(new Object[]{this, JoinPointFactory.makeJP(preparedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Declared throws Throwable, so a failure inside startDanmakuInternal is not caught in this
     * method.
     */
    public static final void preparedBody(BarrageLayer$4 self, JoinPoint joinPoint) throws Throwable {
        BarrageHelper.logError("BarrageLayer.prepared: DanmakuView is prepared.");
        // Starting is done from this callback, so the layer starts danmaku only after the view has
        // reported that it is prepared.
        BarrageLayer.startDanmakuInternal(self.layer);
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$4.class);
        updateTimerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateTimer", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$4", "master.flame.danmaku.danmaku.model.DanmakuTimer", "timer", "", "void"), 512);
        drawingFinishedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "drawingFinished", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$4", "", "", "", "void"), 517);
        // The parameter names recorded in these signatures, such as danmaku here, are what the
        // join points report, not the Java parameter names used in this class.
        danmakuShownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "danmakuShown", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$4", "master.flame.danmaku.danmaku.model.BaseDanmaku", "danmaku", "", "void"), 522);
        preparedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "prepared", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$4", "", "", "", "void"), 528);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
