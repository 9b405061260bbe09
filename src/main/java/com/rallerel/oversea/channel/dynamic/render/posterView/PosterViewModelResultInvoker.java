/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterViewModel.shouldShowPoster and returns its decision.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterViewModel.shouldShowPoster with the captured arguments.
public class PosterViewModelResultInvoker extends JoinPointInvoker {
    public PosterViewModelResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slot 2 is unboxed on the way in and the result boxed on the way out, since both travel
        // as Object; slot 0 is the view model, slot 1 the MagicAnimationResult.
        return ArgConverter.box(PropagandaPosterViewModel.shouldShowPoster((PropagandaPosterViewModel) captured[0], (MagicAnimationResult) captured[1], ArgConverter.unbox(captured[2]), (JoinPoint) captured[3]));
    }
}
