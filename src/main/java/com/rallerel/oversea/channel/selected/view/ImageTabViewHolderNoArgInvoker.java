/*
 * Closure that calls ImageTabViewHolder$1.doOnError with the instance at state position 0 and the
 * JoinPoint at position 1, returning null.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ImageTabViewHolderNoArgInvoker extends JoinPointInvoker
{
    public ImageTabViewHolderNoArgInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ImageTabViewHolder$1.doOnError((ImageTabViewHolder$1)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
