/*
 * An AspectJ around closure that re-runs ChannelFeedReportHelper.reportDataBean with the values
 * captured when it was built.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReportDataBeanAction extends AroundClosure {
    public ReportDataBeanAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is DataBean, String, JoinPoint. The method has no result, so run returns
        // null.
        ChannelFeedReportHelper.reportDataBean((ChannelIndexEntity.DataBean) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
