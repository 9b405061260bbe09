/*
 * Replays a captured AudioPlayerLayer$7.runError call from stored arguments and passes its result
 * through ArgConverter.wrapResult before returning it.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

public class AudioPlayerLayerInvoker extends JoinPointInvoker {
	public AudioPlayerLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) {
		Object[] state = this.args;
		// Slots 1 and 2 go through ArgConverter.toInt, not casts.
		return ArgConverter.wrapResult(AudioPlayerLayer$7.runError((AudioPlayerLayer$7) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]));
	}
}
