/*
 * An around closure that calls ChannelListModel.reloadChannelList with the model in slot 0 and the
 * join point in slot 1.
 */
package com.cyvenor.ui.channel.list.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListModelReloadJoinPoint extends AroundClosure {
  public ChannelListModelReloadJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    ChannelListModel.reloadChannelList((ChannelListModel)state[0], (JoinPoint)state[1]);
    return null;
  }
}
