/*
 * Passes a presenter, an unboxed int, a RenderData and a JoinPoint, read from the state captured
 * at construction, to ChannelIndexPresenter.applyFlagRender when the around advice proceeds.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexFlagRenderClosure extends AroundClosure {
   public ChannelIndexFlagRenderClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      // Slot 1 holds the boxed int and is unboxed with Conversions.intValue.
      int value = Conversions.intValue(state[1]);
      RenderData renderData = (RenderData)state[2];
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyFlagRender(presenter, value, renderData, joinPoint);
      return null;
   }
}
