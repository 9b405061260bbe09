/*
 * Calls ShortsFragment$1.fillData_aroundBody with values read from the inherited state array, then
 * returns null.
 */
package com.rallerel.oversea.channel.shorts;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ShortsFragment1FillDataCall extends aspect.JoinPointInvoker {
    public ShortsFragment1FillDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slots 0 to 2 are read as the target, the View and the JoinPoint; run never reads its
        // argValues parameter.
        ShortsFragment$1.fillData_aroundBody(((ShortsFragment$1)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
