/*
 * Calls ShortsV2AllSingleFragment.handleChildData_aroundBody with a boolean and a
 * ShortsAllSingleEntity.DataBean read from the inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ShortsAllSingleEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentHandleChildDataCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentHandleChildDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 1 is converted by aspect.ArgConverter.toBoolean because the body takes a primitive
        // boolean; slot 2 is cast to DataBean and slot 3 to JoinPoint.
        ShortsV2AllSingleFragment.handleChildData_aroundBody(((ShortsV2AllSingleFragment)state[0]), aspect.ArgConverter.toBoolean(state[1]), ((ShortsAllSingleEntity.DataBean)state[2]), ((JoinPoint)state[3]));
        return null;
    }
}
