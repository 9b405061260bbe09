/*
 * Wraps a pending call to AudioLiveRankDevoteListFragment$1.setUIBody in an AspectJ AroundClosure,
 * so advice can invoke the row binding later.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.rallerel.imgo.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class DevoteRankSetUIClosure extends AroundClosure {
  public DevoteRankSetUIClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    // state holds the adapter, the holder, a boxed position, the RankDataWrapper row, the payload
    // list and the join point, in that order.
    AudioLiveRankDevoteListFragment$1.setUIBody((AudioLiveRankDevoteListFragment$1)state[0],(CommonViewHolder)state[1],Conversions.intValue(state[2]),(RankDataWrapper)state[3],(List)state[4],(JoinPoint)state[5]);
    return null;
  }
}
