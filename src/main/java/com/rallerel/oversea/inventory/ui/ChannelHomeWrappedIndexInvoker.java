/*
 * Join-point body for wrappedIndexAroundBody. State holds the fragment, a boxed index and the
 * JoinPoint in slots 0 to 2, and run turns the index back with ArgConverter.unboxIndex before
 * calling.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeWrappedIndexInvoker extends JoinPointInvoker {
    public ChannelHomeWrappedIndexInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.wrappedIndexAroundBody((ChannelLibraryHomeFragment) args[0], ArgConverter.unboxIndex(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
