/*
 * Closure that returns the result of ShortsAllTabProvider.doCreateTabViewHolder, called with the
 * provider, parent ViewGroup, an unboxed int and the JoinPoint held in state positions 0 to 3.
 */
package com.rallerel.oversea.channel.selected.view;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ShortsAllTabProviderViewInvoker extends JoinPointInvoker
{
    public ShortsAllTabProviderViewInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        return ShortsAllTabProvider.doCreateTabViewHolder((ShortsAllTabProvider)this.state[0], (ViewGroup) this.state[1], ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
    }
}
