package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class VipFragmentTwoStringAction extends a_2 {
    public VipFragmentTwoStringAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 pass through e.a. Slots 3 and 4 must be Strings, in that order.
        VipFragment.onChannelLoadResult((VipFragment) state[0], e.a(state[1]), e.a(state[2]), (String) state[3], (String) state[4], (c) state[5]);
        return null;
    }
}
