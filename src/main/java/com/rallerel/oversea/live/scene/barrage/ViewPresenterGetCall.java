/*
 * Closure built by LiveBarrageView.getPresenter. Unlike the other view invokers, its run returns
 * getPresenterBody's result: the view's presenter field.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class ViewPresenterGetCall extends JoinPointInvoker {
    public ViewPresenterGetCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        return LiveBarrageView.getPresenterBody((LiveBarrageView) state[0], (JoinPoint) state[1]);
    }
}
