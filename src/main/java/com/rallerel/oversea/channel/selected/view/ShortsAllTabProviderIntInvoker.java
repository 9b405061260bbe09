/*
 * Closure that calls ShortsAllTabProvider.doRefreshView with the provider, an int unboxed by
 * ArgConverter and the JoinPoint, read from state in that order.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ShortsAllTabProviderIntInvoker extends JoinPointInvoker
{
    public ShortsAllTabProviderIntInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ShortsAllTabProvider.doRefreshView((ShortsAllTabProvider)this.state[0], ArgConverter.intValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
