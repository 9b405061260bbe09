/*
 * Closure that hands the provider and a ShortsAllListEntity, from state positions 0 and 1, plus
 * the JoinPoint at position 2, to ShortsAllTabProvider.doUpdateData; it returns null.
 */
package com.rallerel.oversea.channel.selected.view;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ShortsAllTabProviderEntityInvoker extends JoinPointInvoker
{
    public ShortsAllTabProviderEntityInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ShortsAllTabProvider.doUpdateData((ShortsAllTabProvider) this.state[0], (ShortsAllListEntity)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
