/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFeedListAlt with the
 * captured arguments.
 */
package com.cyvenor.ui.channel.utils;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ReportFeedListIntAction extends AroundClosure {
    public ReportFeedListIntAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is List, String, boxed boolean, JoinPoint. Only slot 2 is unboxed, and
        // the call's void result becomes null.
        ChannelFeedReportHelper.reportFeedListAlt((List) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
