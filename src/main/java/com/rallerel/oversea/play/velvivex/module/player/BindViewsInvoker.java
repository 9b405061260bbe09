/*
 * Deferred call to NBBarrageInputDialog.bindViewsById whose arguments are captured in the state
 * array when the invoker is built.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BindViewsInvoker extends JoinPointInvoker {
    public BindViewsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // Expects state as [dialog, View, joinPoint]; any other order fails the casts with
      // ClassCastException.
      NBBarrageInputDialog.bindViewsById((NBBarrageInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);

      return null;
    }
}
