/*
 * Deferred call to BannerAdRectHolder.renderBody: slots 0 to 3 of the inherited state array hold
 * the holder, the module item, a value unboxed by ArgConverter.toFloatValue, and the JoinPoint.
 * invoke ignores its own args and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;

public class BannerAdRectHolderRenderInvoker extends aspects.JoinPointInvoker {

    public BannerAdRectHolderRenderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BannerAdRectHolder.renderBody((BannerAdRectHolder) state[0], (ChannelIndexEntity.DataBean.ModuleDataBean) state[1], aspects.ArgConverter.toFloatValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
