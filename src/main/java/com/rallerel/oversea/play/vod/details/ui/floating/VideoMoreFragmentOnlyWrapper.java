package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentOnlyWrapper extends JoinPointInvoker {

    public VideoMoreFragmentOnlyWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Only two slots are read: the fragment at 0 and the JoinPoint at 1.
        VideoMoreFragment.dismissFragment((VideoMoreFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
