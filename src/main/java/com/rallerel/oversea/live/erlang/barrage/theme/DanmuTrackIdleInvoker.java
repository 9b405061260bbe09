package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmuTrackIdleInvoker extends JoinPointInvoker {
	public DanmuTrackIdleInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		// Slot 1 is converted to boolean. Slot order must match addNextInternal's parameters.
		ErlangLiveThemeDanmuTrack.addNextInternal((ErlangLiveThemeDanmuTrack) objects[0], ArgConverter.booleanValue(objects[1]), (JoinPoint) objects[2]);
		return null;
	}
}
