/*
 * AspectJ around closure: run reads the target, a ViewHolder, a boxed int, a RankItem, a List and
 * the JoinPoint from state, unboxes the int with Conversions, calls
 * LiveRankDevoteListFragment$1.bindItem and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.rallerel.imgo.widget.ViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class DevoteSetUIClosure extends AroundClosure {

	public DevoteSetUIClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		LiveRankDevoteListFragment$1.bindItem((LiveRankDevoteListFragment$1)state[0], (ViewHolder)state[1], Conversions.intValue(state[2]), (RankItem)state[3], (List)state[4], (JoinPoint)state[5]);
		return null;
	}
}
