/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterViewModel.checkDailyShowLimit and returns its outcome.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterViewModel.checkDailyShowLimit with the captured arguments.
public class PosterViewModelEffectInvoker extends JoinPointInvoker {
    public PosterViewModelEffectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // run must return an Object, so the check's result goes through ArgConverter.box; slot 0
        // is the view model, slot 1 the effect info, slot 2 the JoinPoint.
        return ArgConverter.box(PropagandaPosterViewModel.checkDailyShowLimit((PropagandaPosterViewModel) captured[0], (MagicAnimationResult.HomePageEffectInfo) captured[1], (JoinPoint) captured[2]));
    }
}
