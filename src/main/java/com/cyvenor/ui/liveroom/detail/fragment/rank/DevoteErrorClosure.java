/*
 * AspectJ around closure whose state holds the target, a LiveRankEntity, two ints boxed as
 * objects, a String, a Throwable and the JoinPoint; run unboxes the ints with Conversions, calls
 * LiveRankDevoteListFragment$4.handleError and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DevoteErrorClosure extends AroundClosure {

	public DevoteErrorClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		LiveRankDevoteListFragment$4.handleError((LiveRankDevoteListFragment$4)state[0], (LiveRankEntity)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String)state[4], (Throwable)state[5], (JoinPoint)state[6]);
		return null;
	}
}
