/*
 * Returns the value of a fragment's measured player height, as given by the fragment's static
 * method, to the code that proceeds.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment.getMeasuredPlayerHeight
public class MeasuredPlayerHeightClosure extends AroundClosure {
    public MeasuredPlayerHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The result passes through Conversions.k before being returned as run's Object.
        return Conversions.k(VideoPlayFragment.getMeasuredPlayerHeight((VideoPlayFragment) state[0], (JoinPoint) state[1]));
    }
}
