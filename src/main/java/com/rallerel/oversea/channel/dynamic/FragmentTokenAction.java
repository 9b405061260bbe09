/*
 * Holds an intercepted fragment call that takes a DslStyleEvents and, when run, forwards fragment,
 * event and JoinPoint to fragmentTokenActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.events.DslStyleEvents;

public class FragmentTokenAction extends JoinPointInvoker {

    public FragmentTokenAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentTokenActionBody((ChannelDynamicFragment)objs[0],(DslStyleEvents) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
