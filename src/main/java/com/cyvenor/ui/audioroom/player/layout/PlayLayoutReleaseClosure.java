/*
 * An AspectJ around-advice closure that forwards the layout in slot 0 and the join point in slot 1
 * to AudioLivePlayLayout.applyRelease, returning null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayLayoutReleaseClosure extends AroundClosure {
    public PlayLayoutReleaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLivePlayLayout.applyRelease((AudioLivePlayLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
