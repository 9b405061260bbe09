package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentSecondWrapper extends JoinPointInvoker {

    public VideoMoreFragmentSecondWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Slots are the fragment at 0 and the JoinPoint at 1; run yields null because the call's
        // result is not passed on.
        VideoMoreFragment.hideFragment((VideoMoreFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
