/*
 * Calls ShortsV2AllSingleFragment.onInitializeData_aroundBody with a Bundle taken from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentOnInitializeDataCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentOnInitializeDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slots are read as target, Bundle and JoinPoint in that order; a slot of the wrong type
        // throws ClassCastException.
        ShortsV2AllSingleFragment.onInitializeData_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((Bundle)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
