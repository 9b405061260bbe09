/*
 * Calls ShortsV2AllFragment$1.onClick_aroundBody with the View taken from the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragment1OnClickCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragment1OnClickCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slots 0 to 2 are read as target, View and JoinPoint; run never reads its argValues
        // parameter.
        ShortsV2AllFragment$1.onClick_aroundBody(((ShortsV2AllFragment$1)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
