/*
 * Calls ShortsV2AllFragment.InnerAdapter.getItem_aroundBody with an int argument and returns
 * whatever the body yields.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentInnerAdapterGetItemCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentInnerAdapterGetItemCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 1 becomes the int through aspect.ArgConverter.toInt; slot 0 is the adapter and slot
        // 2 the JoinPoint.
        return ShortsV2AllFragment.InnerAdapter.getItem_aroundBody(((ShortsV2AllFragment.InnerAdapter)state[0]), aspect.ArgConverter.toInt(state[1]), ((JoinPoint)state[2]));
    }
}
