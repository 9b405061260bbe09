package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Replays doForceStop with the stater and join point held in state.
 */
public class ForceStopClosure extends JoinPointInvoker {

    public ForceStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterStater.doForceStop((PosterStater) state[0], (JoinPoint) state[1]);
        return null;
    }
}
