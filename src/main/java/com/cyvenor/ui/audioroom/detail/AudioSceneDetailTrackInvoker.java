package com.cyvenor.ui.audioroom.detail;

// Closure that runs the woven body of the fragment's anonymous callback with its join point.
public class AudioSceneDetailTrackInvoker extends org.aspectj.runtime.internal.AroundClosure {

  public AudioSceneDetailTrackInvoker(Object[] os) {
    super(os);
  }

  @Override
  public Object run(Object[] args) {
    AudioSceneLiveDetailFragment$3 callback = (AudioSceneLiveDetailFragment$3) state[0];

    // Slot 1 is converted before the call; the slot order of callback, value and join point must
    // match the array built for this closure.
    AudioSceneLiveDetailFragment$3.trackAroundBody(callback, org.aspectj.runtime.internal.Conversions.intValue(
        state[1]), (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
