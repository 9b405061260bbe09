package com.cyvenor.ui.channel.vip;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentBuildTabsAction extends a_2 {
    public VipFragmentBuildTabsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Two-slot state, fragment then c, forwarded to buildChannelTabs. Always returns null.
        VipFragment.buildChannelTabs((VipFragment) state[0], (c) state[1]);
        return null;
    }
}
