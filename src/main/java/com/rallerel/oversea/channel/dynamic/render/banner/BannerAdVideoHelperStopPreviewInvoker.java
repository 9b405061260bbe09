/*
 * Deferred call to BannerAdVideoHelper.stopPreviewBody. Slot 2 goes through uncast as a plain
 * Object, slot 3 is unboxed to int, and the JoinPoint sits last in slot 4. Returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import app.events.TabHost;

import org.aspectj.lang.JoinPoint;

public class BannerAdVideoHelperStopPreviewInvoker extends aspects.JoinPointInvoker {

    public BannerAdVideoHelperStopPreviewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BannerAdVideoHelper.stopPreviewBody((BannerAdVideoHelper) state[0], (TabHost) state[1], state[2], aspects.ArgConverter.toIntValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
