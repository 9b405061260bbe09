/*
 * Aspect invoker that casts state slots to provider and JoinPoint, calls
 * MainTabItemDataProvider.refreshBody, and returns null because the body is void.
 */
package com.rallerel.oversea.main.tab;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider8Invoker extends JoinPointInvoker {

	public TabProvider8Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) throws Throwable {
		MainTabItemDataProvider.refreshBody((MainTabItemDataProvider) state[0], (JoinPoint) state[1]);
		return null;
	}
}
