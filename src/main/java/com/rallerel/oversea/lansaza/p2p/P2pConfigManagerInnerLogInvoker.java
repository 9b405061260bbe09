/*
 * Runs the captured logLogCallbackBody call on P2pConfigManager$1 when woven advice proceeds.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager$1.logLogCallbackBody with the captured state.
public class P2pConfigManagerInnerLogInvoker extends JoinPointInvoker {
    public P2pConfigManagerInnerLogInvoker(Object[] args) {
        super(args);
    }

    /**
     * ArgConverter turns slot 1 into an int ahead of the String in slot 2. Swapping the two slots
     * would fail the String cast. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pConfigManager$1.logLogCallbackBody(
                (P2pConfigManager$1) state[0],
                ArgConverter.intValue(state[1]),
                (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
