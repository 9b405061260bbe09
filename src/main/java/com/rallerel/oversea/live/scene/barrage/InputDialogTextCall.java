/*
 * Closure that calls LiveBarrageInputDialog.applyInputText with the dialog, the text string and
 * the join point stored in state slots 0, 1 and 2, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class InputDialogTextCall extends JoinPointInvoker {
    public InputDialogTextCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageInputDialog.applyInputText((LiveBarrageInputDialog) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
