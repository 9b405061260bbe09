/*
 * Bundles a fragment and its join point so that proceeding invokes the fragment's static method
 * for the rotate tips.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.hideScreenRotateTipsIfChanged
public class HideScreenRotateTipsClosure extends AroundClosure {
    public HideScreenRotateTipsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only state is read, index 0 then 1, and run returns null.
        VideoPlayFragment.hideScreenRotateTipsIfChanged((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
