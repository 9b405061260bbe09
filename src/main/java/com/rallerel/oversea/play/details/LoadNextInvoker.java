package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.loadNext}: runs its body,
 * {@code loadNext_aroundBody92}, with the state the woven method packs, in order: the
 * DetailsFragment, categoryBean, the join point.
 */
public class LoadNextInvoker extends AroundClosure {
    public LoadNextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.loadNext_aroundBody92((DetailsFragment) st[0], (CategoryBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
