/*
 * An around closure that calls ChannelListModel.selectPlayRecord with the model and a PlayRecord
 * taken from the state array.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.ui.channel.common.bean.SelectPlayRecordEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectPlayRecordJoinPoint extends AroundClosure {
  public SelectPlayRecordJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slot 1 is cast to SelectPlayRecordEntity.PlayRecord, so any other type stored there fails at
    // this cast.
    ChannelListModel.selectPlayRecord((ChannelListModel)state[0], (SelectPlayRecordEntity.PlayRecord)state[1], (JoinPoint)state[2]);
    return null;
  }
}
