/*
 * Around-advice closure that forwards the listener, the Animator and the join point held in state
 * slots 0 to 2 to PosterView17Listener.onAnimatorEventBody, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterView17AnimatorAdvice extends AroundClosure {

    public PosterView17AnimatorAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PosterView17Listener.onAnimatorEventBody((PosterView17Listener) state[0], (Animator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
