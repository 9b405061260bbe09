/*
 * Around-advice closure that replays PosterView9Listener.onAnimationUpdateBody for a ValueAnimator
 * update, taking the listener, animator and join point from state slots 0 to 2 and returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterView9AnimatorAdvice extends AroundClosure {

    public PosterView9AnimatorAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PosterView9Listener.onAnimationUpdateBody((PosterView9Listener) state[0], (ValueAnimator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
