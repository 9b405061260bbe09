/*
 * Forwards the stored fragment, Message and JoinPoint to the fragment's static a and returns null
 * as the result of the around call.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker17 extends AroundClosure {
   public ActCenterInvoker17(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.a((FantuanSquareActCenterFragment)state[0], (Message)state[1], (JoinPoint)state[2]);
      return null;
   }
}
