/*
 * Forwards a captured call to AudioLyricsLayer.doHeadViewAnimation and hands back whatever that
 * method returns, so the caller receives the animation result rather than null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body and returns its result.
public class AudioLyricsLayerViewCall extends weaving.JoinPointInvoker {

	public AudioLyricsLayerViewCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// The seven state slots must keep this order: layer, boolean flag, view, three ints, then
		// the join point; reordering them breaks the casts at runtime.
		return AudioLyricsLayer.doHeadViewAnimation(
				(AudioLyricsLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(View) state[2],
				weaving.Boxing.unboxInt(state[3]),
				weaving.Boxing.unboxInt(state[4]),
				weaving.Boxing.unboxInt(state[5]),
				(JoinPoint) state[6]);
	}
}
