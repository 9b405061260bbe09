package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoLazyInitInvoker extends b80.a_2 {
   public ImgoLazyInitInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) throws Throwable {
      Object[] state = this.a;
      // f declares throws Throwable, so checked exceptions propagate.
      ImgoApplication.lazyInit_aroundBody22((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
