/*
 * Replays a captured second-URL response by passing the task, a VideoUrlRespData and the JoinPoint
 * to SuperVideoTask.handleSecondUrlResponse.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import app.model.VideoUrlRespData;
import org.aspectj.lang.JoinPoint;

public class VideoTaskResponseInvoker extends AdviceBase {
   public VideoTaskResponseInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // args is ignored; only the three state slots feed the call.
      SuperVideoTask.handleSecondUrlResponse((SuperVideoTask)this.state[0], (VideoUrlRespData)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
