package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentHeaderAction extends a_2 {
    public VipFragmentHeaderAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Two-slot state, fragment then c, forwarded to bindHeaderViews. Always returns null.
        VipFragment.bindHeaderViews((VipFragment) state[0], (c) state[1]);
        return null;
    }
}
