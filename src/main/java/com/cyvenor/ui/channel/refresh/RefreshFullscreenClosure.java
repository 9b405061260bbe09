/*
 * Reads the RefreshAdPresenter and JoinPoint captured by notifyPullToFullscreen and calls
 * RefreshAdPresenter.doPullToFullscreen when the aspect proceeds, always returning null.
 */
package com.cyvenor.ui.channel.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshFullscreenClosure extends AroundClosure {
   public RefreshFullscreenClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      RefreshAdPresenter presenter = (RefreshAdPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      RefreshAdPresenter.doPullToFullscreen(presenter, joinPoint);
      return null;
   }
}
