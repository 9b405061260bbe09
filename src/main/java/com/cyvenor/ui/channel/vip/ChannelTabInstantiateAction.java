package com.cyvenor.ui.channel.vip;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ChannelTabInstantiateAction extends a_2 {
    public ChannelTabInstantiateAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike most actions, this returns buildTabView's result. Slot 2 passes through e.a, and
        // slot 3 is the PagerAdapter.
        return VipFragment.ChannelTabProvider.buildTabView((VipFragment.ChannelTabProvider) state[0], (ViewGroup) state[1], e.a(state[2]), (PagerAdapter) state[3], (c) state[4]);
    }
}
