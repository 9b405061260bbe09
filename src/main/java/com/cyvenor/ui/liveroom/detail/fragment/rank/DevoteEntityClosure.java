/*
 * AspectJ around closure: run ignores its own args, takes the target, a LiveRankEntity and the
 * JoinPoint from state, passes them to LiveRankDevoteListFragment$4.handleEntity and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteEntityClosure extends AroundClosure {

	public DevoteEntityClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		LiveRankDevoteListFragment$4.handleEntity((LiveRankDevoteListFragment$4)state[0], (LiveRankEntity)state[1], (JoinPoint)state[2]);
		return null;
	}
}
