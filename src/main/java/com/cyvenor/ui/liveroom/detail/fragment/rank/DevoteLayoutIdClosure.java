/*
 * AspectJ around closure that returns a value: run unboxes state[1] to an int, passes it with the
 * target and JoinPoint to obtainLayoutId, then boxes the int result for the advice.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DevoteLayoutIdClosure extends AroundClosure {

	public DevoteLayoutIdClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		return Conversions.intObject(LiveRankDevoteListFragment$1.obtainLayoutId((LiveRankDevoteListFragment$1)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]) );
	}
}
