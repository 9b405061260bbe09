/*
 * Calls RalnotixMainFragment.onPageSelectedBody with the fragment, an int position from state[1],
 * a boolean from state[2] and the join point; values passed to run are ignored.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PageSelectedBodyInvoker extends JoinPointInvoker {
    public PageSelectedBodyInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        RalnotixMainFragment.onPageSelectedBody((RalnotixMainFragment) this.state[0], ArgConverter.unboxInt(this.state[1]), ArgConverter.unboxBoolean(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
