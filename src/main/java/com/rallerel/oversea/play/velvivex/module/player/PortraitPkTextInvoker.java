/*
 * Deferred call to NBBarrageInputDialog.applyPortraitPkText for the dialog and join point in
 * state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PortraitPkTextInvoker extends JoinPointInvoker {
    public PortraitPkTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // Expects state as [dialog, joinPoint]; run always returns null.
      NBBarrageInputDialog.applyPortraitPkText((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
