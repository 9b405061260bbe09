/*
 * Closure that runs ChannelTabProvider.doRefreshViewColor, expecting state to hold seven entries
 * in order: the provider, a boxed boolean, a ColorStateList, a boxed int, two boxed booleans and
 * the JoinPoint; each entry is cast or unboxed by position.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ChannelTabProviderRefreshInvoker extends JoinPointInvoker
{
    public ChannelTabProviderRefreshInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ChannelTabProvider.doRefreshViewColor((ChannelTabProvider)this.state[0], ArgConverter.booleanValue(this.state[1]), (ColorStateList)this.state[2], ArgConverter.intValue(this.state[3]), ArgConverter.booleanValue(this.state[4]), ArgConverter.booleanValue(this.state[5]),(JoinPoint)this.state[6]);
        return null;
    }
}
