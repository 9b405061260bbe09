/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeAddManager.hideDanmaku, with
 * slot 0 the manager and slot 1 the JoinPoint, then returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AddManagerHideInvoker extends JoinPointInvoker {
	public AddManagerHideInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeAddManager.hideDanmaku((ErlangLiveThemeAddManager) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
