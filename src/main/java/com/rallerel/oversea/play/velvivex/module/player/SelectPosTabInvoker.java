/*
 * Deferred call to NBBarrageInputDialog.selectPosTab with the dialog, a View and the join point
 * from state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectPosTabInvoker extends JoinPointInvoker {
    public SelectPosTabInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // The order must be [dialog, View, joinPoint]; throwables from the call propagate.
      NBBarrageInputDialog.selectPosTab((NBBarrageInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);

      return null;
    }
}
