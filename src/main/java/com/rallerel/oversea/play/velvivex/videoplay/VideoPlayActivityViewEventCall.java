/*
 * Passes stored state to MGVideoPlayActivity.handleViewEvent with the activity, a View and the
 * join point in slots 0 to 2. Because run declares Throwable, handler exceptions propagate.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class VideoPlayActivityViewEventCall extends aopinternal.JoinPointInvoker {
	public VideoPlayActivityViewEventCall(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		MGVideoPlayActivity.handleViewEvent((MGVideoPlayActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
