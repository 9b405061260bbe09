package com.rallerel.oversea.play.details;

import com.rallerel.imgo.guide.model.GuidePage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showCollectGuide}: runs its body,
 * {@code showCollectGuide_aroundBody140}, with the state the woven method packs, in order: the
 * DetailsFragment, page, the join point.
 */
public class ShowCollectGuideInvoker extends AroundClosure {
    public ShowCollectGuideInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showCollectGuide_aroundBody140((DetailsFragment) st[0], (GuidePage) st[1], (JoinPoint) st[2]);
        return null;
    }
}
