package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class ReportFdModuleAction extends a_2 {
    public ReportFdModuleAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Takes an FdModuleDataBean, not a ModuleDataBean. Passing the other bean type fails the
        // cast.
        ChannelFeedReportHelper.reportFdModule((ChannelIndexEntity.FdModuleDataBean) state[0], (String) state[1], (c) state[2]);
        return null;
    }
}
