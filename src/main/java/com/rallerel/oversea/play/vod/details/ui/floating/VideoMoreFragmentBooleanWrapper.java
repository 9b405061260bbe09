package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentBooleanWrapper extends JoinPointInvoker {

    public VideoMoreFragmentBooleanWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Slot 1 is converted with ArgConverter.booleanValue rather than cast; slots 0 and 2 hold
        // fragment and JoinPoint.
        VideoMoreFragment.applyVisibleChanged((VideoMoreFragment) state[0], aop.ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
