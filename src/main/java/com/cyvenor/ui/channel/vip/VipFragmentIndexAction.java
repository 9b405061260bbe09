package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class VipFragmentIndexAction extends a_2 {
    public VipFragmentIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 passes through e.h, not e.a, before reaching handleVisibilityChange.
        VipFragment.handleVisibilityChange((VipFragment) state[0], e.h(state[1]), (c) state[2]);
        return null;
    }
}
