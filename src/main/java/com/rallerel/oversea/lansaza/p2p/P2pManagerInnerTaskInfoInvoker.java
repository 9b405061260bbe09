/*
 * Replays a captured logTaskInfo call on a P2pManager$1 instance.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager$1.logTaskInfo with the captured state.
public class P2pManagerInnerTaskInfoInvoker extends JoinPointInvoker {
    public P2pManagerInnerTaskInfoInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slots are the inner instance, two Strings in stored order, and the JoinPoint. The args
     * parameter is unused and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager$1.logTaskInfo(
                (P2pManager$1) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
