/*
 * An AspectJ around-closure whose run method unpacks the source, the HttpCallBack, the third slot
 * (converted with Conversions.b) and the join point from state into requestAroundBody, then
 * returns null.
 */
package com.rallerel.player.barrage.datasrc;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureRequest extends AroundClosure {

	public ClosureRequest(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MgtvDanmakuSource.requestAroundBody((MgtvDanmakuSource) state[0], (HttpCallBack) state[1],
				Conversions.b(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
