/*
 * Closure whose run hands three values from state slots 0 to 2, in that order, to
 * LiveBarrageInputDialog.applySoftInputListener: the dialog, a
 * LiveBarrageInputLayout.SoftInputListener and the join point.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class InputDialogLayoutCall extends JoinPointInvoker {
    public InputDialogLayoutCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageInputDialog.applySoftInputListener((LiveBarrageInputDialog) state[0],
                (LiveBarrageInputLayout.SoftInputListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
