/*
 * Calls ShortsV2AllFragment.InnerAdapter.getItemCount_aroundBody and returns its result as an
 * Object.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentInnerAdapterGetItemCountCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentInnerAdapterGetItemCountCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The body's result is passed through aspect.ArgConverter.box before it is returned,
        // because run must return an Object.
        return aspect.ArgConverter.box(ShortsV2AllFragment.InnerAdapter.getItemCount_aroundBody(((ShortsV2AllFragment.InnerAdapter)state[0]), ((JoinPoint)state[1])));
    }
}
