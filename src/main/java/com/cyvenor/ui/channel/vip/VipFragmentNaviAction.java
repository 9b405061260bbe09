package com.cyvenor.ui.channel.vip;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class VipFragmentNaviAction extends a_2 {
    public VipFragmentNaviAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns resolveNaviId's result. Slot 1 must be a ChannelIndexEntity.NaviBean, or the
        // cast throws.
        return VipFragment.resolveNaviId((VipFragment) state[0], (ChannelIndexEntity.NaviBean) state[1], (c) state[2]);
    }
}
