/*
 * Returns the result of MainFragment.handleBackPress for the MainFragment in state[0] and the
 * JoinPoint in state[1]. The result passes through ArgConverter.box so that run can return it as
 * an Object.
 */
package com.rallerel.oversea.main;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentBackPressInvoker extends JoinPointInvoker {
    public MainFragmentBackPressInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(MainFragment.handleBackPress((MainFragment) state[0], (JoinPoint) state[1]));
    }
}
