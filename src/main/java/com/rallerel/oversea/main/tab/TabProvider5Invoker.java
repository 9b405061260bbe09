/*
 * Aspect invoker that casts state slots to provider, an int converted by ArgConverter.toInt, and
 * JoinPoint, returning MainTabItemDataProvider.itemAtBody's result.
 */
package com.rallerel.oversea.main.tab;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider5Invoker extends JoinPointInvoker {

	public TabProvider5Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) {
		return MainTabItemDataProvider.itemAtBody((MainTabItemDataProvider) state[0], ArgConverter.toInt(state[1])
				, (JoinPoint) state[2]);
	}
}
