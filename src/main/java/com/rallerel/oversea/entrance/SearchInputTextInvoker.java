package com.rallerel.oversea.entrance;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SearchMainContentFragment.handleSearchInputText}: runs its body,
 * {@code applySearchKeyword}, with the state the woven method packs, in order: the
 * SearchMainContentFragment, keyword, the join point.
 */
public class SearchInputTextInvoker extends JoinPointInvoker {
    public SearchInputTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchMainContentFragment.applySearchKeyword((SearchMainContentFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
