/*
 * Carries an intercepted fragment call's arguments and, on run, forwards fragment, unboxed boolean
 * and JoinPoint to fragmentBoolArgActionFourBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentBoolArgActionFour extends JoinPointInvoker {

    public FragmentBoolArgActionFour(Object[] args) {
        super(args);
    }

    /**
     * Returns null because the body method returns nothing.
     */
    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentBoolArgActionFourBody((ChannelDynamicFragment)objs[0],ArgConverter.booleanValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
