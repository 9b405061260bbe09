/*
 * Forwards a presenter, two ints and a JoinPoint from the captured state to
 * ChannelIndexPresenter.applyFlagPair on proceed.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexFlagPairClosure extends AroundClosure {
   public ChannelIndexFlagPairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      // Slots 1 and 2 are unboxed in order, so swapping them when packing would silently swap the
      // two arguments.
      int firstValue = Conversions.intValue(state[1]);
      int secondValue = Conversions.intValue(state[2]);
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyFlagPair(presenter, firstValue, secondValue, joinPoint);
      return null;
   }
}
