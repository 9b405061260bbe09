/*
 * Closure that forwards the dialog and join point in state to
 * LiveBarrageInputDialog.applyBottomMarginAndPost. Anything that method throws propagates;
 * otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class InputDialogShowCall extends JoinPointInvoker {
    public InputDialogShowCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarrageInputDialog.applyBottomMarginAndPost((LiveBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
