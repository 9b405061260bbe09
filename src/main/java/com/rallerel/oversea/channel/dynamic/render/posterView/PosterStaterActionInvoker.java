/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PosterStater.hidePosterView, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PosterStater.hidePosterView with the captured arguments.
public class PosterStaterActionInvoker extends JoinPointInvoker {
    public PosterStaterActionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 must hold the PosterStater and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        PosterStater.hidePosterView((PosterStater) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
