/*
 * Turns a stored argument array into a call to VideoPlayFragment.hideScreenTipIfShown through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HideScreenTipInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 0 is the fragment and slot 1 is the join point.
        VideoPlayFragment.hideScreenTipIfShown((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public HideScreenTipInvoker(Object[] state) {
        super(state);
    }
}
