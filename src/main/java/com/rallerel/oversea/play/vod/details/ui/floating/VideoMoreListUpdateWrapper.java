package com.rallerel.oversea.play.vod.details.ui.floating;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link VideoMoreFragment} with the captured call arguments.
 */
public class VideoMoreListUpdateWrapper extends JoinPointInvoker {

    public VideoMoreListUpdateWrapper(Object[] args) {super(args);}

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Expects fragment, list, then JoinPoint; the raw List cast leaves element types unchecked
        // until they are used.
        VideoMoreFragment.updateVideoList((VideoMoreFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
