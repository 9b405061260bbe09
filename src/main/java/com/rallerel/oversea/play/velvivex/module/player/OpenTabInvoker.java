/*
 * Deferred call to NBBarrageInputDialog.openTabAndHideKeyboard, holding the dialog, a View, a
 * boxed int and the join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.View;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OpenTabInvoker extends JoinPointInvoker {
    public OpenTabInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state is [dialog, View, Integer, joinPoint]; state[2] is unboxed back to int before the
      // call.
      NBBarrageInputDialog.openTabAndHideKeyboard((NBBarrageInputDialog) state[0], (View) state[1],
              ArgConverter.unboxInt(state[2]), (JoinPoint) state[3]);

      return null;
    }
}
