/*
 * Closure built by LiveBarrageView.show. Its run calls showBody with the view and join point
 * stored in state, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class ViewShowCall extends JoinPointInvoker {
    public ViewShowCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.showBody((LiveBarrageView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
