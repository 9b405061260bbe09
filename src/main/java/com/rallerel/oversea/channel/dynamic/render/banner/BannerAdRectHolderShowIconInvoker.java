/*
 * Deferred call to BannerAdRectHolder.showIconBody that casts the holder, icon TextView, module
 * item and JoinPoint out of state slots 0 to 3. The invoke argument is unused and the result is
 * always null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import android.widget.TextView;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;

public class BannerAdRectHolderShowIconInvoker extends aspects.JoinPointInvoker {

    public BannerAdRectHolderShowIconInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BannerAdRectHolder.showIconBody((BannerAdRectHolder) state[0], (TextView) state[1], (ChannelIndexEntity.DataBean.ModuleDataBean) state[2], (JoinPoint) state[3]);
        return null;
    }
}
