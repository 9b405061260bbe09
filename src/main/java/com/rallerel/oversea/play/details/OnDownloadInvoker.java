package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onDownload}: runs its body,
 * {@code onDownload_aroundBody70}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class OnDownloadInvoker extends AroundClosure {
    public OnDownloadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onDownload_aroundBody70((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
