package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreFragmentListWrapper extends JoinPointInvoker {

    public VideoMoreFragmentListWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Slots are fragment, List, then JoinPoint; the raw List cast does not check the element
        // types.
        VideoMoreFragment.bindVideoList((VideoMoreFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
