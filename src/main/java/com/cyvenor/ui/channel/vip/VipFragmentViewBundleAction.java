package com.cyvenor.ui.channel.vip;

import android.os.Bundle;
import android.view.View;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentViewBundleAction extends a_2 {
    public VipFragmentViewBundleAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the View and slot 2 the Bundle, matching the parameter order of setupViews.
        VipFragment.setupViews((VipFragment) state[0], (View) state[1], (Bundle) state[2], (c) state[3]);
        return null;
    }
}
