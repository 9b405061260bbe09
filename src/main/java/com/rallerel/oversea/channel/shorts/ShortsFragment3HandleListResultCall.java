/*
 * Calls ShortsFragment$3.handleListResult_aroundBody with seven state slots and returns null, so
 * the caller gets no result value.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsFragment3HandleListResultCall extends aspect.JoinPointInvoker {
    public ShortsFragment3HandleListResultCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots 2 and 3 go through aspect.ArgConverter.toInt because the body takes ints but state
        // holds objects; slot 4 is a String and slot 5 a Throwable.
        ShortsFragment$3.handleListResult_aroundBody(((ShortsFragment$3)state[0]), ((ChannelListEntity)state[1]), aspect.ArgConverter.toInt(state[2]), aspect.ArgConverter.toInt(state[3]), ((String)state[4]), ((Throwable)state[5]), ((JoinPoint)state[6]));
        return null;
    }
}
