/*
 * Replays a captured logLevelMessage call on a P2pManager$1 instance.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pManager$1.logLevelMessage with the captured state.
public class P2pManagerInnerLogInvoker extends JoinPointInvoker {
    public P2pManagerInnerLogInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slot 1 is turned into an int by ArgConverter before the String in slot 2. The JoinPoint sits
     * last. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pManager$1.logLevelMessage(
                (P2pManager$1) state[0],
                ArgConverter.intValue(state[1]),
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
