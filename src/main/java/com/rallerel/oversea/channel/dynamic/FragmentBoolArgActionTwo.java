/*
 * Carries an intercepted fragment call's arguments and, on run, forwards fragment, unboxed boolean
 * and JoinPoint to fragmentBoolArgActionTwoBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentBoolArgActionTwo extends JoinPointInvoker {

    public FragmentBoolArgActionTwo(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored in favour of state.
     */
    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentBoolArgActionTwoBody((ChannelDynamicFragment)objs[0],ArgConverter.booleanValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
