/*
 * Calls ShortsV2AllFragment$4.appendLobParams_aroundBody0 with a Map taken from the inherited
 * state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

public class ShortsV2AllFragment4AppendLobParamsCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragment4AppendLobParamsCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The Map is cast as a raw type, so its key and value types are not checked here; slot 2
        // holds the JoinPoint.
        ShortsV2AllFragment$4.appendLobParams_aroundBody0(((ShortsV2AllFragment$4)state[0]), ((Map)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
