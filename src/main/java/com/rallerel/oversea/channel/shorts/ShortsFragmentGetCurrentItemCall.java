/*
 * Calls ShortsFragment.getCurrentItem_aroundBody with the target and the JoinPoint stored in the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentGetCurrentItemCall extends aspect.JoinPointInvoker {
    public ShortsFragmentGetCurrentItemCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The call's result is dropped, and run returns null whatever the body does.
        ShortsFragment.getCurrentItem_aroundBody(((ShortsFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
