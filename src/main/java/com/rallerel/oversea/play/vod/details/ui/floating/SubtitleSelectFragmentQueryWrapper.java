package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentQueryWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentQueryWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot 1 goes in uncast; whatever resolveId yields, including null, is returned from run
        // unchanged.
        return SubtitleSelectFragment.resolveId((SubtitleSelectFragment) state[0], state[1], (JoinPoint) state[2]);
    }
}
