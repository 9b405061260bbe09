/*
 * Unpacks the constructor's array into ErlangLiveThemeBarrageController.updateTheme: slot 0 the
 * controller, slot 1 a String, slot 2 the JoinPoint. It then returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageControllerThemeInvoker extends JoinPointInvoker {
	public BarrageControllerThemeInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeBarrageController.updateTheme((ErlangLiveThemeBarrageController) objects[0], (String) objects[1], (JoinPoint) objects[2]);
		return null;
	}
}
