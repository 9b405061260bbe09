package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentDefaultWrapper extends JoinPointInvoker {

    public VideoMoreFragmentDefaultWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Reads the fragment at 0 and the JoinPoint at 1, then returns null regardless of the
        // call's outcome.
        VideoMoreFragment.resetDefaultState((VideoMoreFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
