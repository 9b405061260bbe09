package com.cyvenor.ui.channel.utils;

import com.cyvenor.ui.channel.common.bean.RenderData;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexExposuredHelper.addBannerExposured}: runs its body,
 * {@code doAddBannerExposured}, with the state the woven method packs, in order: the
 * ChannelIndexExposuredHelper, renderData, curIndex, isCurrentScrollState, channelId, the join
 * point.
 */
public class AddBannerExposuredClosure extends AroundClosure {
    public AddBannerExposuredClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexExposuredHelper.doAddBannerExposured((ChannelIndexExposuredHelper) st[0], (RenderData) st[1], Conversions.intValue(st[2]), Conversions.booleanValue(st[3]), (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
