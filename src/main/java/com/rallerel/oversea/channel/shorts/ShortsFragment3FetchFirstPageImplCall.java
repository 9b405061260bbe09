/*
 * Calls ShortsFragment$3.fetchFirstPageImpl_aroundBody with a ChannelListEntity taken from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsFragment3FetchFirstPageImplCall extends aspect.JoinPointInvoker {
    public ShortsFragment3FetchFirstPageImplCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slot 0 is the target, slot 1 the entity and slot 2 the JoinPoint; run's throws Throwable
        // lets any exception from the body pass straight out.
        ShortsFragment$3.fetchFirstPageImpl_aroundBody(((ShortsFragment$3)state[0]), ((ChannelListEntity)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
