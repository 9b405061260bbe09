/*
 * Lets the star gift body of AudioSceneLiveDetailFragment run through an AspectJ around closure;
 * run unpacks six stored values, passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.StarListEntity;

// Closure that runs the fragment's woven star gift body with its join point.
public class FragmentStarGiftInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentStarGiftInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {

    // Expected state order is fragment, chat data, star entry, gift, boxed boolean, join point;
    // the boolean in slot 4 is unboxed in the call below, and a different layout makes the casts
    // throw.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    LiveChatDataEntity data = (LiveChatDataEntity) state[1];
    StarListEntity.StarEntity starData = (StarListEntity.StarEntity) state[2];
    LiveGiftEntity giftEntity = (LiveGiftEntity) state[3];
    AudioSceneLiveDetailFragment.onStarGiftAroundBody(fragment, data, starData,
                                             giftEntity, org.aspectj.runtime.internal.Conversions.booleanValue(state[4]),
                                             (org.aspectj.lang.JoinPoint) state[5]);
    return null;
  }
}
