/*
 * Invokes RalnotixMainFragment.updateCreditWidgetBody with the fragment, a boolean unboxed from
 * state[1] by ArgConverter.unboxBoolean, and the join point at state[2].
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class UpdateCreditWidgetInvoker extends JoinPointInvoker {
    public UpdateCreditWidgetInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainFragment.updateCreditWidgetBody((RalnotixMainFragment) this.state[0], ArgConverter.unboxBoolean(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
