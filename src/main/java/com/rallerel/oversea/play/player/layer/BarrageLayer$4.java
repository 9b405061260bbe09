/*
 * Receives DrawHandler callbacks from the flame danmaku view for a BarrageLayer. Each of the four
 * callbacks builds its own join point from a static part set at class load and passes a closure to
 * LibTryCatchRuntimeAspect. danmakuShown reports the tag of each shown item to DanmakuShowTracker.
 * prepared logs, then starts danmaku playback on the layer once the view is ready.
 */
package com.rallerel.oversea.play.player.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import hx.JoinPointFactory;
import nd.DanmakuShowTracker;
import org.aspectj.lang.JoinPoint;
import rd.AppLogger;
import master.flame.danmaku.controller.DrawHandler;

class BarrageLayer$4 implements DrawHandler.Callback {
	/**
	 * One static part per callback, in this order: 0 updateTimer, 1 drawingFinished, 2
	 * danmakuShown, 3 prepared; mixing up the indices would attach the wrong signature to a join
	 * point.
	 */
	public static JoinPoint.StaticPart ajc$tjp_0;
	public static JoinPoint.StaticPart ajc$tjp_1;
	public static JoinPoint.StaticPart ajc$tjp_2;
	public static JoinPoint.StaticPart ajc$tjp_3;
	public final BarrageLayer layer;

	public BarrageLayer$4(BarrageLayer this$0) {
		this.layer = this$0;
	}

	public static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$4.class);
		ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "updateTimer", "com.rallerel.oversea.play.player.layer.BarrageLayer$4", "master.flame.danmaku.danmaku.model.DanmakuTimer", "timer", "", "void"), 520);
		ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "drawingFinished", "com.rallerel.oversea.play.player.layer.BarrageLayer$4", "", "", "", "void"), 525);
		ajc$tjp_2 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "danmakuShown", "com.rallerel.oversea.play.player.layer.BarrageLayer$4", "master.flame.danmaku.danmaku.model.BaseDanmaku", "danmaku", "", "void"), 530);
		ajc$tjp_3 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "prepared", "com.rallerel.oversea.play.player.layer.BarrageLayer$4", "", "", "", "void"), 536);
	}

	@Override
	@WithTryCatchRuntime
	public void updateTimer(DanmakuTimer timer) {
		try {
			// makeJoinPointWithArg records the timer as the join point argument, and the closure
			// array repeats it between this and the join point.
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, timer);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, timer, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerUpdateTimerClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void updateTimer_aroundBody0(BarrageLayer$4 this_layer, DanmakuTimer timer, JoinPoint anonymousetc) {
	}

	@Override
	@WithTryCatchRuntime
	public void drawingFinished() {
		try {
			// Callbacks without arguments use makeJoinPoint and a two-element closure array
			// holding this and the join point.
			JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_1, this, this);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerDrawingFinishedClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void drawingFinished_aroundBody2(BarrageLayer$4 this_layer, JoinPoint anonymousetc) {
	}

	@Override
	@WithTryCatchRuntime
	public void danmakuShown(BaseDanmaku danmaku) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_2, this, this, danmaku);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, danmaku, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerDanmakuShownClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Forwards danmaku.tag to the show tracker, so danmaku must not be null.
	 */
	public static final void danmakuShown_aroundBody4(BarrageLayer$4 this_layer, BaseDanmaku danmaku, JoinPoint anonymousetc) {
		// Called once for every danmaku the view reports as shown, so the tracker gets one call
		// per appearance.
		DanmakuShowTracker.getInstance().onShown(danmaku.tag);
	}

	@Override
	@WithTryCatchRuntime
	public void prepared() {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_3, this, this);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerPreparedClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void prepared_aroundBody6(BarrageLayer$4 this_layer, JoinPoint anonymousetc) throws Throwable {
		// The log line comes before the start call, so it is written even if starting throws.
		AppLogger.log("BarrageLayer.prepared: DanmakuView is prepared.");
		// Starting waits for this callback, so the layer starts danmaku only after the view
		// reports it is prepared.
		BarrageLayer.invokeStartDanmaku(this_layer.layer);
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Runs ajc$preClinit so all four static parts exist before any callback builds a join
		// point.
		BarrageLayer$4.ajc$preClinit();
	}
}
