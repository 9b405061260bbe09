/*
 * Unpacks the constructor's array into ErlangLiveThemeBarrageController.addDraw: slot 0 the
 * controller, slot 1 an ErlangLiveTBDraw, slot 2 the JoinPoint. A mistyped slot throws
 * ClassCastException, and invoke returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import draw.ErlangLiveTBDraw;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageControllerDrawInvoker extends JoinPointInvoker {
	public BarrageControllerDrawInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeBarrageController.addDraw((ErlangLiveThemeBarrageController) objects[0], (ErlangLiveTBDraw) objects[1], (JoinPoint) objects[2]);
		return null;
	}
}
