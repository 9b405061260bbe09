package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to PlayP2pHandler.createAndAddTask with the captured state.
public class CreateTaskByUrlAction extends JoinPointInvoker {
    public CreateTaskByUrlAction(Object[] args) {
        super(args);
    }

    /**
     * Expects seven slots: [handler, String, String, String, int-convertible, String, JoinPoint].
     * The leading String slots are told apart only by position. The result is returned
     * unconverted.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        return PlayP2pHandler.createAndAddTask(
                (PlayP2pHandler) state[0],
                (String) state[1],
                (String) state[2],
                (String) state[3],
                ArgConverter.intValue(state[4]),
                (String) state[5],
                (JoinPoint) state[6]);
    }
}
