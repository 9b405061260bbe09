/*
 * Calls MainFragment.setCurrentTabSafely with state[0] as the fragment, state[1] converted to an
 * int by ArgConverter.unboxInt, and state[2] as the JoinPoint.
 */
package com.rallerel.oversea.main;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentSetCurrentTabInvoker extends JoinPointInvoker {
    public MainFragmentSetCurrentTabInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainFragment.setCurrentTabSafely((MainFragment) state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
