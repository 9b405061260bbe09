/*
 * Holds a fragment and join point captured at an advised call and, on run, passes both to the
 * fragment's static method.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.initScreenTipViews
public class InitScreenTipViewsClosure extends AroundClosure {
    /**
     * AroundClosure keeps state for run, so its order is fixed by whoever builds it.
     */
    public InitScreenTipViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayFragment.initScreenTipViews((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
