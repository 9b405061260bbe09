/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFeedListStrings from
 * captured state.
 */
package com.cyvenor.ui.channel.utils;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReportFeedListStringsAction extends AroundClosure {
    public ReportFeedListStringsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The String comes first here, then the List, then a second String and the JoinPoint. The
        // casts must match that order.
        ChannelFeedReportHelper.reportFeedListStrings((String) state[0], (List) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
