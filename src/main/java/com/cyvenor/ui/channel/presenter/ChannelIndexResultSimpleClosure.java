/*
 * Reads a presenter and a JoinPoint from the captured state and returns the value of
 * ChannelIndexPresenter.resultSimple, so the around advice receives it.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexResultSimpleClosure extends AroundClosure {
   public ChannelIndexResultSimpleClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      return ChannelIndexPresenter.resultSimple(presenter, joinPoint);
   }
}
