/*
 * Join-point body for updateAroundBody. run casts the fragment and JoinPoint out of state slots 0
 * and 1, calls the body, and always returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeUpdateInvoker extends JoinPointInvoker {
    public ChannelHomeUpdateInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.updateAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
