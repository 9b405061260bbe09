/*
 * An AspectJ around-advice closure that forwards the layout, two strings and the join point, in
 * slot order, to AudioLivePlayLayout.applySetUrl, returning null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayLayoutUrlClosure extends AroundClosure {
    public PlayLayoutUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLivePlayLayout.applySetUrl((AudioLivePlayLayout)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
