/*
 * AspectJ around closure: run takes the target, an HttpResponseObject, an uncast Object, a
 * Throwable and the JoinPoint from state, passes them to
 * LiveRankDevoteListFragment$4.handleResponse and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteResponseClosure extends AroundClosure {

	public DevoteResponseClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		LiveRankDevoteListFragment$4.handleResponse((LiveRankDevoteListFragment$4)state[0], (HttpResponseObject)state[1], state[2], (Throwable)state[3], (JoinPoint)state[4]);
		return null;
	}
}
