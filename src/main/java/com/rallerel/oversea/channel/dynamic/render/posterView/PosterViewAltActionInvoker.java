/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterView.doHideView, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.doHideView with the captured arguments.
public class PosterViewAltActionInvoker extends JoinPointInvoker {
    public PosterViewAltActionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 must hold the PropagandaPosterView and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        PropagandaPosterView.doHideView((PropagandaPosterView) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
