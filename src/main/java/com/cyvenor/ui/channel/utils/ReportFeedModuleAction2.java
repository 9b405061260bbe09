package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ReportFeedModuleAction2 extends a_2 {
    public ReportFeedModuleAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be a ModuleDataBean and slot 1 a String. Slot 2 goes through e.h first.
        ChannelFeedReportHelper.reportFeedModule((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (String) state[1], e.h(state[2]), (c) state[3]);
        return null;
    }
}
