package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.common.bean.RenderData;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment$15.onItemClicked}: runs its body,
 * {@code onItemClickWithTypeBody}, with the state the woven method packs, in order: the
 * ChannelIndexFragment$15, index, data, type, the join point.
 */
public class TypedItemClickClosure extends AroundClosure {
    public TypedItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment$15.onItemClickWithTypeBody((ChannelIndexFragment$15) st[0], Conversions.intValue(st[1]), (RenderData) st[2], Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
