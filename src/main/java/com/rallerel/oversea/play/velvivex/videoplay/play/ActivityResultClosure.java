/*
 * Wraps the values captured at an advised call so that proceeding runs the fragment's
 * activity-result advice with them.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment.onActivityResultAdvice
public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Order in state is fragment, two values through Conversions.l, Intent, JoinPoint; the
        // args given to run are not read.
        VideoPlayFragment.onActivityResultAdvice((VideoPlayFragment) state[0], Conversions.l(state[1]), Conversions.l(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
