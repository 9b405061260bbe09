/*
 * Deferred call to NBBarrageInputDialog.noopInitThemeTab for the dialog and join point in state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitThemeTabInvoker extends JoinPointInvoker {
    public InitThemeTabInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // run's args are unused, and it returns null whatever the target does.
      NBBarrageInputDialog.noopInitThemeTab((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
