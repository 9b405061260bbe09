/*
 * Deferred call to BannerAdVideoHelper.updatePreviewBody. Like the stop variant it passes slot 2
 * uncast, but it unboxes two ints from slots 3 and 4, ahead of the JoinPoint in slot 5.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import app.events.TabHost;

import org.aspectj.lang.JoinPoint;

public class BannerAdVideoHelperUpdatePreviewInvoker extends aspects.JoinPointInvoker {

    public BannerAdVideoHelperUpdatePreviewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BannerAdVideoHelper.updatePreviewBody((BannerAdVideoHelper) state[0], (TabHost) state[1], state[2], aspects.ArgConverter.toIntValue(state[3]), aspects.ArgConverter.toIntValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
