package com.cyvenor.ui.channel.utils;

import java.util.List;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ReportFeedListIndexAction extends a_2 {
    public ReportFeedListIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match reportFeedList: List, String, a value passed through e.h, then
        // c.
        ChannelFeedReportHelper.reportFeedList((List) state[0], (String) state[1], e.h(state[2]), (c) state[3]);
        return null;
    }
}
