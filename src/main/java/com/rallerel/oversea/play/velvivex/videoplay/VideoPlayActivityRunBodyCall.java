/*
 * Calls MGVideoPlayActivity.runActivityBody with the activity in slot 0 and the join point in slot
 * 1. Because run declares Throwable, anything the body throws reaches run's caller.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityRunBodyCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityRunBodyCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		MGVideoPlayActivity.runActivityBody((MGVideoPlayActivity) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}
}
