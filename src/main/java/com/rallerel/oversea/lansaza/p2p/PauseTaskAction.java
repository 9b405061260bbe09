/*
 * Replays a captured PlayP2pHandler.pauseTaskInternal call for a stored StreamRequest.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.p2p.StreamRequest;

// Forwards the woven call to PlayP2pHandler.pauseTaskInternal with the captured state.
public class PauseTaskAction extends JoinPointInvoker {
    public PauseTaskAction(Object[] args) {
        super(args);
    }

    /**
     * Slots are handler, StreamRequest and JoinPoint. The args parameter is unused and the method
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        PlayP2pHandler.pauseTaskInternal(
                (PlayP2pHandler) state[0],
                (StreamRequest) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
