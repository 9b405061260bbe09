package com.cyvenor.ui.channel.utils;

import java.util.List;

import org.aspectj.b.a.a_2;
import org.aspectj.b.a.e;
import org.aspectj.lang.c;

public class ReportFeedListIntAction extends a_2 {
    public ReportFeedListIntAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Forwards to reportFeedListAlt, not reportFeedList. The slot layout matches
        // ReportFeedListIndexAction exactly.
        ChannelFeedReportHelper.reportFeedListAlt((List) state[0], (String) state[1], e.h(state[2]), (c) state[3]);
        return null;
    }
}
