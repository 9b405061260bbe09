/*
 * Runs ChannelListModel$2.handleChannelList when advice proceeds, taking the arguments from the
 * state array supplied at construction.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.net.entity.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListLoadJoinPoint extends AroundClosure {
  public ChannelListLoadJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // The args parameter is ignored. Every value comes from the inherited state array.
    ChannelListModel$2.handleChannelList((ChannelListModel$2)state[0], (ChannelListEntity)state[1], (JoinPoint)state[2]);
    return null;
  }
}
