/*
 * This closure holds a listener, a value and a JoinPoint. Its run method passes state[1] through
 * e.a, calls OnAudioFocusChangeListener.a with the three values, and returns null.
 */
package com.cyvenor.ui.audioroom.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FocusChangeCall extends AroundClosure {
    public FocusChangeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveService.OnAudioFocusChangeListener.a((AudioLiveService.OnAudioFocusChangeListener) state[0], org.aspectj.b.a.e.a(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
