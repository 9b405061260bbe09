package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentUpdateAction extends a_2 {
    public VipFragmentUpdateAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Two-slot state, fragment then c. requestChannelIndex receives nothing else.
        VipFragment.requestChannelIndex((VipFragment) state[0], (c) state[1]);
        return null;
    }
}
