package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentOnlyWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentOnlyWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Reads the fragment at slot 0 and the JoinPoint at slot 1; any other type there fails the
        // cast.
        SimpleSelectFragment.dismissFragment((SimpleSelectFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
