/*
 * Deferred call to DynamicBanner.reportExposureBody with the banner, a Gson JsonObject, a boolean
 * unboxed from slot 2 through ArgConverter, and the JoinPoint in slot 3. Returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import com.google.gson.JsonObject;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerReportExposureInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerReportExposureInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DynamicBanner.reportExposureBody((DynamicBanner) state[0], (JsonObject) state[1], aspects.ArgConverter.toBooleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
