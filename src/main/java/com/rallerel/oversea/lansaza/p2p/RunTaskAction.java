package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.p2p.StreamRequest;

// Forwards the woven call to PlayP2pHandler.runTaskInternal with the captured state.
public class RunTaskAction extends JoinPointInvoker {
    public RunTaskAction(Object[] args) {
        super(args);
    }

    /**
     * Expects state as [handler, StreamRequest, JoinPoint]; the int result is boxed by
     * ArgConverter.intObject so it can be returned as an Object.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.intObject(
                PlayP2pHandler.runTaskInternal(
                        (PlayP2pHandler) state[0],
                        (StreamRequest) state[1],
                        (JoinPoint) state[2]));
    }
}
