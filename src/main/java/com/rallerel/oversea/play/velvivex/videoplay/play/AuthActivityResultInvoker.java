/*
 * Turns a stored argument array into a call to VideoPlayFragment.handleAuthActivityResult, so the
 * call can run through the generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import android.content.Intent;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AuthActivityResultInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slots 1 and 2 hold boxed ints, which ArgConverter unwraps.
        VideoPlayFragment.handleAuthActivityResult((VideoPlayFragment) state[0], ArgConverter.intValue(state[1]), ArgConverter.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }

    public AuthActivityResultInvoker(Object[] state) {
        super(state);
    }
}
