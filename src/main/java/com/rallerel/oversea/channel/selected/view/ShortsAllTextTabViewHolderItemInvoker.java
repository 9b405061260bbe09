/*
 * Closure that calls ShortsAllTextTabViewHolder.doBindData with the holder, one
 * ShortsAllListEntity.ItemList, an int unboxed by ArgConverter and the JoinPoint, read from state
 * positions 0 to 3; it returns null.
 */
package com.rallerel.oversea.channel.selected.view;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ShortsAllTextTabViewHolderItemInvoker extends JoinPointInvoker
{
    public ShortsAllTextTabViewHolderItemInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ShortsAllTextTabViewHolder.doBindData((ShortsAllTextTabViewHolder)this.state[0], (ShortsAllListEntity.ItemList) this.state[1], ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
