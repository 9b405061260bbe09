/*
 * Replays PropagandaPosterView.showAnimationBody on proceed, unboxing the int in state[1] and the
 * float in state[3] through Conversions; slot 0 is the poster view, slot 2 a View and slot 4 the
 * join point.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PosterViewShowAdvice extends AroundClosure {

    public PosterViewShowAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PropagandaPosterView.showAnimationBody((PropagandaPosterView) state[0], Conversions.intValue(state[1]), (View) state[2], Conversions.floatValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
