/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PropagandaPosterView.doForceStop, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.doForceStop with the captured arguments.
public class PosterViewThirdActionInvoker extends JoinPointInvoker {
    public PosterViewThirdActionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 must hold the PropagandaPosterView and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        PropagandaPosterView.doForceStop((PropagandaPosterView) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
