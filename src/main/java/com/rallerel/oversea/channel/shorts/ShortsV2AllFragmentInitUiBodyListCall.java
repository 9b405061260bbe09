/*
 * Calls ShortsV2AllFragment.initUiBodyList_aroundBody with a ShortsAllListEntity taken from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentInitUiBodyListCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentInitUiBodyListCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slot 0 must be a ShortsV2AllFragment, slot 1 the entity and slot 2 the JoinPoint; any
        // exception from the body leaves through run's throws Throwable.
        ShortsV2AllFragment.initUiBodyList_aroundBody(((ShortsV2AllFragment)state[0]), ((ShortsAllListEntity)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
