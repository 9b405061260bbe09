package com.cyvenor.ui.channel.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ExposureRenderResultAction extends a_2 {
    public ExposureRenderResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Eight slots, in the order checkRenderExposure declares its parameters, with the helper
        // instance in slot 0. Its result goes through e.a before being returned.
        return e.a(ChannelIndexExposuredHelper.checkRenderExposure((ChannelIndexExposuredHelper) state[0], (RenderData) state[1], e.h(state[2]), (ChannelHost) state[3], e.a(state[4]), e.a(state[5]), (RecyclerView) state[6], (c) state[7]));
    }
}
