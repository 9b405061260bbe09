package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentStringAction extends a_2 {
    public VipFragmentStringAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the String handed to loadAvatar. A non-String value fails the cast.
        VipFragment.loadAvatar((VipFragment) state[0], (String) state[1], (c) state[2]);
        return null;
    }
}
