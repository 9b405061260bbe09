package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link SubtitleSelectFragment} with the captured call arguments.
 */
public class SubtitleSelectFragmentBooleanWrapper extends JoinPointInvoker {

    public SubtitleSelectFragmentBooleanWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) {
        // Slot 1 is converted with ArgConverter.booleanValue instead of a cast, so it is never
        // treated as a plain object.
        SubtitleSelectFragment.applyVisibleChanged((SubtitleSelectFragment) state[0], aop.ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
