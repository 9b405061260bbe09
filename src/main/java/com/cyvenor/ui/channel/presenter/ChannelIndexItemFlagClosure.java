/*
 * Forwards a presenter, a ChannelUpgcEntity item, an unboxed int and a JoinPoint from the captured
 * state to ChannelIndexPresenter.applyItemFlag when the around advice proceeds.
 */
package com.cyvenor.ui.channel.presenter;

import com.cyvenor.net.entity.ChannelUpgcEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexItemFlagClosure extends AroundClosure {
   public ChannelIndexItemFlagClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      ChannelUpgcEntity.DataBean.ItemsBean item = (ChannelUpgcEntity.DataBean.ItemsBean)state[1];
      // Slot 2 holds the boxed int, so Conversions.intValue unboxes it.
      int value = Conversions.intValue(state[2]);
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyItemFlag(presenter, item, value, joinPoint);
      return null;
   }
}
