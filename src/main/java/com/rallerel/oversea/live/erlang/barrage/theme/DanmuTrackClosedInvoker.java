/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeDanmuTrack.setIsClosedInternal,
 * with slot 0 the track and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmuTrackClosedInvoker extends JoinPointInvoker {
	public DanmuTrackClosedInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		// Slot 1 is converted to boolean by ArgConverter: the closed state.
		ErlangLiveThemeDanmuTrack.setIsClosedInternal((ErlangLiveThemeDanmuTrack) objects[0], ArgConverter.booleanValue(objects[1]), (JoinPoint) objects[2]);
		// The result is always null, so a caller cannot learn the track's closed state from this
		// invoker.
		return null;
	}
}
