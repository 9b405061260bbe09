/*
 * Returns the result of MainFragment.handleKeyDown, boxed by ArgConverter.box, after converting
 * state[1] to an int with ArgConverter.unboxInt. State[0] is the fragment and state[2] is the
 * JoinPoint.
 */
package com.rallerel.oversea.main;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentKeyDownInvoker extends JoinPointInvoker {
    public MainFragmentKeyDownInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.box(MainFragment.handleKeyDown((MainFragment) state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]));
    }
}
