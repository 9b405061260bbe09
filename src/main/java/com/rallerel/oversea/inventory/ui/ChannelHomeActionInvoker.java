/*
 * Serves as the deferred body for an around-advice join point. run ignores its parameter, casts
 * the fragment and JoinPoint from the inherited state array, calls actionAroundBody and returns
 * null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeActionInvoker extends JoinPointInvoker {
    public ChannelHomeActionInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.actionAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
