/*
 * Turns a stored argument array into a call to VideoPlayFragment.initScreenTipView through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitScreenTipViewInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 0 is the fragment and slot 1 is the join point.
        VideoPlayFragment.initScreenTipView((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public InitScreenTipViewInvoker(Object[] state) {
        super(state);
    }
}
