/*
 * Lets the chat message body of AudioSceneLiveDetailFragment run through an AspectJ around
 * closure; run passes no result back and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

// Closure that runs the fragment's woven chat message body with its join point.
public class FragmentChatMessageInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public FragmentChatMessageInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    // State must be laid out as fragment, LiveChatDataEntity, join point, matching the array the
    // closure was built with, or these casts throw.
    AudioSceneLiveDetailFragment fragment = (AudioSceneLiveDetailFragment) state[0];
    LiveChatDataEntity chatData = (LiveChatDataEntity) state[1];
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
    AudioSceneLiveDetailFragment.onChatMessageAroundBody(fragment,
      chatData,
      joinPoint);
    return null;
  }
}
