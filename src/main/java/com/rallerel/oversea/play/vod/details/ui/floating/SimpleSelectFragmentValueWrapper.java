package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentValueWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentValueWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // The result goes through ArgConverter.booleanObject before returning from run; slots 1
        // and 2 are passed uncast.
        return aop.ArgConverter.booleanObject(SimpleSelectFragment.matchSelection((SimpleSelectFragment) state[0], state[1], state[2], (JoinPoint) state[3]));
    }
}
