/*
 * An AspectJ around closure that proceeds into ChannelFeedReportHelper.getModuleFeedResult and
 * passes its return value back.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ModuleFeedResultAction extends AroundClosure {
    public ModuleFeedResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 holds the ModuleDataBean and slot 1 the JoinPoint. The args given to run are
        // ignored.
        return ChannelFeedReportHelper.getModuleFeedResult((ChannelIndexEntity.DataBean.ModuleDataBean) state[0], (JoinPoint) state[1]);
    }
}
