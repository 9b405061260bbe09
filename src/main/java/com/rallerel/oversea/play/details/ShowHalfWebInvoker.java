package com.rallerel.oversea.play.details;

import com.teltenix.ads.api.AdWidgetInfoImp;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showHalfWebFragment}: runs its body,
 * {@code showHalfWebFragment_aroundBody122}, with the state the woven method packs, in order: the
 * DetailsFragment, loadUrl, infoImp, the join point.
 */
public class ShowHalfWebInvoker extends AroundClosure {
    public ShowHalfWebInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showHalfWebFragment_aroundBody122((DetailsFragment) st[0], (String) st[1], (AdWidgetInfoImp) st[2], (JoinPoint) st[3]);
        return null;
    }
}
