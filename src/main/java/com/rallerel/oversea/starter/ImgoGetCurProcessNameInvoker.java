/*
 * Returns the result of ImgoApplication.getCurProcessName_aroundBody24 as run's Object. The state
 * holds the application, the Context to query and the join point, in that order.
 */
package com.rallerel.oversea.starter;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoGetCurProcessNameInvoker extends AroundClosure {
   public ImgoGetCurProcessNameInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return ImgoApplication.getCurProcessName_aroundBody24((ImgoApplication)state[0], (Context)state[1], (JoinPoint)state[2]);
   }
}
