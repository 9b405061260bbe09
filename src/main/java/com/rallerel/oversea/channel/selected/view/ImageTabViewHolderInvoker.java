/*
 * Closure that runs ImageTabViewHolder.layoutIcon with the holder and JoinPoint stored at state
 * positions 0 and 1, returning null.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ImageTabViewHolderInvoker extends JoinPointInvoker
{
    public ImageTabViewHolderInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ImageTabViewHolder.layoutIcon((ImageTabViewHolder)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
