package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showSubtitlePanel}: runs its body,
 * {@code showSubtitlePanel_aroundBody118}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class SubtitlePanelInvoker extends AroundClosure {
    public SubtitlePanelInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showSubtitlePanel_aroundBody118((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
