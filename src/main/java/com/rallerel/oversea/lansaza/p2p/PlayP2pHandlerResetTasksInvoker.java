/*
 * Replays a captured PlayP2pHandler.resetTasksInternal call when woven advice proceeds.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to PlayP2pHandler.resetTasksInternal with the captured state.
public class PlayP2pHandlerResetTasksInvoker extends JoinPointInvoker {
    public PlayP2pHandlerResetTasksInvoker(Object[] args) {
        super(args);
    }

    /**
     * State holds only the handler and the JoinPoint. The args parameter is ignored and null is
     * returned.
     */
    @Override
    public Object run(Object[] args) {
        PlayP2pHandler.resetTasksInternal(
                (PlayP2pHandler) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
