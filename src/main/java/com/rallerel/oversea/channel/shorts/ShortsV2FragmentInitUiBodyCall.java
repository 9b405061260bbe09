/*
 * Calls ShortsV2Fragment.initUiBody_aroundBody with a View and a Bundle from the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentInitUiBodyCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentInitUiBodyCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots are read as target, View, Bundle and JoinPoint; run's throws Throwable lets
        // exceptions from the body pass out.
        ShortsV2Fragment.initUiBody_aroundBody(((ShortsV2Fragment)state[0]), ((View)state[1]), ((Bundle)state[2]), ((JoinPoint)state[3]));
        return null;
    }
}
