package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentCloseWrapper extends JoinPointInvoker {

    public VideoMoreFragmentCloseWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Reads the fragment at 0 and the JoinPoint at 1; a wrong type in either throws
        // ClassCastException.
        VideoMoreFragment.closeFragment((VideoMoreFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
