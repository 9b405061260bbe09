package com.cyvenor.ui.channel.utils;

import androidx.recyclerview.widget.RecyclerView;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexExposuredHelper.reportOther}: runs its body,
 * {@code reportExposuredByType}, with the state the woven method packs, in order: the
 * ChannelIndexExposuredHelper, renderData, center, childPos, recyclerView, the join point.
 */
public class ReportOtherClosure extends AroundClosure {
    public ReportOtherClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexExposuredHelper.reportExposuredByType((ChannelIndexExposuredHelper) st[0], (RenderData) st[1], (ChannelCallback) st[2], Conversions.intValue(st[3]), (RecyclerView) st[4], (JoinPoint) st[5]);
        return null;
    }
}
