package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentResultWrapper extends JoinPointInvoker {

    public VideoMoreFragmentResultWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // The target's result is returned as is, so callers of run receive it unconverted.
        return VideoMoreFragment.resolveContent((VideoMoreFragment) state[0], (JoinPoint) state[1]);
    }
}
