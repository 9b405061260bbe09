/*
 * Around-advice closure that replays PropagandaPosterView.applyBackgroundColor with the view in
 * state[0], the HomePageEffectInfo in state[1] and the join point in state[2], returning null once
 * the call finishes.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterViewHomeEffectAdvice extends AroundClosure {

    public PosterViewHomeEffectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PropagandaPosterView.applyBackgroundColor((PropagandaPosterView) state[0], (MagicAnimationResult.HomePageEffectInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
