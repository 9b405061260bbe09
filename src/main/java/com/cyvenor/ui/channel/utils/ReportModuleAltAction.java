package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ReportModuleAltAction extends a_2 {
    public ReportModuleAltAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Forwards to reportModuleAlt. A wrongly typed slot fails its cast with
        // ClassCastException.
        ChannelFeedReportHelper.reportModuleAlt((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (String) state[1], e.h(state[2]), (c) state[3]);
        return null;
    }
}
