package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showDLNAHelpPage}: runs its body,
 * {@code showDLNAHelpPage_aroundBody114}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ShowDlnaHelpPageInvoker extends AroundClosure {
    public ShowDlnaHelpPageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showDLNAHelpPage_aroundBody114((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
