package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class VipFragment2Action extends a_2 {
    public VipFragment2Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the VipFragment$2 instance. Slot 1 passes through e.a before
        // applyPageSelected.
        VipFragment$2.applyPageSelected((VipFragment$2) state[0], e.a(state[1]), (c) state[2]);
        return null;
    }
}
