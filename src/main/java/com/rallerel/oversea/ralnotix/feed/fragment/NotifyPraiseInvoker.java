/*
 * Calls RalnotixMainFragment.notifyPraiseBody with the fragment, two float values unboxed by
 * ArgConverter.unboxFloat from state[1] and state[2], and the join point at state[3].
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NotifyPraiseInvoker extends JoinPointInvoker {
    public NotifyPraiseInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainFragment.notifyPraiseBody((RalnotixMainFragment) this.state[0], ArgConverter.unboxFloat(this.state[1]), ArgConverter.unboxFloat(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
