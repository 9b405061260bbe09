/*
 * Replays a captured audio-task success by passing three stored values to
 * SuperAudioTask$1.onSuccessAdvice.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class AudioTaskSuccessInvoker extends AdviceBase {
   public AudioTaskSuccessInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // Slot order must be task, MusicSourceBean, JoinPoint, or a cast throws ClassCastException;
      // the result is always null.
      SuperAudioTask$1.onSuccessAdvice((SuperAudioTask$1)this.state[0], (MusicSourceBean)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
