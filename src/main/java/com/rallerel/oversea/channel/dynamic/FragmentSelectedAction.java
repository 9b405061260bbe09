/*
 * Holds an intercepted fragment call and, when run, forwards it to fragmentSelectedActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.SelectedFragment;

import org.aspectj.lang.JoinPoint;

public class FragmentSelectedAction extends JoinPointInvoker {

    public FragmentSelectedAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentSelectedActionBody((ChannelDynamicFragment)objs[0],ArgConverter.intValue(objs[1]),(SelectedFragment) objs[2],(JoinPoint) objs[3]);
        return null;
    }
}
