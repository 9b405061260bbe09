package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentNotifyIconAction extends a_2 {
    public VipFragmentNotifyIconAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Forwards to updateNotifyIcon. The fragment must be in slot 0 and c in slot 1.
        VipFragment.updateNotifyIcon((VipFragment) state[0], (c) state[1]);
        return null;
    }
}
