/*
 * Calls RalnotixMainPagerFragment.CorTabProvider.updateTabTypefaces with the provider at state[0],
 * an int unboxed from state[1] and the join point at state[2]; values is ignored.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class UpdateTabTypefacesInvoker extends JoinPointInvoker {
    public UpdateTabTypefacesInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainPagerFragment.CorTabProvider.updateTabTypefaces((RalnotixMainPagerFragment.CorTabProvider) this.state[0], ArgConverter.unboxInt(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
