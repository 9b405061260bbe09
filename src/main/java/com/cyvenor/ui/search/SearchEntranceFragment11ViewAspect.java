package com.cyvenor.ui.search;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SearchEntranceFragment$11.onItemSelected}: runs its body,
 * {@code handleItemSelected}, with the state the woven method packs, in order: the
 * SearchEntranceFragment$11, selectItemView, select, preSelect, the join point.
 */
public class SearchEntranceFragment11ViewAspect extends AroundClosure {
    public SearchEntranceFragment11ViewAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchEntranceFragment$11.handleItemSelected((SearchEntranceFragment$11) st[0], (View) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
