/*
 * Calls BarrageLayer$InnerHandler$1.handleResourceReady with the receiver, the Glide Bitmap and
 * Transition, and the JoinPoint from state slots 0 to 3.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.graphics.Bitmap;
import aop.JoinPointInvoker;
import com.bumptech.glide.request.transition.Transition;
import org.aspectj.lang.JoinPoint;

public class HandleResourceReadyInvoker extends JoinPointInvoker {
	public HandleResourceReadyInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Transition is cast raw, without a type argument, so only the class is checked.
		BarrageLayer$InnerHandler$1.handleResourceReady((BarrageLayer$InnerHandler$1) state[0], (Bitmap) state[1], (Transition) state[2], (JoinPoint) state[3]);
		return null;
	}
}
