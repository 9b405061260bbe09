/*
 * An around closure that returns the result of ChannelListModel.queryChannelList for the model and
 * join point held in state.
 */
package com.cyvenor.ui.channel.list.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListModelQueryJoinPoint extends AroundClosure {
  public ChannelListModelQueryJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    return ChannelListModel.queryChannelList((ChannelListModel)state[0], (JoinPoint)state[1]);
  }
}
