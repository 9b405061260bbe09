/*
 * An AspectJ around-closure whose run method passes the captured MgtvDanmakuSource and join point
 * to onStartAroundBody and returns null.
 */
package com.rallerel.player.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureOnStart extends AroundClosure {

	public ClosureOnStart(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MgtvDanmakuSource.onStartAroundBody((MgtvDanmakuSource) state[0], (JoinPoint) state[1]);
		return null;
	}
}
