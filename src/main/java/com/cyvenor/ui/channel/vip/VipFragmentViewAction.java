package com.cyvenor.ui.channel.vip;

import android.view.View;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentViewAction extends a_2 {
    public VipFragmentViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the clicked View, forwarded to handleClick together with the fragment and c.
        VipFragment.handleClick((VipFragment) state[0], (View) state[1], (c) state[2]);
        return null;
    }
}
