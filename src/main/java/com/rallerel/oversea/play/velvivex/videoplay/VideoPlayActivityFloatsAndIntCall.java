/*
 * Unpacks the stored call state and passes it to MGVideoPlayActivity.handleFloatsAndInt. Slot 0 is
 * the activity, slots 1 and 2 are unboxed to float, slot 3 to int, and slot 4 is the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aopinternal.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityFloatsAndIntCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityFloatsAndIntCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MGVideoPlayActivity.handleFloatsAndInt((MGVideoPlayActivity) this.state[0], ArgConverter.floatValue(this.state[1]), ArgConverter.floatValue(this.state[2]), ArgConverter.intValue(this.state[3]), (JoinPoint) this.state[4]);
		return null;
	}
}
