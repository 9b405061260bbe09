package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentBoxedResultWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentBoxedResultWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // The result goes through ArgConverter.booleanObject before returning from run; slot 1 is
        // passed uncast.
        return aop.ArgConverter.booleanObject(SubtitleSelectFragment.isSelected((SubtitleSelectFragment) state[0], state[1], (JoinPoint) state[2]));
    }
}
