/*
 * Deferred call to NBBarrageInputDialog.relayoutAfterReset, storing a boxed int and a boxed
 * boolean alongside the dialog and join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RelayoutAfterResetInvoker extends JoinPointInvoker {
    public RelayoutAfterResetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // state is [dialog, Integer, Boolean, joinPoint]; both boxes are unboxed to primitives
      // before the call, and throwables pass through.
      NBBarrageInputDialog.relayoutAfterReset((NBBarrageInputDialog) state[0], ArgConverter.unboxInt(state[1]),
              ArgConverter.unboxBoolean(state[2]), (JoinPoint) state[3]);

      return null;
    }
}
