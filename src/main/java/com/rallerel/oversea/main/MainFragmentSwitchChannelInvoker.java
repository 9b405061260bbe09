/*
 * Calls MainFragment.switchChannelBody with four state entries in order: the MainFragment, a
 * String, a Bundle and the JoinPoint. Exceptions from the call propagate out of run.
 */
package com.rallerel.oversea.main;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentSwitchChannelInvoker extends JoinPointInvoker {
    public MainFragmentSwitchChannelInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment.switchChannelBody((MainFragment) state[0], (String) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
