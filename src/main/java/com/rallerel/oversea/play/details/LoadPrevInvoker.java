package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.loadPre}: runs its body, {@code loadPre_aroundBody90},
 * with the state the woven method packs, in order: the DetailsFragment, categoryBean, the join
 * point.
 */
public class LoadPrevInvoker extends AroundClosure {
    public LoadPrevInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.loadPre_aroundBody90((DetailsFragment) st[0], (CategoryBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
