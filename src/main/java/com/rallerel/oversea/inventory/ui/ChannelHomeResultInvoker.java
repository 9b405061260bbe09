/*
 * Join-point body for resultAroundBody with the fragment and JoinPoint from state slots 0 and 1.
 * Unlike the void invokers, run returns the body's result, passed through ArgConverter.boxResult
 * because run must return Object.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeResultInvoker extends JoinPointInvoker {
    public ChannelHomeResultInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        return ArgConverter.boxResult(ChannelLibraryHomeFragment.resultAroundBody((ChannelLibraryHomeFragment) args[0], (JoinPoint) args[1]));
    }
}
