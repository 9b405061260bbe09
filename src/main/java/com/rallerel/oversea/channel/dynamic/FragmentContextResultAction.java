/*
 * Holds an intercepted call whose first slot is a Context rather than a fragment; run passes it
 * with the JoinPoint to fragmentContextResultActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import android.content.Context;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentContextResultAction extends JoinPointInvoker {

    public FragmentContextResultAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        return ArgConverter.box(ChannelDynamicFragment.fragmentContextResultActionBody((Context) objs[0],(JoinPoint) objs[1]));
    }
}
