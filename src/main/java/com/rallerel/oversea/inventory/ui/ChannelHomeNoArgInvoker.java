/*
 * Join-point body for noArgAroundBody, which takes only the fragment and JoinPoint from state
 * slots 0 and 1. run returns null and declares Throwable, so failures pass through.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeNoArgInvoker extends JoinPointInvoker {
    public ChannelHomeNoArgInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.noArgAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
