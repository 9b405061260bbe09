/*
 * Passes a presenter, a RecyclerView, an unboxed boolean and a JoinPoint, taken from the captured
 * state, to ChannelIndexPresenter.applyRecycler when the around advice proceeds.
 */
package com.cyvenor.ui.channel.presenter;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelIndexRecyclerClosure extends AroundClosure {
   public ChannelIndexRecyclerClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ChannelIndexPresenter presenter = (ChannelIndexPresenter)state[0];
      RecyclerView recyclerView = (RecyclerView)state[1];
      // Slot 2 is a boxed Boolean, turned back into a primitive by Conversions.booleanValue.
      boolean flag = Conversions.booleanValue(state[2]);
      JoinPoint joinPoint = (JoinPoint)state[3];
      ChannelIndexPresenter.applyRecycler(presenter, recyclerView, flag, joinPoint);
      return null;
   }
}
