/*
 * Turns a stored argument array into a call to VideoPlayFragment.collapseMeetHallFold through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CollapseMeetHallFoldInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 0 is the fragment and slot 1 is the join point; argsWithThis is not read.
        VideoPlayFragment.collapseMeetHallFold((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public CollapseMeetHallFoldInvoker(Object[] state) {
        super(state);
    }
}
