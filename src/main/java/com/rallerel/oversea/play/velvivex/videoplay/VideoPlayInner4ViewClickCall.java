/*
 * Passes stored state to MGVideoPlayActivity$4.handleViewClick with the inner instance in slot 0,
 * a View in slot 1 and the join point in slot 2; run returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class VideoPlayInner4ViewClickCall extends aopinternal.JoinPointInvoker {
	public VideoPlayInner4ViewClickCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MGVideoPlayActivity$4.handleViewClick((MGVideoPlayActivity$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
