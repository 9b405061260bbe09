package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentDynamicEntryAction extends a_2 {
    public VipFragmentDynamicEntryAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Forwards to requestVipDynamicEntry, with the fragment in slot 0 and c in slot 1.
        VipFragment.requestVipDynamicEntry((VipFragment) state[0], (c) state[1]);
        return null;
    }
}
