/*
 * An AspectJ around-advice closure that forwards the layout in slot 0 and the join point in slot 1
 * to AudioLivePlayLayout.applyReset, returning null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayLayoutResetClosure extends AroundClosure {
    public PlayLayoutResetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLivePlayLayout.applyReset((AudioLivePlayLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
