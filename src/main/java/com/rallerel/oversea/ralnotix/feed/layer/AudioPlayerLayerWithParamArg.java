/*
 * Passes a captured call to AudioPlayerLayer.handleEvent_aroundBody, with the target, an
 * AudioMessage from state[1] and the JoinPoint from state[2].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;
import player.message.AudioMessage;

// Closure that runs the original method body with the captured arguments.
public class AudioPlayerLayerWithParamArg extends JoinPointInvoker {
    public AudioPlayerLayerWithParamArg(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // If state[1] is non-null and not an AudioMessage, the cast throws ClassCastException
        // before the body runs.
        AudioPlayerLayer.handleEvent_aroundBody((AudioPlayerLayer) state[0], (AudioMessage) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
