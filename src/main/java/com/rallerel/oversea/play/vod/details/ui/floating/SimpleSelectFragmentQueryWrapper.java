package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentQueryWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentQueryWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot 1 goes in uncast; whatever resolveId yields, including null, is returned from run
        // as is.
        return SimpleSelectFragment.resolveId((SimpleSelectFragment) state[0], state[1], (JoinPoint) state[2]);
    }
}
