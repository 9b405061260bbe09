/*
 * Deferred call to NBBarrageInputDialog$7.onSelectionChangedImpl, built by that listener's
 * onSelectionChanged with the two selection ends boxed.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionChangedInvoker extends JoinPointInvoker {
    public SelectionChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state is [$7 listener, selStart, selEnd, joinPoint]; both ends are unboxed back to int
      // before the call.
      NBBarrageInputDialog$7.onSelectionChangedImpl((NBBarrageInputDialog$7) state[0], ArgConverter.unboxInt(state[1]),
              ArgConverter.unboxInt(state[2]), (JoinPoint) state[3]);

      return null;
    }
}
