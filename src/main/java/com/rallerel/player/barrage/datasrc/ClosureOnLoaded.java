/*
 * An AspectJ around-closure whose run method hands the captured target, MgtvDanmakusEntity and
 * join point from state to MgtvDanmakuSource$1.onLoadedAroundBody, then returns null.
 */
package com.rallerel.player.barrage.datasrc;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureOnLoaded extends AroundClosure {

	public ClosureOnLoaded(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MgtvDanmakuSource$1.onLoadedAroundBody((MgtvDanmakuSource$1) state[0], (MgtvDanmakusEntity) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
