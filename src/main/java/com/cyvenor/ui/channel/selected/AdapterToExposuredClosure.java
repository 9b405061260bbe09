package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.common.bean.RenderData;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.adapterToExposured}: runs its body,
 * {@code tryExposure_aroundBody4}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, renderData, position, the join point.
 */
public class AdapterToExposuredClosure extends AroundClosure {
    public AdapterToExposuredClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexFragment.tryExposure_aroundBody4((ChannelIndexFragment) st[0], (RenderData) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
