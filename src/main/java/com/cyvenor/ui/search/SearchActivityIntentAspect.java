package com.cyvenor.ui.search;

import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchActivity.onNewIntent}: runs its body, {@code forwardNewIntent},
 * with the state the woven method packs, in order: the SearchActivity, intent, the join point.
 */
public class SearchActivityIntentAspect extends AroundClosure {
    public SearchActivityIntentAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchActivity.forwardNewIntent((SearchActivity) st[0], (Intent) st[1], (JoinPoint) st[2]);
        return null;
    }
}
