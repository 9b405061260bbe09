/*
 * Holds an intercepted call whose first slot is a Context; run forwards it with the JoinPoint to
 * fragmentContextResultActionTwoBody.
 */
package com.rallerel.oversea.channel.dynamic;

import android.content.Context;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentContextResultActionTwo extends JoinPointInvoker {

    public FragmentContextResultActionTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        return ArgConverter.box(ChannelDynamicFragment.fragmentContextResultActionTwoBody((Context) objs[0],(JoinPoint) objs[1]));
    }
}
