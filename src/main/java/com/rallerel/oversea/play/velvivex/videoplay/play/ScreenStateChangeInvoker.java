/*
 * Turns a stored argument array into a call to VideoPlayFragment.handleScreenStateChange through
 * the generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;

public class ScreenStateChangeInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) throws Throwable {
        VideoPlayFragment.handleScreenStateChange((VideoPlayFragment) state[0], (ScreenState) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ScreenStateChangeInvoker(Object[] state) {
        super(state);
    }
}
