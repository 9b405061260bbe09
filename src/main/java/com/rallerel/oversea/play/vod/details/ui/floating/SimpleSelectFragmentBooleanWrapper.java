package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SimpleSelectFragment} with the captured call arguments.
 */
public class SimpleSelectFragmentBooleanWrapper extends JoinPointInvoker {

    public SimpleSelectFragmentBooleanWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot 1 goes through ArgConverter.booleanValue instead of a cast, since the flag travels
        // inside the Object array.
        SimpleSelectFragment.applyVisibleChanged((SimpleSelectFragment) state[0], aop.ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
