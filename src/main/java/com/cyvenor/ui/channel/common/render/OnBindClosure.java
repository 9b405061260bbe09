package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.render.BannerRender.BannerViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.BannerViewHolder.onBind}: runs its body, {@code bindItem},
 * with the state the woven method packs, in order: the BannerViewHolder, context, position, bean,
 * the join point.
 */
public class OnBindClosure extends AroundClosure {
    public OnBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.BannerViewHolder.bindItem((BannerViewHolder) st[0], (Context) st[1], Conversions.intValue(st[2]), (ChannelIndexEntity.DataBean.ModuleDataBean) st[3], (JoinPoint) st[4]);
        return null;
    }
}
