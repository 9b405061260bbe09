/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFeedModule with the
 * module, string and flag saved in its state array.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ReportFeedModuleAction2 extends AroundClosure {
    public ReportFeedModuleAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are ModuleDataBean, String, boxed boolean and JoinPoint.
        // Conversions.booleanValue unwraps slot 2 before the call.
        ChannelFeedReportHelper.reportFeedModule((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
