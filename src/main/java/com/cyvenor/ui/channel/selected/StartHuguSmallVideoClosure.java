package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.startHuguSmallVideo}: runs its body,
 * {@code selectBannerItem}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, channelId, the join point.
 */
public class StartHuguSmallVideoClosure extends AroundClosure {
    public StartHuguSmallVideoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.selectBannerItem((ChannelIndexFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
