package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.requestCommonVideo}: runs its body,
 * {@code requestCommonVideo_aroundBody26}, with the state the woven method packs, in order: the
 * DetailsFragment, bean, page, direction, the join point.
 */
public class RequestCommonVideoInvoker extends AroundClosure {
    public RequestCommonVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestCommonVideo_aroundBody26((DetailsFragment) st[0], (CategoryBean) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
