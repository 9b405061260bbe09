/*
 * Passes stored state to MGVideoPlayActivity.handleIntFlag. Slot 0 is the activity, slot 1 is
 * unboxed to int, slot 2 to boolean, and slot 3 is the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aopinternal.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityIntFlagCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityIntFlagCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MGVideoPlayActivity.handleIntFlag((MGVideoPlayActivity) this.state[0], ArgConverter.intValue(this.state[1]), ArgConverter.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
		return null;
	}
}
