/*
 * An around closure that calls ChannelListModel$1.handleSearchRecommend with the search recommend
 * entity and the join point from state.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.net.entity.SearchDefaultRecommendEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListSearchRecommendJoinPoint extends AroundClosure {
  public ChannelListSearchRecommendJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slot 0 holds the ChannelListModel$1 instance, and the args parameter is ignored.
    ChannelListModel$1.handleSearchRecommend((ChannelListModel$1)state[0], (SearchDefaultRecommendEntity)state[1], (JoinPoint)state[2]);
    return null;
  }
}
