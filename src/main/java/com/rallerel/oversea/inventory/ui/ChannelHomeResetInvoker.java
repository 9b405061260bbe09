/*
 * Join-point body for resetAroundBody. run casts state slot 0 to the fragment and slot 1 to the
 * JoinPoint, calls the body and returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeResetInvoker extends JoinPointInvoker {
    public ChannelHomeResetInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.resetAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
