/*
 * Closure built by TextTabViewHolder.bindData: it unpacks the holder, the DataBean list, the boxed
 * position and the JoinPoint, in the order bindData stored them, and runs applyBindData.
 */
package com.rallerel.oversea.channel.selected.view;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class TextTabViewHolderBindInvoker extends JoinPointInvoker
{
    public TextTabViewHolderBindInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        TextTabViewHolder.applyBindData((TextTabViewHolder)this.state[0], (List) this.state[1], ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
