package com.cyvenor.ui.channel.common.render;

import android.view.View;
import com.cyvenor.ui.channel.common.render.BannerRender.BannerViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.BannerViewHolder.onClick}: runs its body,
 * {@code handleClick}, with the state the woven method packs, in order: the BannerViewHolder,
 * view, the join point.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.BannerViewHolder.handleClick((BannerViewHolder) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
