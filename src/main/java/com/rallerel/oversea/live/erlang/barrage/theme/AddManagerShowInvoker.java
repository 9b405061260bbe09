/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeAddManager.showDanmaku, with
 * slot 0 the manager and slot 1 the JoinPoint, then returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AddManagerShowInvoker extends JoinPointInvoker {
	public AddManagerShowInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeAddManager.showDanmaku((ErlangLiveThemeAddManager) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
