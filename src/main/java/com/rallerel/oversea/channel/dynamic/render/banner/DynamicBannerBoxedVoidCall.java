/*
 * Calls DynamicBanner.scrollToAroundBody with a banner, an int and a flag read from state, then
 * returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class DynamicBannerBoxedVoidCall extends JoinPointInvoker {

    public DynamicBannerBoxedVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Slot one goes through ArgConverter.toInt and slot two through ArgConverter.toBoolean;
        // the join point sits last, in slot three.
        DynamicBanner.scrollToAroundBody((DynamicBanner) state[0], ArgConverter.toInt(state[1]),
            ArgConverter.toBoolean(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
