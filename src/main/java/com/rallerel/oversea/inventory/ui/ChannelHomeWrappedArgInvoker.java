/*
 * Join-point body for wrappedArgAroundBody. The middle argument is stored boxed in state slot 1,
 * so run converts it with ArgConverter.unboxArgument before the call, then returns null.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeWrappedArgInvoker extends JoinPointInvoker {
    public ChannelHomeWrappedArgInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.wrappedArgAroundBody((ChannelLibraryHomeFragment) args[0], ArgConverter.unboxArgument(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
