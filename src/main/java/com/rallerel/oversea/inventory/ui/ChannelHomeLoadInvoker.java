/*
 * Join-point body for loadAroundBody. run passes the fragment in state slot 0 and the JoinPoint in
 * slot 1, ignores its own argument and returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeLoadInvoker extends JoinPointInvoker {
    public ChannelHomeLoadInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.loadAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
