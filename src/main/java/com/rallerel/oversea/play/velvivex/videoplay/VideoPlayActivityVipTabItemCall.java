/*
 * Passes stored state to MGVideoPlayActivity.applyVipTabItem with the activity in slot 0, a
 * VipTabItem in slot 1 and the join point in slot 2, then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import deadline.VipTabItem;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityVipTabItemCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityVipTabItemCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		MGVideoPlayActivity.applyVipTabItem((MGVideoPlayActivity) this.state[0], (VipTabItem) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
