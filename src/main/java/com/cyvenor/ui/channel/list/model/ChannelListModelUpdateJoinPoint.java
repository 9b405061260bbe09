/*
 * An around closure that calls ChannelListModel.updateChannelList with the model, a list entity
 * and the join point taken from the state array.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.net.entity.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListModelUpdateJoinPoint extends AroundClosure {
  public ChannelListModelUpdateJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    ChannelListModel.updateChannelList((ChannelListModel)state[0], (ChannelListEntity)state[1], (JoinPoint)state[2]);
    return null;
  }
}
