package com.cyvenor.ui.channel.common.render;

import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.render.BannerRender.BannerViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.BannerViewHolder.showIcon}: runs its body,
 * {@code bindCorner}, with the state the woven method packs, in order: the BannerViewHolder, bean,
 * the join point.
 */
public class ShowIconClosure extends AroundClosure {
    public ShowIconClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.BannerViewHolder.bindCorner((BannerViewHolder) st[0], (ChannelIndexEntity.DataBean.ModuleDataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
