/*
 * Unpacks the constructor's array into ErlangLiveThemeDanmakuView.applySpeedFactor: slot 0 the
 * view, slot 1 a boxed value that ArgConverter.longValue makes a long, slot 2 the JoinPoint. It
 * returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmakuViewSpeedFactorInvoker extends JoinPointInvoker {
	public DanmakuViewSpeedFactorInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeDanmakuView.applySpeedFactor((ErlangLiveThemeDanmakuView) objects[0], ArgConverter.longValue(objects[1]), (JoinPoint) objects[2]);
		return null;
	}
}
