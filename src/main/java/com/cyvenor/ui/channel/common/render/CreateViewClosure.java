package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import com.cyvenor.ui.channel.common.render.BannerRender.BannerViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.BannerViewHolder.createView}: runs its body,
 * {@code inflateView}, with the state the woven method packs, in order: the BannerViewHolder,
 * context, the join point.
 */
public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return BannerRender.BannerViewHolder.inflateView((BannerViewHolder) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
