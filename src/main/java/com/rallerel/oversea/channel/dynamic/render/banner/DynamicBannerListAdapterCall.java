/*
 * Calls DynamicBanner.ListAdapter.onCreateViewHolderAroundBody with arguments saved in state and
 * returns whatever that method returns.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class DynamicBannerListAdapterCall extends JoinPointInvoker {

    public DynamicBannerListAdapterCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // The parent ViewGroup is in slot one and an int, converted by ArgConverter.toInt, in slot
        // two; the result is returned without wrapping.
        return DynamicBanner.ListAdapter.onCreateViewHolderAroundBody((DynamicBanner.ListAdapter) state[0], (android.view.ViewGroup) state[1], ArgConverter.toInt(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
    }
}
