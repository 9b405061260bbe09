/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportModuleClick,
 * replaying the module, string and flag it captured.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ReportModuleClickAction extends AroundClosure {
    public ReportModuleClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots follow the same layout as the other module report closures: ModuleDataBean,
        // String, boxed boolean, JoinPoint.
        ChannelFeedReportHelper.reportModuleClick((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
