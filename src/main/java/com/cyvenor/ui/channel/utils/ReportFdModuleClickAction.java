/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.reportFdModuleClick with
 * the captured arguments.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReportFdModuleClickAction extends AroundClosure {
    public ReportFdModuleClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are FdModuleDataBean, String and JoinPoint. run ignores its args parameter and
        // always returns null.
        ChannelFeedReportHelper.reportFdModuleClick((ChannelIndexEntity.FdModuleDataBean) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
