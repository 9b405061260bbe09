/*
 * Passes a captured call to AudioPlayerLayer.setPlayStatus_aroundBody, converting state[1] with
 * ArgConverter.intValue before passing it with the target and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioPlayerLayerWithValue extends JoinPointInvoker {
    public AudioPlayerLayerWithValue(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The conversion runs on each call to run, not once at construction.
        AudioPlayerLayer.setPlayStatus_aroundBody((AudioPlayerLayer) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
