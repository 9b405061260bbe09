/*
 * Holds an intercepted fragment call and, when run, forwards it to fragmentViewRefreshActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import report.ClickEvent2;

public class FragmentViewRefreshAction extends JoinPointInvoker {

    public FragmentViewRefreshAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentViewRefreshActionBody((ChannelDynamicFragment)objs[0],(View) objs[1],(ClickEvent2) objs[2],(JoinPoint) objs[3]);
        return null;
    }
}
