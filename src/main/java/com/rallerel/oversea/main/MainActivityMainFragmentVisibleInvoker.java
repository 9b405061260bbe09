/*
 * Returns the result of MainActivity.isMainFragmentVisibleAction for state entries 0 and 1, passed
 * through ArgConverter.box so that run can hand it back as an Object.
 */
package com.rallerel.oversea.main;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityMainFragmentVisibleInvoker extends JoinPointInvoker {
    public MainActivityMainFragmentVisibleInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(MainActivity.isMainFragmentVisibleAction((MainActivity) state[0], (JoinPoint) state[1]));
    }
}
