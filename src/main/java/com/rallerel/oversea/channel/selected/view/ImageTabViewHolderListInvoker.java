/*
 * Closure that calls ImageTabViewHolder.doBindData with the holder, a raw List, an int unboxed
 * through ArgConverter and the JoinPoint, read from state positions 0 to 3.
 */
package com.rallerel.oversea.channel.selected.view;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ImageTabViewHolderListInvoker extends JoinPointInvoker
{
    public ImageTabViewHolderListInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ImageTabViewHolder.doBindData((ImageTabViewHolder)this.state[0], (List) this.state[1], ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
