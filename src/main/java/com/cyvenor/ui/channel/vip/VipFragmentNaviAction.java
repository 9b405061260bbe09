/*
 * An AspectJ around closure that proceeds into VipFragment.resolveNaviId and hands back the value
 * it returns.
 */
package com.cyvenor.ui.channel.vip;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentNaviAction extends AroundClosure {
    public VipFragmentNaviAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is fragment, NaviBean, JoinPoint. The result is passed to the advice as
        // is.
        return VipFragment.resolveNaviId((VipFragment) state[0], (ChannelIndexEntity.NaviBean) state[1], (JoinPoint) state[2]);
    }
}
