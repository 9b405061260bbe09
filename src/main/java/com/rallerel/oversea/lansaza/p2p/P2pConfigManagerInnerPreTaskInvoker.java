/*
 * Replays a captured preTaskCallBackBody call on a P2pConfigManager$1 instance.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager$1.preTaskCallBackBody with the captured state.
public class P2pConfigManagerInnerPreTaskInvoker extends JoinPointInvoker {
    public P2pConfigManagerInnerPreTaskInvoker(Object[] args) {
        super(args);
    }

    /**
     * Here the String comes first and the int second, the reverse of the log invoker. ArgConverter
     * converts slot 2. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pConfigManager$1.preTaskCallBackBody(
                (P2pConfigManager$1) state[0],
                (String) state[1],
                ArgConverter.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
