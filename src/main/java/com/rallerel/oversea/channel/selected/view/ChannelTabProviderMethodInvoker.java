/*
 * Closure that runs ChannelTabProvider.doRefreshView with the provider, an int unboxed by
 * ArgConverter and the JoinPoint, read from state in that order, then returns null.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ChannelTabProviderMethodInvoker extends JoinPointInvoker
{
    public ChannelTabProviderMethodInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ChannelTabProvider.doRefreshView((ChannelTabProvider)this.state[0], ArgConverter.intValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
