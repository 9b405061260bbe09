/*
 * Closure built by LiveBarrageView.start. Its run calls startBody with the view and join point
 * stored in state, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class ViewStartCall extends JoinPointInvoker {
    public ViewStartCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.startBody((LiveBarrageView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
