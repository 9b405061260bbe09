/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeBarrageController.release, with
 * slot 0 the controller and slot 1 the JoinPoint, then returns null to the caller.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageControllerReleaseInvoker extends JoinPointInvoker {
	public BarrageControllerReleaseInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeBarrageController.release((ErlangLiveThemeBarrageController) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
