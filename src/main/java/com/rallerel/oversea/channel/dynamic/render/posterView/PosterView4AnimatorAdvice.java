/*
 * Around-advice closure that replays PosterView4Listener.onAnimatorEventBody with the listener,
 * the Animator and the join point captured in state at construction, and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterView4AnimatorAdvice extends AroundClosure {

    public PosterView4AnimatorAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PosterView4Listener.onAnimatorEventBody((PosterView4Listener) state[0], (Animator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
