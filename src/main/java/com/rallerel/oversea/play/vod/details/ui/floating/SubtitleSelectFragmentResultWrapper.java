package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentResultWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentResultWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot 1 is passed uncast as Object, and the target's result is returned from run as is.
        return SubtitleSelectFragment.resolveTitle((SubtitleSelectFragment) state[0], state[1], (JoinPoint) state[2]);
    }
}
