package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Only two slots are read: the fragment at 0 and the JoinPoint at 1.
        SubtitleSelectFragment.dismissFragment((SubtitleSelectFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
