/*
 * Around-advice closure that replays PosterView6Listener.onAnimationUpdateBody for a ValueAnimator
 * update, taking the listener, animator and join point from state slots 0 to 2 and returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterView6AnimatorAdvice extends AroundClosure {

    public PosterView6AnimatorAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PosterView6Listener.onAnimationUpdateBody((PosterView6Listener) state[0], (ValueAnimator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
