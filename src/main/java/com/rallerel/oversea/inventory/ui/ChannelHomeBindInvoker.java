/*
 * Wraps bindAroundBody as a callable join-point body. run reads the fragment from state slot 0 and
 * the JoinPoint from slot 1, and always returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeBindInvoker extends JoinPointInvoker {
    public ChannelHomeBindInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.bindAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
