/*
 * Lets RalnotixMainFragment$4.onPageSelected send its work through the crash-handler aspect, which
 * receives this invoker and, through run, reaches the static body with the callback, position and
 * join point.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixMainFragment$4.handlePageSelected, unboxing state[1] back to the int position
 * that onPageSelected boxed.
 */
public class PageSelectedInvoker extends JoinPointInvoker {
    public PageSelectedInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // The values argument is never read; every value comes from state, and null is returned.
        RalnotixMainFragment$4.handlePageSelected((RalnotixMainFragment$4) this.state[0], ArgConverter.unboxInt(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
