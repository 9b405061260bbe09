/*
 * Forwards a stored call to MainActivity.onAreaChangedAction, casting the inherited state array in
 * order: the MainActivity at index 0, the StateHolder at 1 and the JoinPoint at 2.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.business.manager.area.StateHolder;

import org.aspectj.lang.JoinPoint;

public class MainActivityAreaChangedInvoker extends JoinPointInvoker {
    public MainActivityAreaChangedInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.onAreaChangedAction((MainActivity) state[0], (StateHolder) state[1], (JoinPoint) state[2]);
        return null;
    }
}
