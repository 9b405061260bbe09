package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.render.BannerRender.BannerViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.BannerViewHolder.bindAd}: runs its body,
 * {@code bindAdLabel}, with the state the woven method packs, in order: the BannerViewHolder,
 * context, bean, the join point.
 */
public class BindAdClosure extends AroundClosure {
    public BindAdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.BannerViewHolder.bindAdLabel((BannerViewHolder) st[0], (Context) st[1], (ChannelIndexEntity.DataBean.ModuleDataBean) st[2], (JoinPoint) st[3]);
        return null;
    }
}
