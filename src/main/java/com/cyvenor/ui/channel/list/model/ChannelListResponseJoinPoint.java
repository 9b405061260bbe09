/*
 * An around closure that calls ChannelListModel$2.handleChannelListResponse with the response
 * object, a result value, a throwable and the join point.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListResponseJoinPoint extends AroundClosure {
  public ChannelListResponseJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slot 2 is passed on as a plain Object without a cast, so whatever value was packed there
    // reaches the handler unchanged.
    ChannelListModel$2.handleChannelListResponse((ChannelListModel$2)state[0], (HttpResponseObject)state[1], state[2], (Throwable)state[3], (JoinPoint)state[4]);
    return null;
  }
}
