/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterViewModel.fetchReleaseInfo, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterViewModel.fetchReleaseInfo with the captured arguments.
public class PosterViewModelMagicInvoker extends JoinPointInvoker {
    public PosterViewModelMagicInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slot 2 comes out of an Object array, so it goes through ArgConverter.unbox to fit
        // fetchReleaseInfo; slot 0 is the view model, slot 1 the MagicEffectState, slot 3 the
        // JoinPoint.
        PropagandaPosterViewModel.fetchReleaseInfo((PropagandaPosterViewModel) captured[0], (MagicEffectState) captured[1], ArgConverter.unbox(captured[2]), (JoinPoint) captured[3]);
        return null;
    }
}
