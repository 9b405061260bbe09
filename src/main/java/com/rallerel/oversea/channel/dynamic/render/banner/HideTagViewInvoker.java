package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelVerticalAdBannerLayout.hideTagView}: runs its body,
 * {@code hideTagViewBody}, with the state the woven method packs, in order: the
 * ChannelVerticalAdBannerLayout, the join point.
 */
public class HideTagViewInvoker extends JoinPointInvoker {
    public HideTagViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelVerticalAdBannerLayout.hideTagViewBody((ChannelVerticalAdBannerLayout) st[0], (JoinPoint) st[1]);
        return null;
    }
}
