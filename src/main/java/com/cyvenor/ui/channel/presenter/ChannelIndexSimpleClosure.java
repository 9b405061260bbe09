/*
 * Reads a presenter and a JoinPoint from the captured state and calls
 * ChannelIndexPresenter.showSimple when the around advice proceeds, always returning null.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexSimpleClosure extends AroundClosure {
   public ChannelIndexSimpleClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      ChannelIndexPresenter.showSimple(presenter, joinPoint);
      return null;
   }
}
