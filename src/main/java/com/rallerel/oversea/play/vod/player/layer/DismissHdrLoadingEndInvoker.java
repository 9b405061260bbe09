/*
 * Calls RemindLayer.dismissHdrLoadingEnd with the layer, a String, an int from ArgConverter.toInt
 * and the JoinPoint, taken from state slots 0 to 3.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DismissHdrLoadingEndInvoker extends JoinPointInvoker {
	public DismissHdrLoadingEndInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		RemindLayer.dismissHdrLoadingEnd((RemindLayer) state[0], (String) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
