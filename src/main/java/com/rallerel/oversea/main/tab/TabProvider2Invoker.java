/*
 * Aspect invoker that casts state slots to MainTabItemDataProvider$2 and JoinPoint, runs its
 * runBody, and returns null because the body is void.
 */
package com.rallerel.oversea.main.tab;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider2Invoker extends JoinPointInvoker {

	public TabProvider2Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) throws Throwable {
		MainTabItemDataProvider$2.runBody((MainTabItemDataProvider$2) state[0], (JoinPoint) state[1]);
		return null;
	}
}
