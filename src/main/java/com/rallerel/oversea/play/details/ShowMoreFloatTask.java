package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.entity.CategoryWrapBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onShowMoreFloat}: runs its body,
 * {@code onShowMoreFloat_aroundBody116}, with the state the woven method packs, in order: the
 * DetailsFragment, bean, the join point.
 */
public class ShowMoreFloatTask extends AroundClosure {
    public ShowMoreFloatTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onShowMoreFloat_aroundBody116((DetailsFragment) st[0], (CategoryWrapBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
