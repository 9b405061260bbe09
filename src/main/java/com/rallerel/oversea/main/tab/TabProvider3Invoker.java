/*
 * Aspect invoker that casts state slots to MainTabItemDataProvider$3 and JoinPoint, runs its
 * runBody, and returns null because the body is void.
 */
package com.rallerel.oversea.main.tab;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider3Invoker extends JoinPointInvoker {

	public TabProvider3Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) {
		MainTabItemDataProvider$3.runBody((MainTabItemDataProvider$3) state[0], (JoinPoint) state[1]);
		return null;
	}
}
