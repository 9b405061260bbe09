/*
 * Deferred call to NBBarrageInputDialog$8.onClickImpl, created by that listener's onClick and run
 * through the try-catch aspect.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorClickInvoker extends JoinPointInvoker {
    public ColorClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state is [$8 listener, joinPoint], as built in NBBarrageInputDialog$8.onClick.
      NBBarrageInputDialog$8.onClickImpl((NBBarrageInputDialog$8) state[0], (JoinPoint) state[1]);

      return null;
    }
}
