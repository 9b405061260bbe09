/*
 * Calls RalnotixMainFragment.dispatchMessageBody with the fragment, an android.os.Message and the
 * join point from state slots 0 to 2. The body's exceptions propagate.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Message;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentMessageInvoker extends JoinPointInvoker {

    public MainFragmentMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMainFragment.dispatchMessageBody((RalnotixMainFragment) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
