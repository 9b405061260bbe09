/*
 * Calls ShortsV2AllFragment.applyAllList_aroundBody with a ShortsAllListEntity read from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentApplyAllListCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentApplyAllListCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots are read as target, entity and JoinPoint in that order; run's throws Throwable
        // lets the body's exceptions reach the caller.
        ShortsV2AllFragment.applyAllList_aroundBody(((ShortsV2AllFragment)state[0]), ((ShortsAllListEntity)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
