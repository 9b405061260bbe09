/*
 * The aspect runs this closure for AudioLiveServiceManager.togglePlaying. Its run method ignores
 * args, calls sendTogglePause with the stored Context and JoinPoint, and returns null.
 */
package com.cyvenor.ui.audioroom.service;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TogglePlayingCall extends AroundClosure {
    public TogglePlayingCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveServiceManager.sendTogglePause((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
