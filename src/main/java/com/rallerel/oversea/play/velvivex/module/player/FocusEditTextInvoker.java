/*
 * Deferred call to NBBarrageInputDialog.focusEditText, taking its dialog and join point from the
 * state array.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FocusEditTextInvoker extends JoinPointInvoker {
    public FocusEditTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // Index 0 must be the dialog and index 1 the join point.
      NBBarrageInputDialog.focusEditText((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
