/*
 * An AspectJ around closure that replays ChannelIndexExposuredHelper.checkRenderExposure from
 * captured state and hands back its boolean result to the advice.
 */
package com.cyvenor.ui.channel.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ExposureRenderResultAction extends AroundClosure {
    public ExposureRenderResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run must return an Object, so the primitive result is boxed with
        // Conversions.booleanObject. The eight slots are helper, RenderData, boolean, ChannelHost,
        // two ints, RecyclerView and JoinPoint.
        return Conversions.booleanObject(ChannelIndexExposuredHelper.checkRenderExposure((ChannelIndexExposuredHelper) state[0], (RenderData) state[1], Conversions.booleanValue(state[2]), (ChannelHost) state[3], Conversions.intValue(state[4]), Conversions.intValue(state[5]), (RecyclerView) state[6], (JoinPoint) state[7]));
    }
}
