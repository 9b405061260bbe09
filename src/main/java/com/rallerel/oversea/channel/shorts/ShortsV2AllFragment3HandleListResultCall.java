/*
 * Calls ShortsV2AllFragment$3.handleListResult_aroundBody with seven state slots and returns null,
 * so callers receive no result.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragment3HandleListResultCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragment3HandleListResultCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots 2 and 3 are turned into ints by aspect.ArgConverter.toInt, slot 4 is cast to
        // String and slot 5 to Throwable, and the JoinPoint comes last.
        ShortsV2AllFragment$3.handleListResult_aroundBody(((ShortsV2AllFragment$3)state[0]), ((ShortsAllListEntity)state[1]), aspect.ArgConverter.toInt(state[2]), aspect.ArgConverter.toInt(state[3]), ((String)state[4]), ((Throwable)state[5]), ((JoinPoint)state[6]));
        return null;
    }
}
