/*
 * An AspectJ around-closure for MgtvDanmakuSource$1. Its run method unpacks seven state slots
 * (target, entity, two ints, a String, a Throwable and the join point) into onErrorAroundBody,
 * then returns null.
 */
package com.rallerel.player.barrage.datasrc;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureOnError extends AroundClosure {

	public ClosureOnError(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MgtvDanmakuSource$1.onErrorAroundBody((MgtvDanmakuSource$1) state[0], (MgtvDanmakusEntity) state[1],
				Conversions.intValue(state[2]), Conversions.intValue(state[3]),
				(String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
		return null;
	}
}
