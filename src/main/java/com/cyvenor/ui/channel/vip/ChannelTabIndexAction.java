package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ChannelTabIndexAction extends a_2 {
    public ChannelTabIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the provider. Slot 1 passes through e.a before reaching highlightTab.
        VipFragment.ChannelTabProvider.highlightTab((VipFragment.ChannelTabProvider) state[0], e.a(state[1]), (c) state[2]);
        return null;
    }
}
