package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.entity.CategoryWrapBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onVideoClick}: runs its body,
 * {@code onVideoClick_aroundBody102}, with the state the woven method packs, in order: the
 * DetailsFragment, video, categoryWrapBean, the join point.
 */
public class OnVideoClickInvoker extends AroundClosure {
    public OnVideoClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onVideoClick_aroundBody102((DetailsFragment) st[0], (PlayerVideoSubBean) st[1], (CategoryWrapBean) st[2], (JoinPoint) st[3]);
        return null;
    }
}
