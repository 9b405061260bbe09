/*
 * Calls ShortsFragment.resetContent_aroundBody with the target and the JoinPoint stored in the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentResetContentCall extends aspect.JoinPointInvoker {
    public ShortsFragmentResetContentCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 0 must hold a ShortsFragment and slot 1 a JoinPoint, or these casts throw
        // ClassCastException.
        ShortsFragment.resetContent_aroundBody(((ShortsFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
