/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeAddManager.pauseDanmaku, with
 * slot 0 the manager and slot 1 the JoinPoint; its exceptions propagate and invoke returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AddManagerPauseInvoker extends JoinPointInvoker {
	public AddManagerPauseInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeAddManager.pauseDanmaku((ErlangLiveThemeAddManager) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
