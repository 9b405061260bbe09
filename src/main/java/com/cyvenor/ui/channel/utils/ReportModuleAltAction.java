/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportModuleAlt with the
 * module, string and flag captured at construction.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ReportModuleAltAction extends AroundClosure {
    public ReportModuleAltAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is ModuleDataBean, String, boxed boolean, JoinPoint. The boolean is
        // unwrapped by Conversions.booleanValue and null is returned.
        ChannelFeedReportHelper.reportModuleAlt((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
