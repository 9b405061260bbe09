/*
 * Receives the barrage list response for a BarrageLayer. previewCache goes through a join point
 * and LibTryCatchRuntimeAspect. success is called directly and only logs when the response or its
 * data is missing.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import hx.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import rd.AppLogger;

class BarrageLayer$7 extends ImgoHttpCallBack<MgtvDanmakusEntity> {
	public static JoinPoint.StaticPart ajc$tjp_0;
	public final BarrageLayer layer;

	public BarrageLayer$7(BarrageLayer this$0) {
		this.layer = this$0;
	}

	public static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$7.class);
		ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "previewCache", "com.rallerel.oversea.play.player.layer.BarrageLayer$7", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity", "entity", "", "void"), 1179);
	}

	@Override
	@WithTryCatchRuntime
	public void previewCache(MgtvDanmakusEntity entity) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, entity);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, entity, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerDanmakusCacheClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void onPreviewCache_aroundBody0(BarrageLayer$7 this_layer, MgtvDanmakusEntity entity, JoinPoint anonymousetc) {
	}

	@Override
	public void success(MgtvDanmakusEntity resultData) {
		// A null response and a response with null data log the same message; when data is present
		// nothing is written here.
		if (resultData == null || resultData.data == null) {
			AppLogger.log("BarrageLayer.success: no barrage data!");
		}
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Runs ajc$preClinit so ajc$tjp_0 is set before previewCache builds its join point.
		BarrageLayer$7.ajc$preClinit();
	}
}
