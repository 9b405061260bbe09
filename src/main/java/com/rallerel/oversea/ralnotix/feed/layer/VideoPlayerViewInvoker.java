/*
 * Replays a captured VideoPlayerLayer.createMoveAnimator call from five stored slots and returns
 * its result.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

public class VideoPlayerViewInvoker extends JoinPointInvoker {
	public VideoPlayerViewInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) {
		Object[] state = this.args;
		// Slot 1 goes through ArgConverter.toBoolean and slot 3 through toInt; slot 2 must be a
		// View or null.
		return VideoPlayerLayer.createMoveAnimator((VideoPlayerLayer) state[0], ArgConverter.toBoolean(state[1]), (View) state[2], ArgConverter.toInt(state[3]), (JoinPoint) state[4]);
	}
}
