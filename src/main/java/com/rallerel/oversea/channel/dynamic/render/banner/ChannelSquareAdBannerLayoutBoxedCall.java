/*
 * Calls ChannelSquareAdBannerLayout.flagAroundBody with the layout, a flag and the join point
 * taken from state.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class ChannelSquareAdBannerLayoutBoxedCall extends JoinPointInvoker {

    public ChannelSquareAdBannerLayoutBoxedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // Slot one is converted by ArgConverter.toBoolean rather than cast; anything the body
        // throws leaves invoke, which declares Throwable.
        ChannelSquareAdBannerLayout.flagAroundBody((ChannelSquareAdBannerLayout) state[0], ArgConverter.toBoolean(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
