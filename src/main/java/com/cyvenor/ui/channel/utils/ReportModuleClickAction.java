package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ReportModuleClickAction extends a_2 {
    public ReportModuleClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Same slot layout as the other module report actions, but forwards to reportModuleClick.
        // Always returns null.
        ChannelFeedReportHelper.reportModuleClick((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (String) state[1], e.h(state[2]), (c) state[3]);
        return null;
    }
}
