/*
 * Wraps a deferred call to LiveBarrageInputDialog.showWithConfig. When run, it unpacks the dialog,
 * the LiveConfigEntity, a string and the join point from state, makes the call, and returns null.
 */
package com.rallerel.oversea.live.scene.barrage;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class InputDialogConfigCall extends JoinPointInvoker {
    public InputDialogConfigCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) throws Throwable {
        LiveBarrageInputDialog.showWithConfig((LiveBarrageInputDialog) state[0], (LiveConfigEntity) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
