/*
 * Observes an integer DLNA state for a BarrageLayer and toggles barrage visibility through the
 * layer's event bus. onChanged builds a join point and hands the work to LibTryCatchRuntimeAspect.
 * The static body then posts a BeaconEvent, created by Beacons, for the matching show or hide
 * action.
 */
package com.rallerel.oversea.play.player.layer;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.Beacons;
import com.cyvenor.mgfp.moonbox.Observer;
import ec.BeaconEvent;
import hx.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$16 implements Observer<Integer> {
	public static JoinPoint.StaticPart ajc$tjp_0;
	public final BarrageLayer layer;

	public BarrageLayer$16(BarrageLayer this$0) {
		this.layer = this$0;
	}

	public static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$16.class);
		ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.play.player.layer.BarrageLayer$16", "java.lang.Integer", "dlnaState", "", "void"), 2340);
	}

	@Override
	@WithTryCatchRuntime
	public void onChanged(@Nullable Integer dlnaState) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, dlnaState);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, dlnaState, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerDlnaStateClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void onChanged_aroundBody0(BarrageLayer$16 this_layer, Integer dlnaState, JoinPoint anonymousetc) {
		// Nothing is posted when the state is null or the layer has no event bus.
		if (dlnaState != null && BarrageLayer.getEventBus(this_layer.layer) != null) {
			// Only the value 0 shows barrages; any other value, such as 1 or -1, posts
			// ACTION_HIDE_BARRAGE.
			if (dlnaState.intValue() == 0) {
				BarrageLayer.getEventBus(this_layer.layer).post((BeaconEvent) Beacons.create(BeaconEvent.class, "ACTION_SHOW_BARRAGE"));
			} else {
				BarrageLayer.getEventBus(this_layer.layer).post((BeaconEvent) Beacons.create(BeaconEvent.class, "ACTION_HIDE_BARRAGE"));
			}
		}
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Runs ajc$preClinit so ajc$tjp_0 is set before onChanged can build its join point.
		BarrageLayer$16.ajc$preClinit();
	}
}
