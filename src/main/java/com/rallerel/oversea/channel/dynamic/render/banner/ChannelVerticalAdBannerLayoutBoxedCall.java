/*
 * Calls ChannelVerticalAdBannerLayout.flagAroundBody with a layout, a flag and the join point
 * drawn from state.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class ChannelVerticalAdBannerLayoutBoxedCall extends JoinPointInvoker {

    public ChannelVerticalAdBannerLayoutBoxedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // The flag in slot one is converted by ArgConverter.toBoolean, not cast; the join point
        // must be in slot two, and throwables from the body propagate.
        ChannelVerticalAdBannerLayout.flagAroundBody((ChannelVerticalAdBannerLayout) state[0], ArgConverter.toBoolean(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
