/*
 * Deferred call to BannerAdVideoHelper.startPreviewBody over six state slots: helper, TabHost,
 * view, module item, an int from ArgConverter.toIntValue, and the JoinPoint. The caller must pack
 * slots in this order, because a mismatch fails the cast with ClassCastException.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import android.view.View;

import app.events.TabHost;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;

public class BannerAdVideoHelperStartPreviewInvoker extends aspects.JoinPointInvoker {

    public BannerAdVideoHelperStartPreviewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BannerAdVideoHelper.startPreviewBody((BannerAdVideoHelper) state[0], (TabHost) state[1], (View) state[2], (ChannelIndexEntity.DataBean.ModuleDataBean) state[3], aspects.ArgConverter.toIntValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
