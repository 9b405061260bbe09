/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterView.doSetUI; exceptions from doSetUI pass through run.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.doSetUI with the captured arguments.
public class PosterViewHomeEffectInvoker extends JoinPointInvoker {
    public PosterViewHomeEffectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slot 2 comes out of an Object array, so it goes through ArgConverter.unbox to fit
        // doSetUI's parameter; slot 0 is the view, slot 1 the effect info, slot 3 the JoinPoint.
        PropagandaPosterView.doSetUI((PropagandaPosterView) captured[0], (MagicAnimationResult.HomePageEffectInfo) captured[1], ArgConverter.unbox(captured[2]), (JoinPoint) captured[3]);
        return null;
    }
}
