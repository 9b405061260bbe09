/*
 * Reads a presenter and a JoinPoint from the state captured at construction and calls
 * ChannelIndexPresenter.handlePlain on proceed, always returning null.
 */
package com.cyvenor.ui.channel.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexPlainClosure extends AroundClosure {
   public ChannelIndexPlainClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];
      ChannelIndexPresenter.handlePlain(presenter, joinPoint);
      return null;
   }
}
