/*
 * Deferred call to NBBarrageInputDialog.applyRelayoutHeight with a boxed int held between the
 * dialog and the join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RelayoutHeightInvoker extends JoinPointInvoker {
    public RelayoutHeightInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // state is [dialog, Integer, joinPoint]; the Integer is unboxed to int before the call.
      NBBarrageInputDialog.applyRelayoutHeight((NBBarrageInputDialog) state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);

      return null;
    }
}
