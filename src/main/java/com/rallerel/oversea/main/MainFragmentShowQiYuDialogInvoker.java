/*
 * Replays MainFragment.showQiYuDialogBody from state entries 0 (the MainFragment) and 1 (the
 * JoinPoint). Because run declares Throwable, exceptions from the call reach the caller.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentShowQiYuDialogInvoker extends JoinPointInvoker {
    public MainFragmentShowQiYuDialogInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment.showQiYuDialogBody((MainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
