package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentBoxedResultWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentBoxedResultWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // The result goes through ArgConverter.intObject so run can return it as an Object; slot 1
        // stays uncast.
        return aop.ArgConverter.intObject(SimpleSelectFragment.resolveLayoutId((SimpleSelectFragment) state[0], state[1], (JoinPoint) state[2]));
    }
}
