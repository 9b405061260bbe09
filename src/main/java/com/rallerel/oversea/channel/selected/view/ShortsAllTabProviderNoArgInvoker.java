/*
 * Closure that calls ShortsAllTabProvider.doClear with the provider at state position 0 and the
 * JoinPoint at position 1, then returns null.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ShortsAllTabProviderNoArgInvoker extends JoinPointInvoker
{
    public ShortsAllTabProviderNoArgInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ShortsAllTabProvider.doClear((ShortsAllTabProvider)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
