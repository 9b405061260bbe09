/*
 * Reads the RefreshAdPresenter and JoinPoint captured by onExpose and calls
 * RefreshAdPresenter.doExpose when the aspect proceeds, always returning null.
 */
package com.cyvenor.ui.channel.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshExposeClosure extends AroundClosure {
   public RefreshExposeClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      RefreshAdPresenter presenter = (RefreshAdPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      RefreshAdPresenter.doExpose(presenter, joinPoint);
      return null;
   }
}
