/*
 * Unpacks a presenter, a BaseEvent and a JoinPoint from the state captured at construction and
 * passes them to ChannelIndexPresenter.dispatchEvent when the around advice proceeds. The run
 * argument array is not read.
 */
package com.cyvenor.ui.channel.presenter;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelIndexEventClosure extends AroundClosure {
   public ChannelIndexEventClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      BaseEvent event = (BaseEvent)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      ChannelIndexPresenter.dispatchEvent(presenter, event, joinPoint);
      return null;
   }
}
