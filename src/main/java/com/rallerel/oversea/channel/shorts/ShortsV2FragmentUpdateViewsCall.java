/*
 * Calls ShortsV2Fragment.updateViews_aroundBody with a ShortsPlayHistoryEntity.Data read from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ShortsPlayHistoryEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentUpdateViewsCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentUpdateViewsCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slot 0 is the target, slot 1 the Data object and slot 2 the JoinPoint; run's throws
        // Throwable lets any exception from the body through.
        ShortsV2Fragment.updateViews_aroundBody(((ShortsV2Fragment)state[0]), ((ShortsPlayHistoryEntity.Data)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
