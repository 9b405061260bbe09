/*
 * Deferred call to NBBarrageInputDialog.focusAndShowKeyboard with the dialog and join point held
 * in state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FocusAndShowKeyboardInvoker extends JoinPointInvoker {
    public FocusAndShowKeyboardInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // state is [dialog, joinPoint]; exceptions from the call are not caught here because run
      // declares Throwable.
      NBBarrageInputDialog.focusAndShowKeyboard((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
