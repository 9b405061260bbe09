/*
 * An AspectJ around closure: when the advice proceeds, run repeats the captured call to
 * ChannelIndexExposuredHelper.reportRenderExposure.
 */
package com.cyvenor.ui.channel.utils;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ExposureRenderAction extends AroundClosure {
    public ExposureRenderAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are helper, RenderData, boxed int, boxed boolean, String and JoinPoint,
        // in that order. The args passed to run are never read.
        ChannelIndexExposuredHelper.reportRenderExposure((ChannelIndexExposuredHelper) state[0], (RenderData) state[1], Conversions.intValue(state[2]), Conversions.booleanValue(state[3]), (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
