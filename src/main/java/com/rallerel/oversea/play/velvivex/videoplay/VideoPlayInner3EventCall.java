/*
 * Calls MGVideoPlayActivity$3.handleEvent with the inner instance in slot 0 and the join point in
 * slot 1. Any Throwable it raises propagates out of run.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

public class VideoPlayInner3EventCall extends aopinternal.JoinPointInvoker {
	public VideoPlayInner3EventCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		MGVideoPlayActivity$3.handleEvent((MGVideoPlayActivity$3) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}
}
