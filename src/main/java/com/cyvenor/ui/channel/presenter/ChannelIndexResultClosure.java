/*
 * Reads a presenter and a JoinPoint from the captured state and returns whatever
 * ChannelIndexPresenter.resolveResult returns, so the value reaches the around advice.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexResultClosure extends AroundClosure {
   public ChannelIndexResultClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      return ChannelIndexPresenter.resolveResult(presenter, joinPoint);
   }
}
