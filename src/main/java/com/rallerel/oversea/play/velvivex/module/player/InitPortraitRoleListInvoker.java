/*
 * Deferred call to NBBarrageInputDialog.initPortraitRoleList with the dialog and join point
 * captured in state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitPortraitRoleListInvoker extends JoinPointInvoker {
    public InitPortraitRoleListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // Casts state[0] and state[1]; any throwable from the call propagates out of run.
      NBBarrageInputDialog.initPortraitRoleList((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
