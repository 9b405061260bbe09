package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelVerticalAdBannerLayout.findTagView}: runs its body,
 * {@code findTagViewBody}, with the state the woven method packs, in order: the
 * ChannelVerticalAdBannerLayout, the join point.
 */
public class FindTagViewInvoker extends JoinPointInvoker {
    public FindTagViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelVerticalAdBannerLayout.findTagViewBody((ChannelVerticalAdBannerLayout) st[0], (JoinPoint) st[1]);
        return null;
    }
}
