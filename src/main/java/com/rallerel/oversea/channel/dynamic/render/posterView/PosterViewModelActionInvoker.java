/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterViewModel.initHttpClient, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterViewModel.initHttpClient with the captured arguments.
public class PosterViewModelActionInvoker extends JoinPointInvoker {
    public PosterViewModelActionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 must hold the view model and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        PropagandaPosterViewModel.initHttpClient((PropagandaPosterViewModel) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
