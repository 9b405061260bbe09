/*
 * Holds an intercepted no-argument fragment call and, when run, forwards the fragment and its
 * JoinPoint to fragmentPlainActionEightBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentPlainActionEight extends JoinPointInvoker {

    public FragmentPlainActionEight(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentPlainActionEightBody((ChannelDynamicFragment)objs[0],(JoinPoint) objs[1]);
        return null;
    }
}
