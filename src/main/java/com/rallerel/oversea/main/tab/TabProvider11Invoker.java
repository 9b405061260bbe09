/*
 * Aspect invoker that casts state slots to provider, parent ViewGroup, an int converted by
 * ArgConverter from the boxed third slot, and JoinPoint, then returns
 * MainTabItemDataProvider.createViewBody's result.
 */
package com.rallerel.oversea.main.tab;

import android.view.ViewGroup;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider11Invoker extends JoinPointInvoker {

	public TabProvider11Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) throws Throwable {
		return MainTabItemDataProvider.createViewBody(
				((MainTabItemDataProvider) state[0]),
				(ViewGroup) state[1],
				ArgConverter.toInt(state[2]),
				(JoinPoint) state[3]
		);
	}
}
