/*
 * An around closure for ChannelListModel.diffChannelList. It reads the model, two list entities
 * and the join point from the state array.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.net.entity.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListModelDiffJoinPoint extends AroundClosure {
  public ChannelListModelDiffJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // The boolean result is boxed because run must return an Object to the advice.
    return Conversions.booleanObject(ChannelListModel.diffChannelList((ChannelListModel)state[0], (ChannelListEntity)state[1], (ChannelListEntity)state[2], (JoinPoint)state[3]));
  }
}
