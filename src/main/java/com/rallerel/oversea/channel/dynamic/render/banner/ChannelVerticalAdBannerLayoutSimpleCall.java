/*
 * Forwards the layout and join point from state to ChannelVerticalAdBannerLayout.simpleAroundBody.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class ChannelVerticalAdBannerLayoutSimpleCall extends JoinPointInvoker {

    public ChannelVerticalAdBannerLayoutSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // A slot holding the wrong type makes the cast throw ClassCastException before the body
        // runs.
        ChannelVerticalAdBannerLayout.simpleAroundBody((ChannelVerticalAdBannerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
