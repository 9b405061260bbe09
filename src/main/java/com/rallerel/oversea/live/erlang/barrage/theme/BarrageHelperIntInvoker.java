/*
 * Unpacks the constructor's array into ErlangLiveThemeBarrageHelper.doChangeVisible: slot 0 the
 * helper, slot 1 a boxed value that ArgConverter.intValue makes an int, slot 2 the JoinPoint. It
 * returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageHelperIntInvoker extends JoinPointInvoker {
	public BarrageHelperIntInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeBarrageHelper.doChangeVisible((ErlangLiveThemeBarrageHelper) objects[0], ArgConverter.intValue(objects[1]), (JoinPoint) objects[2]);
		return null;
	}
}
