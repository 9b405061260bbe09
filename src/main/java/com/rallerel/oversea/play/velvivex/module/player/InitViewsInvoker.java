/*
 * Deferred call to NBBarrageInputDialog.initViewsAndListeners, holding the dialog, a View and the
 * join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitViewsInvoker extends JoinPointInvoker {
    public InitViewsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // The state order is [dialog, View, joinPoint]; throwables from the call are not caught
      // here.
      NBBarrageInputDialog.initViewsAndListeners((NBBarrageInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);

      return null;
    }
}
