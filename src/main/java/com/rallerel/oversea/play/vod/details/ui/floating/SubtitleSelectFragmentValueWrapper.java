package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentValueWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentValueWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // The result goes through ArgConverter.booleanObject before returning; slots 1 and 2 are
        // passed uncast.
        return aop.ArgConverter.booleanObject(SubtitleSelectFragment.matchSelection((SubtitleSelectFragment) state[0], state[1], state[2], (JoinPoint) state[3]));
    }
}
