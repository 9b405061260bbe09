package com.cyvenor.ui.channel.utils;

import org.aspectj.b.a.a_2;
import org.aspectj.lang.c;

/**
 * Forwards to ChannelFeedReportHelper.reportFeedStrings using only the stored state. The args
 * passed to run are ignored.
 */
public class ReportFeedStringsAction extends a_2 {
    public ReportFeedStringsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0-4 must hold Strings and slot 5 a c, or the casts throw ClassCastException.
        ChannelFeedReportHelper.reportFeedStrings((String) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (c) state[5]);
        return null;
    }
}
