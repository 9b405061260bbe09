/*
 * An AspectJ around closure that proceeds into VipFragment.ChannelTabProvider.refreshTabNames with
 * the captured provider and entity.
 */
package com.cyvenor.ui.channel.vip;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChannelTabBindAction extends AroundClosure {
    public ChannelTabBindAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is provider, ChannelIndexEntity, JoinPoint. The args passed to run are
        // ignored.
        VipFragment.ChannelTabProvider.refreshTabNames((VipFragment.ChannelTabProvider) state[0], (ChannelIndexEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
