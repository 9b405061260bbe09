/*
 * Aspect invoker that casts its state slots to provider, MainTabBean and JoinPoint, in that order,
 * and returns whatever MainTabItemDataProvider.resolveTabBeanBody produces.
 */
package com.rallerel.oversea.main.tab;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.main.common.tabConf.MainTabBean;

import org.aspectj.lang.JoinPoint;

public class TabProvider10Invoker extends JoinPointInvoker {

	public TabProvider10Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) {
		return MainTabItemDataProvider.resolveTabBeanBody(
				((MainTabItemDataProvider) state[0]),
				(MainTabBean) state[1],
				(JoinPoint) state[2]
		);
	}
}
