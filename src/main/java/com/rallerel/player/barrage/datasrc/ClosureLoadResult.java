/*
 * An AspectJ around-closure that keeps the original call's arguments in state. When run, it passes
 * them back to MgtvDanmakuSource.loadResultAroundBody and returns that call's result.
 */
package com.rallerel.player.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureLoadResult extends AroundClosure {

	public ClosureLoadResult(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		return MgtvDanmakuSource.loadResultAroundBody((MgtvDanmakuSource) state[0], Conversions.b(state[1]),
				(JoinPoint) state[2]);
	}
}
