/*
 * Carries five saved values into BannerAdVideoHelper.videoAroundBody and returns that method's
 * result as is.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import app.events.TabHost;
import com.cyvenor.net.entity.ChannelIndexEntity;

public class BannerAdVideoHelperCall extends JoinPointInvoker {

    public BannerAdVideoHelperCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Slot order is fixed: helper, tab host, module data, a flag converted through
        // ArgConverter.toBoolean, then the join point; a slot of another type fails its cast.
        return BannerAdVideoHelper.videoAroundBody((BannerAdVideoHelper) state[0],
            (TabHost) state[1],
            (ChannelIndexEntity.DataBean.ModuleDataBean) state[2],
            ArgConverter.toBoolean(state[3]), (org.aspectj.lang.JoinPoint) state[4]);
    }
}
