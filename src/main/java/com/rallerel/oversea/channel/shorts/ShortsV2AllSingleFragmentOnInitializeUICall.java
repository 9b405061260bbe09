/*
 * Calls ShortsV2AllSingleFragment.onInitializeUI_aroundBody with a View and a Bundle from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentOnInitializeUICall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentOnInitializeUICall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots are read as target, View, Bundle and JoinPoint; run's throws Throwable lets any
        // exception from the body pass to the caller.
        ShortsV2AllSingleFragment.onInitializeUI_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((View)state[1]), ((Bundle)state[2]), ((JoinPoint)state[3]));
        return null;
    }
}
