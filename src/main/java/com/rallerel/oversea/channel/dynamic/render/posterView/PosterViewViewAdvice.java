/*
 * Around-advice closure that replays PropagandaPosterView.hideAnimationBody with the poster view,
 * a View and the join point captured in state slots 0 to 2, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterViewViewAdvice extends AroundClosure {

    public PosterViewViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PropagandaPosterView.hideAnimationBody((PropagandaPosterView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
