package com.cyvenor.ui.channel.utils;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ExposureRenderAction extends a_2 {
    public ExposureRenderAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the helper instance the static call acts on. Slots 2 and 3 pass through e.a
        // and e.h respectively.
        ChannelIndexExposuredHelper.reportRenderExposure((ChannelIndexExposuredHelper) state[0], (RenderData) state[1], e.a(state[2]), e.h(state[3]), (String) state[4], (c) state[5]);
        return null;
    }
}
