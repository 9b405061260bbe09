/*
 * Deferred body that calls refreshAroundBody with the fragment in state slot 0 and the JoinPoint
 * in slot 1. run ignores its parameter and always returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeRefreshInvoker extends JoinPointInvoker {
    public ChannelHomeRefreshInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.refreshAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
