package com.rallerel.oversea.entrance;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SearchMainContentFragment.handleSearchRequest}: runs its body,
 * {@code jumpToSearchResult}, with the state the woven method packs, in order: the
 * SearchMainContentFragment, state, the join point.
 */
public class SearchRequestInvoker extends JoinPointInvoker {
    public SearchRequestInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchMainContentFragment.jumpToSearchResult((SearchMainContentFragment) st[0], (SearchActionViewModel.SearchQueryState) st[1], (JoinPoint) st[2]);
        return null;
    }
}
