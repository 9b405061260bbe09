/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFeedStrings using
 * captured arguments.
 */
package com.cyvenor.ui.channel.utils;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReportFeedStringsAction extends AroundClosure {
    public ReportFeedStringsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 4 are all Strings, passed in array order, and slot 5 is the JoinPoint.
        ChannelFeedReportHelper.reportFeedStrings((String) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
