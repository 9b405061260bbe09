/*
 * Calls ShortsV2AllFragment$3.fetchData_aroundBody with a ShortsAllListEntity read from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragment3FetchDataCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragment3FetchDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slot 0 is the target, slot 1 the entity and slot 2 the JoinPoint; run's throws Throwable
        // lets the body's exceptions pass out.
        ShortsV2AllFragment$3.fetchData_aroundBody(((ShortsV2AllFragment$3)state[0]), ((ShortsAllListEntity)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
