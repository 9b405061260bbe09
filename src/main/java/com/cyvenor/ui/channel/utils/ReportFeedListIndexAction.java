/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFeedList with the
 * list, string and flag captured in state.
 */
package com.cyvenor.ui.channel.utils;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ReportFeedListIndexAction extends AroundClosure {
    public ReportFeedListIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 is a boxed boolean unwrapped by Conversions.booleanValue. The raw List cast
        // performs no check on element types.
        ChannelFeedReportHelper.reportFeedList((List) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
