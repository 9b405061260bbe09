/*
 * Receives the barrage API config response for a BarrageLayer. On success, the parsed
 * BarrageApiConfigEntity goes to the layer through invokeApplyApiConfig. Failure and cancellation
 * both log and set ConfigManager's shared API config to null, so later readers see no config
 * rather than an earlier one. previewCache, success and failed run through a join point and
 * LibTryCatchRuntimeAspect, while onCancelled is called without that wrapper.
 */
package com.rallerel.oversea.play.player.layer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;
import fx.BooleanBoxer;
import hx.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import rd.AppLogger;

class BarrageLayer$6 extends ImgoHttpCallBack<BarrageApiConfigEntity> {
	/**
	 * Static parts for previewCache, success and failed; onCancelled has none because it is not
	 * wrapped.
	 */
	public static JoinPoint.StaticPart ajc$tjp_0;
	public static JoinPoint.StaticPart ajc$tjp_1;
	public static JoinPoint.StaticPart ajc$tjp_2;
	public final BarrageLayer layer;

	public BarrageLayer$6(BarrageLayer this$0) {
		this.layer = this$0;
	}

	public static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$6.class);
		ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "previewCache", "com.rallerel.oversea.play.player.layer.BarrageLayer$6", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity", "resultData", "", "void"), 990);
		ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "success", "com.rallerel.oversea.play.player.layer.BarrageLayer$6", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity", "resultData", "", "void"), 995);
		// The failed signature lists all five parameter types and names joined by colons, in the
		// same order as the arguments array built in failed.
		ajc$tjp_2 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "failed", "com.rallerel.oversea.play.player.layer.BarrageLayer$6", "com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 1001);
	}

	@Override
	@WithTryCatchRuntime
	public void previewCache(BarrageApiConfigEntity resultData) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, resultData);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, resultData, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerApiConfigCacheClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void onPreviewCache_aroundBody0(BarrageLayer$6 this_layer, BarrageApiConfigEntity resultData, JoinPoint anonymousetc) {
	}

	@Override
	@WithTryCatchRuntime
	public void success(BarrageApiConfigEntity resultData) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_1, this, this, resultData);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, resultData, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerApiConfigSuccessClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void success_aroundBody2(BarrageLayer$6 this_layer, BarrageApiConfigEntity resultData, JoinPoint anonymousetc) throws Throwable {
		// resultData is passed to the layer as received; this callback does not check it for null.
		BarrageLayer.invokeApplyApiConfig(this_layer.layer, resultData);
	}

	@Override
	@WithTryCatchRuntime
	public void failed(@Nullable BarrageApiConfigEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
		try {
			// Join point arguments and the closure array hold Objects, so both ints are boxed with
			// BooleanBoxer.intObject; the order resultData, httpStatus, code, info, e matches the
			// failed_aroundBody4 parameters.
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(ajc$tjp_2, this, this, new Object[]{resultData, BooleanBoxer.intObject(httpStatus), BooleanBoxer.intObject(code), info, e});
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, resultData, BooleanBoxer.intObject(httpStatus), BooleanBoxer.intObject(code), info, e, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerApiConfigFailedClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void failed_aroundBody4(BarrageLayer$6 this_layer, BarrageApiConfigEntity resultData, int httpStatus, int code, String info, Throwable e, JoinPoint anonymousetc) {
		// httpStatus is left out of the message; with code 404 and null info and e it reads
		// "failed! code=404, info=null, e=null".
		AppLogger.log("BarrageLayer.requestApiConfig: failed! code=" + code + ", info=" + info + ", e=" + e);
		// Clearing the config here means a failed request leaves no config at all in
		// ConfigManager.
		ConfigManager.getInstance().setApiConfig(null);
	}

	@Override
	public void onCancelled(HttpResponseObject response, Object reasonData, Throwable cause) {
		AppLogger.log("BarrageLayer.requestApiConfig: onCancelled!");
		// Cancellation is handled like failure, so either way the shared config ends up null.
		ConfigManager.getInstance().setApiConfig(null);
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Runs ajc$preClinit so all three static parts exist before any wrapped callback runs.
		BarrageLayer$6.ajc$preClinit();
	}
}
