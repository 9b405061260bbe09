/*
 * Draw callback for the danmaku view of ChatDanmakuController. Each of the four callbacks builds
 * an AspectJ join point from a static part, packs itself, its argument and the join point into a
 * closure, and passes that closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. The static
 * apply methods take the same values, in the same order, as those closure argument arrays. Only
 * applyPrepared does work: it logs and starts the controller's danmaku, while the timer, shown and
 * drawing-finished handlers are empty. The static initializer creates the join point static parts
 * once, so they exist before any callback runs.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.common.module.live.scene.barrage.danmaku.DanmakuShownClosure;
import app.common.module.live.scene.barrage.danmaku.DrawingFinishedClosure;
import app.common.module.live.scene.barrage.danmaku.PreparedClosure;
import app.common.module.live.scene.barrage.danmaku.UpdateTimerClosure;
import app.barrage.bridge3.BarrageHelper;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

import master.flame.danmaku.controller.DrawHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatDanmakuController$1 implements DrawHandler.Callback {
    /**
     * Static parts that describe each callback's method signature; all instances share them, and
     * initJoinPoints sets them once.
     */
    private static JoinPoint.StaticPart updateTimerJoinPoint;
    private static JoinPoint.StaticPart drawingFinishedJoinPoint;
    private static JoinPoint.StaticPart danmakuShownJoinPoint;
    /**
     * Controller passed to ChatDanmakuController.startDanmaku when the view reports it is
     * prepared.
     */
    public final ChatDanmakuController controller;
    private static JoinPoint.StaticPart preparedJoinPoint;

    static {
        // This must run before any callback, because every makeJP call reads these static fields.
        initJoinPoints();
    }


    public ChatDanmakuController$1(ChatDanmakuController controller) {
        this.controller = controller;
    }

    @WithTryCatchRuntime
    @Override
    public void prepared() {
        try {
            // makeJP gets this as both the executing object and the target, with no arguments
            // because prepared has none.
            JoinPoint joinPoint = Factory.makeJP(preparedJoinPoint, this, this);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order, callback first and join point last, matches the parameter order of
            // applyPrepared.
            Object[] args = {this, joinPoint};
            PreparedClosure closure = new PreparedClosure(args);
            // Any Throwable that escapes excuteWithTryCatch reaches the catch below and is
            // rethrown unchanged, whether it is checked or not.
            libTryCatchRuntimeAspect.excuteWithTryCatch(closure.e(69648));
        } catch (Throwable th) {
            // The throw keyword here only lets the compiler see that the block ends, because
            // rethrow never returns normally.
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void updateTimer(DanmakuTimer timer) {
        try {
            // The timer is the join point's single argument, and it sits between the callback and
            // the join point in the closure array.
            JoinPoint joinPoint = Factory.makeJP(updateTimerJoinPoint, this, this, timer);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, timer, joinPoint};
            UpdateTimerClosure closure = new UpdateTimerClosure(args);
            libTryCatchRuntimeAspect.excuteWithTryCatch(closure.e(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void danmakuShown(BaseDanmaku danmaku) {
        try {
            JoinPoint joinPoint = Factory.makeJP(danmakuShownJoinPoint, this, this, danmaku);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, danmaku, joinPoint};
            DanmakuShownClosure closure = new DanmakuShownClosure(args);
            libTryCatchRuntimeAspect.excuteWithTryCatch(closure.e(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void drawingFinished() {
        try {
            JoinPoint joinPoint = Factory.makeJP(drawingFinishedJoinPoint, this, this);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            DrawingFinishedClosure closure = new DrawingFinishedClosure(args);
            libTryCatchRuntimeAspect.excuteWithTryCatch(closure.e(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatDanmakuController.java", ChatDanmakuController$1.class);
        // Parameter types and names are colon-separated strings in matching order, and an empty
        // string means there are no parameters or no declared exceptions.
        updateTimerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateTimer", "com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1", "master.flame.danmaku.danmaku.model.DanmakuTimer", "timer", "", "void"), 216);
        drawingFinishedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "drawingFinished", "com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1", "", "", "", "void"), 221);
        danmakuShownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "danmakuShown", "com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1", "master.flame.danmaku.danmaku.model.BaseDanmaku", "danmaku", "", "void"), 226);
        preparedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "prepared", "com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1", "", "", "", "void"), 231);
    }

    public static final void applyPrepared(ChatDanmakuController$1 callback, JoinPoint jp) {
        BarrageHelper.log("DanmakuWrapper.prepared: DanmakuView is prepared.");
        // Playback starts only from this prepared callback, so danmaku begin once the view reports
        // it is ready.
        ChatDanmakuController.startDanmaku(callback.controller);
    }

    /**
     * Timer ticks are accepted and ignored.
     */
    public static final void applyUpdateTimer(ChatDanmakuController$1 callback, DanmakuTimer timer, JoinPoint jp) {
    }

    /**
     * Shown danmaku need no handling here.
     */
    public static final void applyDanmakuShown(ChatDanmakuController$1 callback, BaseDanmaku danmaku, JoinPoint jp) {
    }

    /**
     * Drawing-finished events are accepted and ignored.
     */
    public static final void applyDrawingFinished(ChatDanmakuController$1 callback, JoinPoint jp) {
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable leaves this
        // method as it is, even when it is a checked exception.
        throw (T) thrown;
    }

}
