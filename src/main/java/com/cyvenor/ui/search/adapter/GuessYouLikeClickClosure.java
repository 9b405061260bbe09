package com.cyvenor.ui.search.adapter;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchGuessYouLikeAdapter$1.onClick}: runs its body,
 * {@code onClickBody}, with the state the woven method packs, in order: the
 * SearchGuessYouLikeAdapter$1, v, the join point.
 */
public class GuessYouLikeClickClosure extends AroundClosure {
    public GuessYouLikeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchGuessYouLikeAdapter$1.onClickBody((SearchGuessYouLikeAdapter$1) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
