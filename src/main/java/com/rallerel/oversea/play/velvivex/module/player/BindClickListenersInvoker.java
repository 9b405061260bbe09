/*
 * Deferred call to NBBarrageInputDialog.bindClickListeners, built from a state array and run later
 * through the JoinPointInvoker contract.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BindClickListenersInvoker extends JoinPointInvoker {
    public BindClickListenersInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state must hold [dialog, joinPoint] in that order; run's own args are ignored.
      NBBarrageInputDialog.bindClickListeners((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);

      return null;
    }
}
