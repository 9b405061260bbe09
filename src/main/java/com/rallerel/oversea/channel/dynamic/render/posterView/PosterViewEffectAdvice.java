/*
 * Around-advice closure that replays PropagandaPosterView.showBody with the view, the
 * HomePageEffectInfo, a flag and the join point from state slots 0 to 3; the flag in slot 2 is
 * unboxed through Conversions.booleanValue before the call.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PosterViewEffectAdvice extends AroundClosure {

    public PosterViewEffectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PropagandaPosterView.showBody((PropagandaPosterView) state[0], (MagicAnimationResult.HomePageEffectInfo) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
