package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentSelectJumpAction extends a_2 {
    public VipFragmentSelectJumpAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Forwards to selectJumpChannel. Only the stored state is used; the incoming args are
        // never read.
        VipFragment.selectJumpChannel((VipFragment) state[0], (c) state[1]);
        return null;
    }
}
