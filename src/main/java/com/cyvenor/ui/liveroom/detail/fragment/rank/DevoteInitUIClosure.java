/*
 * AspectJ around closure: run takes the fragment, the View, the Bundle and the JoinPoint from
 * state, calls LiveRankDevoteListFragment.initializeUI with them and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteInitUIClosure extends AroundClosure {

	public DevoteInitUIClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		LiveRankDevoteListFragment.initializeUI((LiveRankDevoteListFragment)state[0], (View)state[1], (Bundle)state[2], (JoinPoint)state[3]);
		return null;
	}
}
