/*
 * Replays a captured call to AudioLyricsLayer.doRootViewAnimation from a stored argument array and
 * returns whatever that method returns.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

public class AudioLyricsLayerInvoker extends JoinPointInvoker {
	public AudioLyricsLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) {
		// Reads the inherited args array; the params argument is ignored.
		Object[] state = this.args;
		return AudioLyricsLayer.doRootViewAnimation((AudioLyricsLayer) state[0], ArgConverter.toBoolean(state[1]), (View) state[2], (JoinPoint) state[3]);
	}
}
