/*
 * Deferred call to NBBarrageInputDialog$6.onKeyImpl. Unlike the other invokers here, it returns a
 * value: the key handler's boolean, boxed.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.KeyEvent;
import android.view.View;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeyEventInvoker extends JoinPointInvoker {
    public KeyEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {


      // state is [$6 listener, View, boxed keyCode, KeyEvent, joinPoint]; the key code is unboxed
      // back to int before the call, and the result is boxed for the Object return.
      return ArgConverter.boxBoolean(NBBarrageInputDialog$6.onKeyImpl((NBBarrageInputDialog$6) state[0], (View) state[1],
              ArgConverter.unboxInt(state[2]), (KeyEvent) state[3], (JoinPoint) state[4]));
    }
}
