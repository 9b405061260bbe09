/*
 * Closure built by LiveBarrageView.init. Its run calls createDanmakuView with the view and join
 * point, and lets any throwable from it propagate.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class ViewInitCall extends JoinPointInvoker {
    public ViewInitCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarrageView.createDanmakuView((LiveBarrageView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
