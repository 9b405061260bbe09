/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.getModuleFeedClickResult
 * and returns its value unchanged.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ModuleFeedClickResultAction extends AroundClosure {
    public ModuleFeedClickResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the ModuleDataBean and state[1] the JoinPoint. No unboxing is needed because
        // neither slot is primitive.
        return ChannelFeedReportHelper.getModuleFeedClickResult((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (JoinPoint) state[1]);
    }
}
