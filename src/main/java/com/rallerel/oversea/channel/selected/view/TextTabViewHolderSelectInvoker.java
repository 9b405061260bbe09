/*
 * Closure built by TextTabViewHolder.setSelected that unboxes the stored boolean and runs
 * applySelected on the holder with the JoinPoint, returning null.
 */
package com.rallerel.oversea.channel.selected.view;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class TextTabViewHolderSelectInvoker extends JoinPointInvoker
{
    public TextTabViewHolderSelectInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        TextTabViewHolder.applySelected((TextTabViewHolder)this.state[0], ArgConverter.booleanValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
