/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeDanmuTrack.releaseInternal, with
 * slot 0 the track and slot 1 the JoinPoint, then returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmuTrackReleaseInvoker extends JoinPointInvoker {
	public DanmuTrackReleaseInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeDanmuTrack.releaseInternal((ErlangLiveThemeDanmuTrack) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
