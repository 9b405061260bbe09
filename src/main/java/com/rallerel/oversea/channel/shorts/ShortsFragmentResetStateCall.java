/*
 * Calls ShortsFragment.resetState_aroundBody with the target and the JoinPoint held in the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentResetStateCall extends aspect.JoinPointInvoker {
    public ShortsFragmentResetStateCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The casts require a ShortsFragment in slot 0 and a JoinPoint in slot 1; run then yields
        // null.
        ShortsFragment.resetState_aroundBody(((ShortsFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
