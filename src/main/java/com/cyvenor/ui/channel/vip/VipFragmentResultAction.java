package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentResultAction extends a_2 {
    public VipFragmentResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns resolveCurrentTabId's value directly to the caller rather than null.
        return VipFragment.resolveCurrentTabId((VipFragment) state[0], (c) state[1]);
    }
}
