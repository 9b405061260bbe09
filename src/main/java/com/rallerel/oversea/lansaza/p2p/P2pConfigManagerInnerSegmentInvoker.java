/*
 * Replays a captured logSegmentResult call on P2pConfigManager$1 using its six stored values.
 */
package com.rallerel.oversea.lansaza.p2p;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Forwards the woven call to P2pConfigManager$1.logSegmentResult with the captured state.
public class P2pConfigManagerInnerSegmentInvoker extends JoinPointInvoker {
    public P2pConfigManagerInnerSegmentInvoker(Object[] args) {
        super(args);
    }

    /**
     * State has six slots: the inner instance, two Strings, two values turned into int by
     * ArgConverter, and the JoinPoint last. Returns null.
     */
    @Override
    public Object run(Object[] args) {
        P2pConfigManager$1.logSegmentResult(
                (P2pConfigManager$1) state[0],
                (String) state[1],
                (String) state[2],
                ArgConverter.intValue(state[3]),
                ArgConverter.intValue(state[4]),
                (JoinPoint) state[5]);
        return null;
    }
}
