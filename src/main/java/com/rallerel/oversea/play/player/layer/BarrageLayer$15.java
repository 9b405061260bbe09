/*
 * Observes player status changes for a BarrageLayer and keeps its reading-loop flag in step with
 * playback. onChanged wraps its body in a join point handed to LibTryCatchRuntimeAspect. The
 * static body copies playerStatus.playing into the layer. Once the flag is false, it clears
 * pending messages with what 1 from the layer's inner handler.
 */
package com.rallerel.oversea.play.player.layer;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer;
import hx.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import vf.PlayerStatus;

class BarrageLayer$15 implements Observer<PlayerStatus> {
	public static JoinPoint.StaticPart ajc$tjp_0;
	public final BarrageLayer layer;

	public BarrageLayer$15(BarrageLayer this$0) {
		this.layer = this$0;
	}

	public static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$15.class);
		ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.play.player.layer.BarrageLayer$15", "com.rallerel.oversea.lansaza.entity.PlayerStatus", "playerStatus", "", "void"), 2326);
	}

	@Override
	@WithTryCatchRuntime
	public void onChanged(@Nullable PlayerStatus playerStatus) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, playerStatus);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, playerStatus, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerPlayerStatusClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void onChanged_aroundBody0(BarrageLayer$15 this_layer, PlayerStatus playerStatus, JoinPoint anonymousetc) {
		// A null status leaves both the flag and the handler's queue unchanged.
		if (playerStatus != null) {
			BarrageLayer.setReadingLoop(this_layer.layer, playerStatus.playing);
			// Queued messages are dropped only when playback has stopped, so a playing status
			// never clears them; the handler is null-checked before each use.
			if (!BarrageLayer.isReadingLoop(this_layer.layer) && BarrageLayer.getInnerHandler(this_layer.layer) != null) {
				BarrageLayer.getInnerHandler(this_layer.layer).removeMessages(1);
			}
		}
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Runs ajc$preClinit so ajc$tjp_0 is set before onChanged can build its join point.
		BarrageLayer$15.ajc$preClinit();
	}
}
