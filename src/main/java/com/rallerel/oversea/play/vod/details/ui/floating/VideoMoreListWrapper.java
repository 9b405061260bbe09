package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreListWrapper extends JoinPointInvoker {

    public VideoMoreListWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Slots are read as target fragment, video list, then JoinPoint; a mismatched slot throws
        // ClassCastException here.
        VideoMoreFragment.showVideoList((VideoMoreFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
