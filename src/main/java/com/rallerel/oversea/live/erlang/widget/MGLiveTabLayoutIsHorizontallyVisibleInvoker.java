/*
 * Returns ErlangMGLiveTabLayout.isHorizontallyVisible for the layout in slot 0, the child View in
 * slot 1 and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MGLiveTabLayoutIsHorizontallyVisibleInvoker extends JoinPointInvoker {
    public MGLiveTabLayoutIsHorizontallyVisibleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // A null View in slot 1 passes the cast unchanged; the boolean result is boxed with
        // ArgConverter.boxBoolean.
        return ArgConverter.boxBoolean(ErlangMGLiveTabLayout.isHorizontallyVisible((ErlangMGLiveTabLayout) state[0], (View) state[1], (JoinPoint) state[2]));
    }
}
