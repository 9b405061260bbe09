/*
 * Closure that calls LiveBarrageInputDialog.applyBottomMargin with the dialog and join point from
 * state, then returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.ArgConverter;
import aspectjinternal.JoinPointInvoker;

public class InputDialogValueCall extends JoinPointInvoker {
    public InputDialogValueCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        // state[1] holds the value as an Object, so ArgConverter.intValue turns it back into the
        // int that applyBottomMargin takes.
        LiveBarrageInputDialog.applyBottomMargin((LiveBarrageInputDialog) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
