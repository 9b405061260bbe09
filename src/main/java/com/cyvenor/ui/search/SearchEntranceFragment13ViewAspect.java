package com.cyvenor.ui.search;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchEntranceFragment$13.onClick}: runs its body, {@code handleClick},
 * with the state the woven method packs, in order: the SearchEntranceFragment$13, view, the join
 * point.
 */
public class SearchEntranceFragment13ViewAspect extends AroundClosure {
    public SearchEntranceFragment13ViewAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchEntranceFragment$13.handleClick((SearchEntranceFragment$13) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
