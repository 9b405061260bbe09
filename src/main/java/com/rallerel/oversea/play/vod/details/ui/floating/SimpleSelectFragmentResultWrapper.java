package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentResultWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentResultWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot 1 is passed uncast as Object, and the target's result is returned directly from
        // run.
        return SimpleSelectFragment.resolveTitle((SimpleSelectFragment) state[0], state[1], (JoinPoint) state[2]);
    }
}
