/*
 * Passes stored state to MGVideoPlayActivity$25.handleString with the inner instance in slot 0, a
 * String in slot 1 and the join point in slot 2; run returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

public class VideoPlayInner25Call extends aopinternal.JoinPointInvoker {
	public VideoPlayInner25Call(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		MGVideoPlayActivity$25.handleString((MGVideoPlayActivity$25) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
