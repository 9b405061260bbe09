package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class ChannelTabAction extends a_2 {
    public ChannelTabAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the provider and c are stored, since clearTabViews needs no other state.
        VipFragment.ChannelTabProvider.clearTabViews((VipFragment.ChannelTabProvider) state[0], (c) state[1]);
        return null;
    }
}
