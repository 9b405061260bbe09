/*
 * Holds an intercepted no-argument fragment call and, when run, forwards the fragment and its
 * JoinPoint to fragmentPlainActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentPlainAction extends JoinPointInvoker {

    public FragmentPlainAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentPlainActionBody((ChannelDynamicFragment)objs[0],(JoinPoint) objs[1]);
        return null;
    }
}
