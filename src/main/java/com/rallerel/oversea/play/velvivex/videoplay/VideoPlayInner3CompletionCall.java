/*
 * Calls MGVideoPlayActivity$3.handleCompletion with the inner instance from slot 0 and the join
 * point from slot 1. Because run declares Throwable, failures propagate.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

public class VideoPlayInner3CompletionCall extends aopinternal.JoinPointInvoker {
	public VideoPlayInner3CompletionCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		MGVideoPlayActivity$3.handleCompletion((MGVideoPlayActivity$3) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}
}
