/*
 * Calls ShortsFragment.onReportPageExposed_aroundBody with the target and the JoinPoint from
 * state, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentOnReportPageExposedCall extends aspect.JoinPointInvoker {
    public ShortsFragmentOnReportPageExposedCall(Object[] argValues) {
        super(argValues);
    }

    /**
     * Because run declares throws Throwable, any exception from the body reaches whoever called
     * run.
     */
    @Override
    public Object run(Object[] argValues) throws Throwable {
        ShortsFragment.onReportPageExposed_aroundBody(((ShortsFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
