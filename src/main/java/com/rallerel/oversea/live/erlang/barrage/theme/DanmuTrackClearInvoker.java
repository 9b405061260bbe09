package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmuTrackClearInvoker extends JoinPointInvoker {
	public DanmuTrackClearInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		// Slots are 0 for the track and 1 for the join point. The result is always null.
		ErlangLiveThemeDanmuTrack.stopInternal((ErlangLiveThemeDanmuTrack) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
