/*
 * Calls ShortsV2Fragment$5.appendLobParams_aroundBody0 with a Map taken from the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

public class ShortsV2Fragment5AppendLobParamsCall extends aspect.JoinPointInvoker {
    public ShortsV2Fragment5AppendLobParamsCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The Map is cast as a raw type, so its key and value types go unchecked here; slot 2
        // holds the JoinPoint.
        ShortsV2Fragment$5.appendLobParams_aroundBody0(((ShortsV2Fragment$5)state[0]), ((Map)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
