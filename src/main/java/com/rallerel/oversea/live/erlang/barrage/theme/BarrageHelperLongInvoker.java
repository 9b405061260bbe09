/*
 * Unpacks the constructor's array into ErlangLiveThemeBarrageHelper.doSetThemeBarrageSpeed: slot 0
 * the helper, slot 1 a boxed value that ArgConverter.longValue makes a long, slot 2 the JoinPoint.
 * It returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageHelperLongInvoker extends JoinPointInvoker {
	public BarrageHelperLongInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeBarrageHelper.doSetThemeBarrageSpeed((ErlangLiveThemeBarrageHelper) objects[0], ArgConverter.longValue(objects[1]), (JoinPoint) objects[2]);
		return null;
	}
}
