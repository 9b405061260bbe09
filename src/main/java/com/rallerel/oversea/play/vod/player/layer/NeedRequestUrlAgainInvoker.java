/*
 * Passes the result of PlayerLayer.needRequestUrlAgainBody through ArgConverter.booleanObject and
 * returns it, with the layer in state slot 0 and the JoinPoint in slot 1.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class NeedRequestUrlAgainInvoker extends JoinPointInvoker {
	public NeedRequestUrlAgainInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return ArgConverter.booleanObject(PlayerLayer.needRequestUrlAgainBody((PlayerLayer) state[0], (JoinPoint) state[1]));
	}
}
