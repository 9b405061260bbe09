/*
 * Closure that, when run, passes the dialog and join point held in state to
 * LiveBarrageInputDialog.dismissAfterHidingIme and returns null, since that call has no result.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class InputDialogDismissCall extends JoinPointInvoker {
    public InputDialogDismissCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageInputDialog.dismissAfterHidingIme((LiveBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
