/*
 * Closure that relays a click to LiveBarrageInputLayout.handleClick. It passes the layout, the
 * clicked View and the join point stored in state, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class InputLayoutViewCall extends JoinPointInvoker {
    public InputLayoutViewCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarrageInputLayout.handleClick((LiveBarrageInputLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
