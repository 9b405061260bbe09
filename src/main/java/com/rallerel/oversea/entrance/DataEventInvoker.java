package com.rallerel.oversea.entrance;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SearchMainContentFragment.handleDataEvent}: runs its body,
 * {@code dispatchDataEvent}, with the state the woven method packs, in order: the
 * SearchMainContentFragment, dataResult, the join point.
 */
public class DataEventInvoker extends JoinPointInvoker {
    public DataEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchMainContentFragment.dispatchDataEvent((SearchMainContentFragment) st[0], (SearchMainContentViewModel.DataResult) st[1], (JoinPoint) st[2]);
        return null;
    }
}
