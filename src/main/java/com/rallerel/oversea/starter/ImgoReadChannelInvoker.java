/*
 * Returns the result of ImgoApplication.readChannel_aroundBody28 unchanged as run's Object, using
 * the application in slot 0 and the join point in slot 1.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoReadChannelInvoker extends AroundClosure {
   public ImgoReadChannelInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return ImgoApplication.readChannel_aroundBody28((ImgoApplication)state[0], (JoinPoint)state[1]);
   }
}
