/*
 * Casts the fragment, Integer type and join point from the state array, in the order
 * handleSoftInputAction stores them, and calls toggleInputVisibility; anything it throws passes
 * out of run.
 */
package com.rallerel.oversea.entrance;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SoftInputActionInvoker extends JoinPointInvoker {
    public SoftInputActionInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SearchMainContentFragment.toggleInputVisibility((SearchMainContentFragment) this.state[0],(Integer) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
