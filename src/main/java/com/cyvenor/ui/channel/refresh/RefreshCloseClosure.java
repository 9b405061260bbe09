/*
 * Reads the RefreshAdPresenter and JoinPoint captured by notifyClose and calls
 * RefreshAdPresenter.doClose when the aspect proceeds, always returning null.
 */
package com.cyvenor.ui.channel.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshCloseClosure extends AroundClosure {
   public RefreshCloseClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      RefreshAdPresenter presenter = (RefreshAdPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      RefreshAdPresenter.doClose(presenter, joinPoint);
      return null;
   }
}
