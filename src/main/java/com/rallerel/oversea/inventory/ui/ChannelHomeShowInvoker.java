/*
 * Deferred body for showAroundBody. run takes the fragment from state slot 0 and the JoinPoint
 * from slot 1, ignores its own parameter and returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeShowInvoker extends JoinPointInvoker {
    public ChannelHomeShowInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.showAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
