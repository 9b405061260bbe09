/*
 * Packs a call to ChannelListModel$2.handleChannelListError into an AspectJ around closure, so
 * that advice decides when the captured arguments are passed on.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.net.entity.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListLoadErrorJoinPoint extends AroundClosure {
  public ChannelListLoadErrorJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slots 2 and 3 hold boxed ints, which Conversions.intValue turns back into ints. The slot
    // order must match the order the caller used to fill the state array.
    ChannelListModel$2.handleChannelListError((ChannelListModel$2)state[0], (ChannelListEntity)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String)state[4], (Throwable)state[5], (JoinPoint)state[6]);
    return null;
  }
}
