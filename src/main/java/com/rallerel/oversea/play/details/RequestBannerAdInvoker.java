package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.entity.CategoryWrapBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.requestBannerAd}: runs its body,
 * {@code requestBannerAd_aroundBody124}, with the state the woven method packs, in order: the
 * DetailsFragment, videoId, clipId, bean, the join point.
 */
public class RequestBannerAdInvoker extends AroundClosure {
    public RequestBannerAdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestBannerAd_aroundBody124((DetailsFragment) st[0], (String) st[1], (String) st[2], (CategoryWrapBean) st[3], (JoinPoint) st[4]);
        return null;
    }
}
