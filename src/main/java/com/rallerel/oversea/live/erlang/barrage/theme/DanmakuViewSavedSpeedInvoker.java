/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeDanmakuView.applySavedSpeed,
 * with slot 0 the view and slot 1 the JoinPoint, then returns null to the caller.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmakuViewSavedSpeedInvoker extends JoinPointInvoker {
	public DanmakuViewSavedSpeedInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeDanmakuView.applySavedSpeed((ErlangLiveThemeDanmakuView) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
