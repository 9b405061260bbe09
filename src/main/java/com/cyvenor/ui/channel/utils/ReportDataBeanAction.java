package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

public class ReportDataBeanAction extends a_2 {
    public ReportDataBeanAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the whole DataBean, slot 1 a String and slot 2 a c. The args are ignored.
        ChannelFeedReportHelper.reportDataBean((ChannelIndexEntity.DataBean) state[0], (String) state[1], (c) state[2]);
        return null;
    }
}
