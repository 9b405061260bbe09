package com.cyvenor.ui.channel.common.render;

import android.view.View;
import com.cyvenor.ui.channel.common.render.BannerRender.InnerBannerPageClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.InnerBannerPageClickListener.onPageClick}: runs its body,
 * {@code dispatchPageClick}, with the state the woven method packs, in order: the
 * InnerBannerPageClickListener, view, position, the join point.
 */
public class OnPageClickClosure extends AroundClosure {
    public OnPageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.InnerBannerPageClickListener.dispatchPageClick((InnerBannerPageClickListener) st[0], (View) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
