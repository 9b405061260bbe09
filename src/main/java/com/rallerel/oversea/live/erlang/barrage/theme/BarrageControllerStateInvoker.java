/*
 * Unpacks five slots into ErlangLiveThemeBarrageController.setBarrageState. Slot 0 is the
 * controller, slots 1 and 2 are boxed values that ArgConverter turns into an int and a float, slot
 * 3 is a String and slot 4 is the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageControllerStateInvoker extends JoinPointInvoker {
	public BarrageControllerStateInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeBarrageController.setBarrageState((ErlangLiveThemeBarrageController) objects[0], ArgConverter.intValue(objects[1]), ArgConverter.floatValue(objects[2]), (String) objects[3], (JoinPoint) objects[4]);
		return null;
	}
}
