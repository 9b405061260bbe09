/*
 * Holds a fragment and join point and, on run, gives them to the fragment's split-layout advice.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.showSplitLayoutForMeetAdvice
public class SplitLayoutForMeetClosure extends AroundClosure {
    public SplitLayoutForMeetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored, so values passed to proceed do not change this call.
        VideoPlayFragment.showSplitLayoutForMeetAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
