/*
 * Passes stored state to MGVideoPlayActivity.handleStringTriple. Slot 0 is the activity, slots 1
 * to 3 are cast to String (a null passes the cast) and slot 4 is the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityStringTripleCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityStringTripleCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MGVideoPlayActivity.handleStringTriple((MGVideoPlayActivity) this.state[0], (String) this.state[1], (String) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
		return null;
	}
}
