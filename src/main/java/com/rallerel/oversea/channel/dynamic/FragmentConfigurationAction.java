/*
 * Holds an intercepted fragment call whose argument is a Configuration and, when run, forwards
 * fragment, Configuration and JoinPoint to fragmentConfigurationActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import android.content.res.Configuration;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentConfigurationAction extends JoinPointInvoker {

    public FragmentConfigurationAction(Object[] args) {
        super(args);
    }

    /**
     * Declares Throwable, so anything the body throws reaches the caller.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentConfigurationActionBody((ChannelDynamicFragment)objs[0],(Configuration) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
