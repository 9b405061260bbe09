/*
 * Closure built by LiveBarrageView.hide. Its run calls hideBody with the view and join point from
 * state, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class ViewHideCall extends JoinPointInvoker {
    public ViewHideCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.hideBody((LiveBarrageView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
