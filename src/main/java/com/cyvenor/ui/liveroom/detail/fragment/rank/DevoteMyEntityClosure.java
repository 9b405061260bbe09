/*
 * AspectJ around closure: run takes the target, a LiveMyDevoteEntity and the JoinPoint from state,
 * passes them to LiveRankDevoteListFragment$5.handleEntity and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveMyDevoteEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteMyEntityClosure extends AroundClosure {

	public DevoteMyEntityClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		LiveRankDevoteListFragment$5.handleEntity((LiveRankDevoteListFragment$5)state[0], (LiveMyDevoteEntity)state[1], (JoinPoint)state[2]);
		return null;
	}
}
