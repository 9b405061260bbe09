package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.requestRecommendVideo}: runs its body,
 * {@code requestRecommendVideo_aroundBody28}, with the state the woven method packs, in order: the
 * DetailsFragment, bean, the join point.
 */
public class RequestRecommendVideoInvoker extends AroundClosure {
    public RequestRecommendVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestRecommendVideo_aroundBody28((DetailsFragment) st[0], (CategoryBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
