package com.cyvenor.ui.search.adapter;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchRecommendAdaper$4.onClick}: runs its body, {@code doClick}, with
 * the state the woven method packs, in order: the SearchRecommendAdaper$4, v, the join point.
 */
public class PicItemClickClosure3 extends AroundClosure {
    public PicItemClickClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchRecommendAdaper$4.doClick((SearchRecommendAdaper$4) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
