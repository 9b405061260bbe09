/*
 * Replays a captured PlayP2pHandler.pauseTaskByVid call from its stored arguments.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to PlayP2pHandler.pauseTaskByVid with the captured state.
public class PlayP2pHandlerPauseTaskByVidInvoker extends JoinPointInvoker {
    public PlayP2pHandlerPauseTaskByVidInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are handler, String, a value turned into an int by ArgConverter, and the JoinPoint.
     * Returns null.
     */
    @Override
    public Object run(Object[] args) {
        PlayP2pHandler.pauseTaskByVid(
                (PlayP2pHandler) state[0],
                (String) state[1],
                ArgConverter.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
