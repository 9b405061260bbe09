/*
 * Closure that calls ShortsAllTextTabViewHolder.doSetSelected with the holder, a boolean unboxed
 * by ArgConverter and the JoinPoint, taken from state positions 0, 1 and 2.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ShortsAllTextTabViewHolderBoolInvoker extends JoinPointInvoker
{
    public ShortsAllTextTabViewHolderBoolInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ShortsAllTextTabViewHolder.doSetSelected((ShortsAllTextTabViewHolder)this.state[0], ArgConverter.booleanValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
