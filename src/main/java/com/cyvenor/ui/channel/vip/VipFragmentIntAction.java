package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class VipFragmentIntAction extends a_2 {
    public VipFragmentIntAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 passes through e.a before onVipBarClicked receives it. Always returns null.
        VipFragment.onVipBarClicked((VipFragment) state[0], e.a(state[1]), (c) state[2]);
        return null;
    }
}
