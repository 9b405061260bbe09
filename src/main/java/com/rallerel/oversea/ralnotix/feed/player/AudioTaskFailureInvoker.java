/*
 * Replays a captured audio-task failure by passing seven stored values to
 * SuperAudioTask$1.onFailureAdvice.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import advice.BoxingUtils;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class AudioTaskFailureInvoker extends AdviceBase {
   public AudioTaskFailureInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slots are read by position, so the array must hold the task, a MusicSourceBean, two ints,
      // a String, a Throwable and a JoinPoint in that order; args is ignored.
      SuperAudioTask$1.onFailureAdvice((SuperAudioTask$1)this.state[0], (MusicSourceBean)this.state[1], BoxingUtils.unboxInt(this.state[2]), BoxingUtils.unboxInt(this.state[3]), (String)this.state[4], (Throwable)this.state[5], (JoinPoint)this.state[6]);
      return null;
   }
}
