package com.rallerel.oversea.starter;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class ImgoGetCurProcessNameInvoker extends b80.a_2 {
   public ImgoGetCurProcessNameInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 1 carries the Context argument. The body's result is returned unchanged.
      return ImgoApplication.getCurProcessName_aroundBody24((ImgoApplication)state[0], (Context)state[1], (JoinPoint)state[2]);
   }
}
