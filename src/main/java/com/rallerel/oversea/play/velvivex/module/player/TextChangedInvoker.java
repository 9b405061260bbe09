/*
 * Deferred call to NBBarrageInputDialog$3.onNavigationStateBody, carrying a boolean and four ints
 * boxed in state between the listener and the join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TextChangedInvoker extends JoinPointInvoker {
    public TextChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {

      // state is [$3 listener, Boolean, four Integers, joinPoint]; each box is unboxed to its
      // primitive, in order, before the call.
      NBBarrageInputDialog$3.onNavigationStateBody((NBBarrageInputDialog$3) state[0], ArgConverter.unboxBoolean(state[1]),
              ArgConverter.unboxInt(state[2]), ArgConverter.unboxInt(state[3]), ArgConverter.unboxInt(state[4]),
              ArgConverter.unboxInt(state[5]), (JoinPoint) state[6]);

      return null;
    }
}
