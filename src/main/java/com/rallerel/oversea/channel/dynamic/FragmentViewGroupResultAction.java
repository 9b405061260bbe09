/*
 * Holds an intercepted fragment call that takes a ViewGroup and, when run, returns whatever
 * fragmentViewGroupResultActionBody returns.
 */
package com.rallerel.oversea.channel.dynamic;

import android.view.ViewGroup;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentViewGroupResultAction extends JoinPointInvoker {

    public FragmentViewGroupResultAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        return ChannelDynamicFragment.fragmentViewGroupResultActionBody((ChannelDynamicFragment)objs[0],(ViewGroup) objs[1],(JoinPoint) objs[2]);
    }
}
