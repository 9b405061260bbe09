package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.p2p.StreamRequest;

// Forwards the woven call to PlayP2pHandler.createTaskInternal with the captured state.
public class CreateTaskAction extends JoinPointInvoker {
    public CreateTaskAction(Object[] args) {
        super(args);
    }

    /**
     * Expects state as [handler, StreamRequest, JoinPoint]; the int result is boxed with
     * ArgConverter.intObject because run must return an Object.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.intObject(
                PlayP2pHandler.createTaskInternal(
                        (PlayP2pHandler) state[0],
                        (StreamRequest) state[1],
                        (JoinPoint) state[2]));
    }
}
