/*
 * Deferred call to NBBarrageInputDialog.toggleColorOrRoleTab with the dialog, a View and the join
 * point from state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ToggleColorOrRoleTabInvoker extends JoinPointInvoker {
    public ToggleColorOrRoleTabInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // The casts follow [dialog, View, joinPoint], and a Throwable from the call leaves run
      // unchanged.
      NBBarrageInputDialog.toggleColorOrRoleTab((NBBarrageInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);

      return null;
    }
}
