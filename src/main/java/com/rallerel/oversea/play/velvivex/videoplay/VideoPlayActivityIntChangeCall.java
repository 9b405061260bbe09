/*
 * Passes stored state to MGVideoPlayActivity.handleIntChange. Slot 0 is the activity, slot 1 is
 * unboxed to int and slot 2 is the join point; run returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aopinternal.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityIntChangeCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityIntChangeCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MGVideoPlayActivity.handleIntChange((MGVideoPlayActivity) this.state[0], ArgConverter.intValue(this.state[1]), (JoinPoint) this.state[2]);
		return null;
	}
}
