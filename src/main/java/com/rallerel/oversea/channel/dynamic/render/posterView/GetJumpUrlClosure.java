/*
 * Stores an intercepted call's arguments and, when run, replays them into
 * PosterStater.resolveJumpUrl, handing its value back as run's result.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PosterStater.resolveJumpUrl with the captured arguments.
public class GetJumpUrlClosure extends JoinPointInvoker {
    public GetJumpUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slot 0 must hold the PosterStater and slot 1 the JoinPoint, or the casts throw
        // ClassCastException.
        return PosterStater.resolveJumpUrl((PosterStater) captured[0], (JoinPoint) captured[1]);
    }
}
