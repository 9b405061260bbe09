/*
 * Runs the captured PlayP2pHandler.runTaskByVid call and hands back its result.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to PlayP2pHandler.runTaskByVid with the captured state.
public class PlayP2pHandlerRunTaskByVidInvoker extends JoinPointInvoker {
    public PlayP2pHandlerRunTaskByVidInvoker(Object[] args) {
        super(args);
    }

    /**
     * Unlike the pause invoker with the same slot layout, it returns the target's result to the
     * advice instead of null.
     */
    @Override
    public Object run(Object[] args) {
        return PlayP2pHandler.runTaskByVid(
                (PlayP2pHandler) state[0],
                (String) state[1],
                ArgConverter.intValue(state[2]),
                (JoinPoint) state[3]);
    }
}
