package com.cyvenor.ui.search;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SearchEntranceFragment$12.onItemClick}: runs its body,
 * {@code handleItemClick}, with the state the woven method packs, in order: the
 * SearchEntranceFragment$12, adapterView, view, p, id, the join point.
 */
public class SearchEntranceFragment12ItemAspect extends AroundClosure {
    public SearchEntranceFragment12ItemAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchEntranceFragment$12.handleItemClick((SearchEntranceFragment$12) st[0], (AdapterView) st[1], (View) st[2], Conversions.intValue(st[3]), Conversions.longValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
