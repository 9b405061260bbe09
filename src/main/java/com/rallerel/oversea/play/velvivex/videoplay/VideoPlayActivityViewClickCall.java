/*
 * Passes stored state to MGVideoPlayActivity.handleViewClick with the activity in slot 0, a View
 * in slot 1 and the join point in slot 2. A slot of the wrong type fails its cast.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityViewClickCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityViewClickCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		MGVideoPlayActivity.handleViewClick((MGVideoPlayActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
