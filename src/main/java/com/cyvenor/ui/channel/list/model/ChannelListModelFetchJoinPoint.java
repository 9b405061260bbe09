/*
 * An around closure that calls ChannelListModel.fetchChannelList with the model, an int, a string
 * and the join point taken from the state array.
 */
package com.cyvenor.ui.channel.list.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListModelFetchJoinPoint extends AroundClosure {
  public ChannelListModelFetchJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slot 1 holds a boxed int and is unboxed here. The method returns nothing, so run yields
    // null.
    ChannelListModel.fetchChannelList((ChannelListModel)state[0], Conversions.intValue(state[1]), (String)state[2], (JoinPoint)state[3]);
    return null;
  }
}
