package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findCategory}: runs its body,
 * {@code findCategory_aroundBody22}, with the state the woven method packs, in order: the
 * DetailsFragment, video, the join point.
 */
public class FindCategoryInvoker extends AroundClosure {
    public FindCategoryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DetailsFragment.findCategory_aroundBody22((DetailsFragment) st[0], (PlayerVideoSubBean) st[1], (JoinPoint) st[2]);
    }
}
