/*
 * Deferred call to NBBarrageInputDialog.stripRolePrefixFromEdit for the dialog and join point held
 * in state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StripRolePrefixInvoker extends JoinPointInvoker {
    public StripRolePrefixInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state is [dialog, joinPoint]; run's args are ignored.
      NBBarrageInputDialog.stripRolePrefixFromEdit((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
