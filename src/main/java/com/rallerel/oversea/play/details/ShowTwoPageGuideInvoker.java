package com.rallerel.oversea.play.details;

import com.rallerel.imgo.guide.model.GuidePage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showTwoPageGuide}: runs its body,
 * {@code showTwoPageGuide_aroundBody136}, with the state the woven method packs, in order: the
 * DetailsFragment, page1, page2, the join point.
 */
public class ShowTwoPageGuideInvoker extends AroundClosure {
    public ShowTwoPageGuideInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showTwoPageGuide_aroundBody136((DetailsFragment) st[0], (GuidePage) st[1], (GuidePage) st[2], (JoinPoint) st[3]);
        return null;
    }
}
