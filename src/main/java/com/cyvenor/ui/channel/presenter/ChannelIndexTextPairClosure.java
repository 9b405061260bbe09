/*
 * Forwards a presenter, two strings and a JoinPoint from the captured state to
 * ChannelIndexPresenter.applyTextPair on proceed.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexTextPairClosure extends AroundClosure {
   public ChannelIndexTextPairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      // Both strings share a type, so packing them in swapped order would pass them swapped
      // without any cast failure.
      String firstText = (String)state[1];
      String secondText = (String)state[2];
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyTextPair(presenter, firstText, secondText, joinPoint);
      return null;
   }
}
