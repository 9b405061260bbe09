/*
 * Holds an intercepted show call's arguments and, when run, replays them into
 * PropagandaPosterView.doShow; run catches nothing, so whatever doShow throws reaches its caller.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.doShow with the captured arguments.
public class PosterHomeEffectFlagsInvoker extends JoinPointInvoker {
    public PosterHomeEffectFlagsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slots 2 and 3 come out of an Object array, so they go through ArgConverter.unbox to
        // match doShow's parameters; slot 0 is the view, slot 1 the effect info and slot 4 the
        // JoinPoint.
        PropagandaPosterView.doShow((PropagandaPosterView) captured[0], (MagicAnimationResult.HomePageEffectInfo) captured[1], ArgConverter.unbox(captured[2]), ArgConverter.unbox(captured[3]), (JoinPoint) captured[4]);
        return null;
    }
}
