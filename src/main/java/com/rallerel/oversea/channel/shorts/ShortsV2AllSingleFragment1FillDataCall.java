/*
 * Calls ShortsV2AllSingleFragment$1.fillData_aroundBody with six slots of the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.channel.selected.data.ShortsAllSingleEntity;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ShortsV2AllSingleFragment1FillDataCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragment1FillDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 1 is a ViewHelper, slot 2 an int obtained through aspect.ArgConverter.toInt, slot 3
        // a ShortsAllSingleEntity.HitDoc and slot 4 a raw List whose element type is not checked,
        // and slot 5 holds the JoinPoint.
        ShortsV2AllSingleFragment$1.fillData_aroundBody(((ShortsV2AllSingleFragment$1)state[0]), ((ViewHelper)state[1]), aspect.ArgConverter.toInt(state[2]), ((ShortsAllSingleEntity.HitDoc)state[3]), ((List)state[4]), ((JoinPoint)state[5]));
        return null;
    }
}
