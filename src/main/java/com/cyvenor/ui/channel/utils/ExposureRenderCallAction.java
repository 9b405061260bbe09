/*
 * An AspectJ around closure whose run forwards the arguments captured at construction to
 * ChannelIndexExposuredHelper.dispatchRenderExposure and returns null.
 */
package com.cyvenor.ui.channel.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ExposureRenderCallAction extends AroundClosure {
    public ExposureRenderCallAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is helper, RenderData, ChannelHost, boxed int, RecyclerView and
        // JoinPoint. Reordering the array that builds this closure would break these casts, and
        // only slot 3 is unboxed, by Conversions.intValue.
        ChannelIndexExposuredHelper.dispatchRenderExposure((ChannelIndexExposuredHelper) state[0], (RenderData) state[1], (ChannelHost) state[2], Conversions.intValue(state[3]), (RecyclerView) state[4], (JoinPoint) state[5]);
        return null;
    }
}
