/*
 * Carries an intercepted fragment call's arguments and, on run, forwards fragment, unboxed boolean
 * and JoinPoint to fragmentBoolArgActionThreeBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentBoolArgActionThree extends JoinPointInvoker {

    public FragmentBoolArgActionThree(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored in favour of state.
     */
    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentBoolArgActionThreeBody((ChannelDynamicFragment)objs[0],ArgConverter.booleanValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
