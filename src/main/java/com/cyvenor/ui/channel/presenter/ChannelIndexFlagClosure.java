/*
 * Forwards a presenter, one int and a JoinPoint from the captured state to
 * ChannelIndexPresenter.applyFlag when the around advice proceeds.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexFlagClosure extends AroundClosure {
   public ChannelIndexFlagClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      // The int sits boxed in the Object array, so Conversions.intValue unboxes it before the
      // call.
      int value = Conversions.intValue(state[1]);
      JoinPoint joinPoint = (JoinPoint)state[2];
      ChannelIndexPresenter.applyFlag(presenter, value, joinPoint);
      return null;
   }
}
