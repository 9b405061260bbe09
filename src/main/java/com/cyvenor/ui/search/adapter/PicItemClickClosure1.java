package com.cyvenor.ui.search.adapter;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchRecommendAdaper$2.onClick}: runs its body, {@code doClick}, with
 * the state the woven method packs, in order: the SearchRecommendAdaper$2, v, the join point.
 */
public class PicItemClickClosure1 extends AroundClosure {
    public PicItemClickClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchRecommendAdaper$2.doClick((SearchRecommendAdaper$2) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
