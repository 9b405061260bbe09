package com.cyvenor.ui.channel.utils;

import androidx.recyclerview.widget.RecyclerView;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexExposuredHelper.addExposured}: runs its body,
 * {@code doAddExposured}, with the state the woven method packs, in order: the
 * ChannelIndexExposuredHelper, renderData, isCurrentScrollState, center, childPos, pos, rvIndex,
 * the join point.
 */
public class AddExposuredClosure extends AroundClosure {
    public AddExposuredClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexExposuredHelper.doAddExposured((ChannelIndexExposuredHelper) st[0], (RenderData) st[1], Conversions.booleanValue(st[2]), (ChannelCallback) st[3], Conversions.intValue(st[4]), Conversions.intValue(st[5]), (RecyclerView) st[6], (JoinPoint) st[7]));
    }
}
