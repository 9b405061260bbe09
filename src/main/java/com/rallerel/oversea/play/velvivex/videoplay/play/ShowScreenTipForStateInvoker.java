/*
 * Turns a stored argument array into a call to VideoPlayFragment.showScreenTipForState through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowScreenTipForStateInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) throws Throwable {
        // Slot 1 holds a boxed int, which ArgConverter unwraps before the call.
        VideoPlayFragment.showScreenTipForState((VideoPlayFragment) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

    public ShowScreenTipForStateInvoker(Object[] state) {
        super(state);
    }
}
