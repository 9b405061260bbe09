/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFdModule using the
 * values captured in state.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReportFdModuleAction extends AroundClosure {
    public ReportFdModuleAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the FdModuleDataBean, a String and the JoinPoint, in that order. The call's
        // effect is kept and null is returned.
        ChannelFeedReportHelper.reportFdModule((ChannelIndexEntity.FdModuleDataBean) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
