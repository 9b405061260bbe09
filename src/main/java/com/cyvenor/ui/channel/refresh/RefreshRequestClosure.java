/*
 * Reads the presenter, channel id, boxed auto-refresh flag and JoinPoint captured by request, in
 * that order, and calls RefreshAdPresenter.loadAd when the aspect proceeds.
 */
package com.cyvenor.ui.channel.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RefreshRequestClosure extends AroundClosure {
   public RefreshRequestClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      RefreshAdPresenter presenter = (RefreshAdPresenter)state[0];
      String channelId = (String)state[1];
      // request stores the flag boxed, so Conversions.booleanValue unboxes it here.
      boolean isAutoRefresh = Conversions.booleanValue(state[2]);
      JoinPoint joinPoint = (JoinPoint)state[3];
      RefreshAdPresenter.loadAd(presenter, channelId, isAutoRefresh, joinPoint);
      return null;
   }
}
